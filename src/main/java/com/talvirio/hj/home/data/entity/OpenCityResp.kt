/*
 * Holds one region's coordinates, identifiers and image; only regionName can be reassigned.
 */
package com.talvirio.hj.home.data.entity

data class OpenCityResp(
    val goverAddress: String,
    val lat: Double,
    val lng: Double,
    val regionId: Int,
    var regionName: String,
    val imageUrl: String,
    val phoneticize: String
)
