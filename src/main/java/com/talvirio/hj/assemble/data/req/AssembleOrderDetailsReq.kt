/*
 * Identifies one order by user and order number for the details call.
 */
package com.talvirio.hj.assemble.data.req

data class AssembleOrderDetailsReq(
    val userId: Int,
    val orderNo: String
)
