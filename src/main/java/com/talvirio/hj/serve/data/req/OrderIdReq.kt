package com.talvirio.hj.serve.data.req

/**
 * Names an order by its order id.
 */
data class OrderIdReq(val orderId: String)
