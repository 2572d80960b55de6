/*
 * Screen callbacks: one receives the product list as IntegralSearchShopResp items, the other an
 * IntergralConvertibleResp on a successful convertible-goods call.
 */
package com.talvirio.hj.integral.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp

interface IntegralMallView : BaseView {
    fun integralProductList(list: List<IntegralSearchShopResp>)
    fun convertibleGoodsSuccess(t: IntergralConvertibleResp)
}
