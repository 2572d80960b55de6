/*
 * Paging request for the order list; groupbuyStatus may be null.
 */
package com.talvirio.hj.assemble.data.req

data class AssemableOrderListReq(
    val groupbuyStatus: Int?,
    val pageNo: Int,
    val pageSize: Int,
    val userId: Int
)
