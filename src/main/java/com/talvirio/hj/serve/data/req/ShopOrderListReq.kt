package com.talvirio.hj.serve.data.req

/**
 * One page of a user's mall orders; orderState is the tab position as a string.
 */
data class ShopOrderListReq(val orderState: String, val pageNow: Int, val pageSize: Int, val userId: Int)
