/*
 * Immutable value holding commentId, pageNo and pageSize, with Kotlin-generated equals, hashCode
 * and copy.
 */
package com.talvirio.hj.found.data.req

data class GoodListReq(
    val commentId: Int,
    val pageNo: Int,
    val pageSize: Int
)
