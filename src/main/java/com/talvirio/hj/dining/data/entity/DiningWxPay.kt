/*
 * Carries a payment order's type, number, id, price and activity name; name defaults to TYPE.
 */
package com.talvirio.hj.dining.data.entity

data class DiningWxPay (var type: String = "", var orderNo: String = "", var orderId: Int = 0, val jumpType: String = "", val price: Double = 0.00, val activityName: String = "", val name: String = "WxPay") {
    companion object {
        const val TYPE = "WxPay"
        const val KEY_PAY_DIDING = "payDining"
    }
}
