/*
 * Pairs a sell id and user id with paging values that default to page 0 and 20 items.
 */
package com.talvirio.hj.dining.data.req

data class DiningSellInfoReq(
    val sellId: Int,
    val userId: Int,
    val pageNo: Int = 0,
    val pageSize: Int = 20
)
