package com.talvirio.hj.auctionandseckill.data.req

import com.talvirio.hj.shop.data.utils.UserInfoUtils

//已关注
data class MarketFollowReq(
    val activityType: Int,
    val processType: Int,
    val pageNo: Int,
    val pageSize: Int = 10,
    val userId: Int = UserInfoUtils.userId() ?: 0,
)
