/*
 * Pairs a nullable ActivityX list with a Long time that defaults to zero.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class MarketFollowResp(
    val activityList: List<ActivityX>? = null,
    val currentTime: Long = 0L
)
