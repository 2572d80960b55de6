/*
 * Pairs an order id with a body text that falls back to a fixed label when omitted.
 */
package com.talvirio.hj.dining.data.req

data class DiningWechatPayReq(
    val orderId: Int,
    val body: String = "生活Plus",
)
