/*
 * Immutable value whose pageSize defaults to 10, so callers may pass three arguments.
 */
package com.talvirio.hj.found.data.req

data class RepeatListReq(
    val pageNo: Int,
    val parentId: Int,
    val userId: Int,
    val pageSize: Int = 10
)
