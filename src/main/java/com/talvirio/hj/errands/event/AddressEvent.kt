package com.talvirio.hj.errands.event

/**
 * @描述 回调 地址
 *
 */
class AddressEvent(
    val address: String,
    val supplementaryAddress: String,
    val lat: Double,
    val lng: Double,
    val adcode: String
)
