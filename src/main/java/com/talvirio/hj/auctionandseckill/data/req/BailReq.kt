package com.talvirio.hj.auctionandseckill.data.req

//参拍
data class BailReq(val auctionId: Int, val userId: Int)
