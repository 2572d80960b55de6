/*
 * Identifies an order to cancel by order number and user id.
 */
package com.talvirio.hj.serve.data.req

data class GroupBuyOrderCancelReq(
    val orderNo:String,
    val userId:Int
)
