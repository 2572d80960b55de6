package com.talvirio.hj.dining.data.req

//支付宝支付
data class DiningAliPayReq(
    val orderId: Int,
    val shopName: String = "支付宝支付",
    val shopInfo: String = "生活Plus"
)
