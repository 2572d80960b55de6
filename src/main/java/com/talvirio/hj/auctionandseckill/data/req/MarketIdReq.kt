package com.talvirio.hj.auctionandseckill.data.req

//关注，商品
data class MarketIdReq(val activityId: Int, val userId: Int, val type: Int = 0)
