/*
 * Carries the order ID, payment method and shop details for a payment; every field defaults to an
 * empty string.
 */
package com.talvirio.hj.ecommerce.data.req

data class ShopPayReq(
    var orderId: String = "",//"orderID",
    var paymentMethod: String = "",//"支付方式"
    // 商户信息
    var shopInfo: String = "",
    // 商户名
    var shopName: String = ""
)
