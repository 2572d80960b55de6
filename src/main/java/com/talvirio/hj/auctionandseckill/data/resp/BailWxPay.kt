/*
 * Carries an order id and payment type for paying bail, plus shared constants.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class BailWxPay(
    var type: String = "",
    var orderId: String,
    val name: String = "WxPay"
) {
    companion object {
        const val TYPE = "WxPay"

        const val KEY_PAY_BAIL = "payBail"
    }

}
