/*
 * Holds one shop order for a list response: its prices, times, delivery and seller details, and
 * its goods. Only freeDelivery can be changed after construction, and it defaults to 0.
 */
package com.talvirio.hj.serve.data.resp

data class ShopOrderListResp(
    val actualPrice: Double,
    val createTime: Long,
    val deliveryTime: Long,
    val expressNumber: String,
    val goodsList: ArrayList<Goods>,
    val orderId: String,
    val orderState: String,
    val postage: Double,
    val sellId: String,
    val sellName: String,
    val sellPhone: String,
    val deliveryMethod: Int,
    var freeDelivery: Int = 0,
)
