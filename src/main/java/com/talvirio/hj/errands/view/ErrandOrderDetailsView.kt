/*
 * Callbacks that deliver one errand order's details and the result of cancelling it. Both the
 * success and failure callbacks carry the order id.
 */
package com.talvirio.hj.errands.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp

interface ErrandOrderDetailsView : BaseView {
    fun orderDetails(errandOrderListResp: ErrandOrderListResp)
    /**
     * 取消订单成功
     */
    fun cancelOrderSuccess(orderId: String)

    /**
     * 取消订单失败
     */
    fun cancelOrderFailure(message: String, orderId: String)
}
