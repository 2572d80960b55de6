/*
 * Pairs a nullable Activity list with a Long time that defaults to zero.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class MarketShopListResp(
    val activityList: List<Activity>? = null,
    val currentTime: Long = 0L
)
