/*
 * Request body for the home call, carrying location, paging, region and user.
 */
package com.talvirio.hj.assemble.data.req

data class AssemableHomeReq(
    val lat: Double,
    val lng: Double,
    val pageNo: Int,
    val pageSize: Int,
    val regionId: String,
    val userId: Int
)
