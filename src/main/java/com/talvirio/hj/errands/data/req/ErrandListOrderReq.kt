/*
 * Data for a paged order query filtered by status, where pageSize defaults to 10 when omitted.
 */
package com.talvirio.hj.errands.data.req

data class ErrandListOrderReq (
    val pageNow:Int,
    val status:Int,
    val userId:Int,
    val pageSize:Int = 10
)
