/*
 * Holds a mutable Double price and Int flag, both defaulting to zero.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class LastOfferPriceResp(
    var currentPrice: Double = 0.0,
    var securityDepositFlag: Int = 0
)
