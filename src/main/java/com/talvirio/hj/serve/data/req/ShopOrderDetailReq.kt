/*
 * Wraps a single immutable order id for an order detail request.
 */
package com.talvirio.hj.serve.data.req

data class ShopOrderDetailReq(val orderId:String)
