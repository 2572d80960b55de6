package com.talvirio.hj.auctionandseckill.data.req

//出价
data class OfferPriceReq(val auctionId: Int, val userId: Int, val offerPrice: Double)
