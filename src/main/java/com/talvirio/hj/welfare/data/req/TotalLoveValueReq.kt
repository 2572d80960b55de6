/*
 * Paged query by user, type and date string; not a data class, so equality is by identity.
 */
package com.talvirio.hj.welfare.data.req

class TotalLoveValueReq(
    val userId: Int,
    val type: Int,
    val queryDate: String,
    val pageNo: Int,
    val pageSize: Int
)
