/*
 * Immutable value with four Int fields; callers must name or order pageNo before userId.
 */
package com.talvirio.hj.found.data.req

data class PostListReq(
    val commentId: Int,
    val pageNo: Int,
    val userId: Int,
    val pageSize:Int
)
