package com.talvirio.hj.auctionandseckill.data.req

import com.talvirio.hj.shop.data.utils.UserInfoUtils

// banner和状态和Tab标题
data class MarketBannerReq(
    val activityType: Int,
    val dateType: Int,
    val regionId: String = UserInfoUtils.regionId() ?: "",
    val lat: Double = UserInfoUtils.getLat(),
    val lng: Double = UserInfoUtils.getLng()
)
