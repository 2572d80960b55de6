/*
 * Errand limits are strings that default to empty, and the address defaults to null.
 */
package com.talvirio.hj.errands.data.resp

data class ErrandConfigResp(
    val buyerMaxDistance: String = "",
    val buyerMaxEstGoodPrice: String = "",
    val buyerMaxTipFee: String = "",
    val address: Address? = null
)
