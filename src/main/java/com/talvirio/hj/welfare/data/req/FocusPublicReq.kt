/*
 * Request pairing a public good id with a user id.
 */
package com.talvirio.hj.welfare.data.req

data class FocusPublicReq(
    val publicGoodId: Int,
    val userId: Int
)
