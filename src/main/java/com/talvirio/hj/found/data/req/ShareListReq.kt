/*
 * Immutable value holding commentId, pageNo and pageSize, all required with no defaults.
 */
package com.talvirio.hj.found.data.req

data class ShareListReq(
    val commentId: Int,
    val pageNo: Int,
    val pageSize: Int
)
