/*
 * One row of the order list, which the service returns as a List; every field is declared
 * non-null.
 */
package com.talvirio.hj.assemble.data.resp

data class AssemableOrderListResp(
    val activityName: String,
    val goodsPicUrl: String,
    val groupCount: Int,
    val groupbuyId: Int,
    val groupbuyPrice: Double,
    val groupbuyStatus: Int,
    val marketPrice: Double,
    val orderNo: String,
    val orderId: String
)
