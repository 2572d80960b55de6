/*
 * Callbacks that deliver the errand order list and signal a successful cancel. Unlike the details
 * view, the cancel here passes no order id.
 */
package com.talvirio.hj.errands.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp

import java.util.ArrayList

interface ErrandOrderView : BaseView {

    /**
     * 点餐列表
     */
    fun orderList(errandOrderListResp: ArrayList<ErrandOrderListResp>)

    /**
     * 取消订单
     */
    fun cancelOrderSuccess()
}
