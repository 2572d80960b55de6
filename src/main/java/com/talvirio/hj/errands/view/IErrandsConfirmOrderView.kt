/*
 * Callbacks for the errand order-confirmation screen. They cover recommended labels, the
 * placed-order result, delivery and packing fee config, the pre-order check result and security
 * token data.
 */
package com.talvirio.hj.errands.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.errands.data.resp.ErrandConfigResp
import com.talvirio.hj.errands.data.resp.ErrandLableResp
import com.talvirio.hj.errands.data.resp.ErrandOrderConfigResp
import com.talvirio.hj.mine.data.resp.SecurityTokenResp2
import com.talvirio.hj.serve.data.resp.OrderResp

interface IErrandsConfirmOrderView : BaseView {
    /**
     * 获取标签列表
     */
    fun listRecommendLabelCallBack(t: List<ErrandLableResp>)
    /**
     * 点击待支付
     */
    fun placeOrderCallBack(t: OrderResp)

    /**
     * 获取配送费、单品打包费接口回调
     */
    fun getBuyerConfigCallBack(t: ErrandConfigResp)

    /**
     *下单校验
     */
    fun checkOrderBack(errandorderconfigResp: ErrandOrderConfigResp)

    /**
     * This is the only callback here whose argument is nullable, so implementations must handle
     * null.
     */
    fun getSecurityTokenData(securityTokenResp: SecurityTokenResp2?)

}
