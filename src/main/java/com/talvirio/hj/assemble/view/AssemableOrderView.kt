/*
 * Declares the callback that delivers a loaded list of assemble orders to an order screen.
 */
package com.talvirio.hj.assemble.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp

interface AssemableOrderView : BaseView {
    fun getOrderListCallBack(result: List<AssemableOrderListResp>)
}
