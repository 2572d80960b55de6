package com.talvirio.hj.dining.data.req

//工行支付
data class DiningICBCPayReq(
    val orderId: Int,
    val shopName: String = "工行支付",
    val shopInfo: String = "生活Plus"
)
