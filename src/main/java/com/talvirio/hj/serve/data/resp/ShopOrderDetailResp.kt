/*
 * Holds one shop order's details as a mutable value type, with fields for prices, timestamps,
 * seller, sender, delivery and rider data.
 */
package com.talvirio.hj.serve.data.resp

import java.util.ArrayList

/**
 * Every property has a default, so a no-argument constructor also exists. goodsList stays null
 * until set, and expressNumber is typed Any, so it may hold a non-string value despite its
 * empty-string default.
 */
data class ShopOrderDetailResp(
    var actualPrice: Double = 0.0,
    var createTime: Long = 0L,
    var deliveryTime: Long = 0L,
    var expressCompany: String = "",
    var expressNumber: Any = "",
    var goodsList: ArrayList<Goods>? = null,
    var orderId: String = "",
    var orderState: String = "",
    var payExpireTime: Long = 0L,
    var postage: Double = 0.0,
    var remark: String = "",
    var sellId: String = "",
    var sellName: String = "",
    var sellPhone: String = "",
    var sendAddress: String = "",
    var sendPhone: String = "",
    var sendUserName: String = "",
    var deliveryMethod: Int = 0,
    var riderName: String = "",
    var riderPhone: String = "",
    var alertMsg: String = "",
    var freeDelivery: Int = 0
)
