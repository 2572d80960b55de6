/*
 * Holds WeChat Pay app-payment parameters plus order identifiers as string fields that default to
 * empty, extending ICBCPayResp.
 */
package com.talvirio.hj.dining.data.resp

import com.talvirio.hj.pay.resp.ICBCPayResp

data class WechatPayResp(
    var `package`: String = "",
    var out_trade_no: String = "",
    var appid: String = "",
    var sign: String = "",
    var prepayid: String = "",
    var partnerid: String = "",
    var noncestr: String = "",
    var timestamp: String = "",
    val orderInfo: String = "",
    val orderId: String = ""
) : ICBCPayResp()
