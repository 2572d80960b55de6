/*
 * Offer response flags and price, all defaulting to zero when omitted.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class OfferPriceResp(
    val seckillPriceFlag: Int = 0,
    val securityDepositFlag: Int = 0,
    val offerPriceFlag: Int = 0,
    val currentPrice: Double = 0.0
)
