/*
 * Carries only the id of the order to be cancelled.
 */
package com.talvirio.hj.serve.data.req

data class CancelOrderReq(
    val orderId:String
)
