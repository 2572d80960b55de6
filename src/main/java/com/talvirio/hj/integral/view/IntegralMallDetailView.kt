/*
 * Screen callbacks for a mall item detail: one receives the IntegralGoodDetailBean, the other an
 * IntergralConvertibleResp once a convertible-goods call succeeds.
 */
package com.talvirio.hj.integral.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.welfare.data.resp.IntegralGoodDetailBean

interface IntegralMallDetailView : BaseView {
    fun setIntegralGoodDetail(integralGoodDetailBean: IntegralGoodDetailBean)
    fun convertibleGoodsSuccess(t: IntergralConvertibleResp)
}
