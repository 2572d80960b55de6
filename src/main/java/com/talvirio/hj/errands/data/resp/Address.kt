/*
 * Holds a consignee's name, phone and address text, with coordinates and region id kept as
 * strings.
 */
package com.talvirio.hj.errands.data.resp

data class Address(
    val consigneeName: String,
    val consigneePhone: String,
    val descAddress: String,
    val lat: String,
    val lng: String,
    val regionId: String,
    val titleAddress: String,
)
