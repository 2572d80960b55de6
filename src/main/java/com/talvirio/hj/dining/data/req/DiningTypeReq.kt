/*
 * Holds an integer type and a string region id, both required and without defaults.
 */
package com.talvirio.hj.dining.data.req

data class DiningTypeReq(
    val type: Int,
    val regionId: String
)
