/*
 * Request body that holds a single group-buy id.
 */
package com.talvirio.hj.assemble.data.req

data class GroupbuyIdReq(
    val groupbuyId: Int
)
