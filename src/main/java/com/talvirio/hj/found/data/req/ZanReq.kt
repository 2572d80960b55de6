/*
 * Immutable value whose isZan flag is carried as an Int, not a Boolean.
 */
package com.talvirio.hj.found.data.req

data class ZanReq(
    val id: Int,
    val isZan: Int,
    val userId: Int
)
