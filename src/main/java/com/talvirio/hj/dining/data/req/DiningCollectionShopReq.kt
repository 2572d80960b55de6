/*
 * Request pairing a user id with a sell info id, both settable after construction and defaulting
 * to 0, with type defaulting to 2.
 */
package com.talvirio.hj.dining.data.req

data class DiningCollectionShopReq(
    var userId: Int = 0,
    var sellInfoId: Int = 0,
    val type: Int = 2
)
