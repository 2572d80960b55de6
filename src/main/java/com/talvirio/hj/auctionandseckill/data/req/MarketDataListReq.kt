package com.talvirio.hj.auctionandseckill.data.req

import com.talvirio.hj.shop.data.utils.UserInfoUtils

//组合条件
class MarketDataListReq(
    val activityDayTime: String,
    val activityHourTime: String,
    val pageNo: Int,
    val userId: Int = UserInfoUtils.userId() ?: 0,
    val regionId: String = UserInfoUtils.regionId(),
    val olat: String = UserInfoUtils.getLat().toString(),
    val olng: String = UserInfoUtils.getLng().toString(),
    val pageSize: Int = 10,
)
