/*
 * Immutable pair of id and userId, compared by value through generated equals.
 */
package com.talvirio.hj.found.data.req

data class ShareReq(
    val id: Int,
    val userId: Int
)
