/*
 * Every field has a default, so it can be built with no arguments: sellId 0, page 0, size 20.
 */
package com.talvirio.hj.dining.data.req

data class DiningSellSetsReq(
    val sellId: Int = 0,
    val pageNo: Int = 0,
    val pageSize: Int = 20
)
