/*
 * Delivery fee, expected delivery time and distance, each defaulting to empty or zero.
 */
package com.talvirio.hj.errands.data.resp

data class ErrandOrderConfigResp(
    val deliveryPrice: String = "", //跑腿费
    val expectedDeliveryTime: Long = 0,
    val distance: Double=0.0,
)
