/*
 * Holds numeric coordinates, a region id and paging values, all required because none have
 * defaults.
 */
package com.talvirio.hj.errands.data.req

data class ErrandsHomePageReq(
    val lat: Double,
    val lng: Double,
    val regionId: String,
    val pageNo: Int,
    val pageSize: Int)
