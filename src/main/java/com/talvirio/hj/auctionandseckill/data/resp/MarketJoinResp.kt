/*
 * Holds a Double bond, a Long time and a nullable list, defaulting to zero or null.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class MarketJoinResp(
    val bond: Double = 0.0,
    val currentTime: Long = 0,
    val activityList: List<MarketingActivityJoin>? = null
)
