/*
 * Carries an order id and an Alipay order info string, both defaulting to empty.
 */
package com.talvirio.hj.dining.data.resp

data class AliPayResp(
    var orderId: String = "",                                               //订单id
    var orderInfo: String = ""                                              //alipay订单信息
)
