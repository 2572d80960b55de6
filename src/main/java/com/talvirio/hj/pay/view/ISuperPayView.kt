/*
 * Declares the callbacks that a screen offering several pay methods receives: the order name,
 * price and time to display, the list of pay methods or a load error, and the Alipay, WeChat or
 * ICBC responses.
 */
package com.talvirio.hj.pay.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp

/**
 * 多支付方式公用 view
 */
interface ISuperPayView: BaseView{
    fun payResultCallBack(result: WechatPayResp)

    /**
     * 得到系统时间成功
     */
    fun getSystemTimeSuccess(systemTime: Long?)

    fun showOrderName(sellSetName: String)

    fun showPrice(sellSetPrice: Double)

    fun showTime(orderTime: Long)

    fun onDynamicError()

    fun onDynamicItem(payListResp :List<PayListResp>)

    /**
     * This is the only result callback that gets the order id along with the response.
     */
    fun alipayResult(aliPayResp: AliPayResp, orderId: String)

    fun wechatPayResult(wechatResp: WechatPayResp)

    fun icbcPayResult(icbcPayResp: ICBCPayResp)

    fun payAliSuccess(orderInfo: String)

    fun payWechatSuccess(weiXinPayResult: WechatPayResp)
}
