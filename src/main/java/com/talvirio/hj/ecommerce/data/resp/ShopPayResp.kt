package com.talvirio.hj.ecommerce.data.resp

import com.talvirio.hj.pay.resp.ICBCPayResp

/**
 * @Package: com.talvirio.hj.ecommerce.data.resp
 */
data class ShopPayResp (
    val appid: String="",
    val noncestr: String="",
    val out_trade_no: String="",
    val `package`: String="",
    val partnerid: String="",
    val prepayid: String="",
    val sign: String="",
    val timestamp: String="",
    val orderId: String="",
    val orderInfo: String=""
) : ICBCPayResp()
