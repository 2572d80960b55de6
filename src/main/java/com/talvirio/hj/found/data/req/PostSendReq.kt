/*
 * Immutable value whose parentId falls back to -1 whenever a caller omits it.
 */
package com.talvirio.hj.found.data.req

data class PostSendReq(
    val commentId: Int,
    val parentId: Int = -1,
    val comment: String,
    val userId: Int
)
