/*
 * Wraps a single public good id as a request body.
 */
package com.talvirio.hj.welfare.data.req

data class PublicGoodIdReq(
    val publicGoodId: Int
)
