/*
 * Screen callbacks: one receives IntegralCenterResp for the integral center, the other receives an
 * IntergralConvertibleResp after a convertible-goods call succeeds.
 */
package com.talvirio.hj.integral.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.integral.data.resp.IntegralCenterResp
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp

interface IntegralCenterView : BaseView {

    // 查询积分中心
    fun setIntegrationCenter(info: IntegralCenterResp)

    fun convertibleGoodsSuccess(t: IntergralConvertibleResp)
}
