/*
 * Holds three bond values as strings, each defaulting to an empty string.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class MarketPriceTabResp(
    val canUseBond: String = "",
    val defaultBond: String = "",
    val frozenBond: String = ""
)
