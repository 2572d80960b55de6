/*
 * Holds the details of one errand order as an immutable data class, with a default for every
 * property so an instance can be built from no arguments.
 */
package com.talvirio.hj.errands.data.resp

data class ErrandOrderDetailsResp(
    val actualPrice: Double = 0.0,
    val appVersion: String = "",
    val buyAddr: String = "",
    val buyDescAddress: String = "",
    val buyLat: String = "",
    val buyLng: String = "",
    val createTime: Long = 0,
    val deliveryDistance: Double = 0.0,
    val deliveryPrice: Double = 0.0,
    val estGoodPrice: Double = 0.0,
    val expectedDeliveryTime: Long = 0,
    val imageUrls: String = "",
    val isBuyNearby: Int = -1,
    val nowTime: Long = 0,
    val orderDetails: String = "",
    val orderId: String = "",
    val orderStatus: Int = -1,
    val payType: Int = -1,
    val regionId: String = "",
    val remark: String = "",
    val riderName: String = "",
    val riderPhone: String = "",
    val sellId: Int = 0,
    val sendAddress: String = "",
    val tipFee: Double = 0.0,
    val userLat: String = "",
    val userLng: String = "",
    val userName: String = "",
    val userPhone: String = "",
    val sellName: String = ""
)
