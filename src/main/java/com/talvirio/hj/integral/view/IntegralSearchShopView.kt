/*
 * Screen callbacks: one receives search results as IntegralSearchShopResp items plus an isRefresh
 * flag, the other an IntergralConvertibleResp on convertible-goods success.
 */
package com.talvirio.hj.integral.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp

interface IntegralSearchShopView:BaseView {
    fun getIntegralSearchShopList(integralList: List<IntegralSearchShopResp>,isRefresh:Boolean)
    fun convertibleGoodsSuccess(t: IntergralConvertibleResp)
}
