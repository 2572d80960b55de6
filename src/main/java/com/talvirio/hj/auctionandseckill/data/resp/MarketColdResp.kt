/*
 * Declares no defaults, so each of its four fields must be supplied when constructed.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class MarketColdResp(
    val activityName: String,
    val bond: Double,
    val imageOne: String,
    val securityDepositId: String
)
