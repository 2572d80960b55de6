/*
 * Holds one group-buy record as immutable values, with Kotlin's generated equality, copy and
 * toString and no logic of its own.
 */
package com.talvirio.hj.assemble.data.resp

/**
 * All eighteen properties are non-null and have no defaults, so every value must be supplied at
 * construction.
 */
data class Groupbuy(
    val activityName: String,
    val buyingCount: Int,
    val description: String,
    val endTime: Long,
    val goodsPicUrl: String,
    val groupCount: Int,
    val groupbuyId: Int,
    val groupbuyPrice: Double,
    val holidayUseable: Int,
    val marketPrice: Double,
    val remainigCount: Int,
    val sellHead: String,
    val sellName: String,
    val sellSetUseTime: String,
    val soldoutSize: Int,
    val startTime: Long,
    val status: Int,
    val uselessDays: String
)
