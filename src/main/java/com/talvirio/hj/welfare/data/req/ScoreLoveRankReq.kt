/*
 * Paged request carrying a type, page number, page size and user id.
 */
package com.talvirio.hj.welfare.data.req

data class ScoreLoveRankReq(
    val type: Int,
    val pageNo: Int,
    val pageSize: Int,
    val userId: Int
)
