package com.talvirio.hj.auctionandseckill.data.req

import com.talvirio.hj.shop.data.utils.UserInfoUtils

//已参与tab
data class MarketJoinReq(
    val pageNo: Int,
    val pageSize: Int = 10,
    val userId: Int = UserInfoUtils.userId() ?: 0,
)
