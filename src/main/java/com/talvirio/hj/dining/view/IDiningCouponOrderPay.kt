/*
 * Callbacks for an order payment screen: the server time, the list of payment methods or its
 * failure, and the result of each payment channel.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp

interface IDiningCouponOrderPay : BaseView {

    fun getSystemTimeSuccess(systemTime: Long)

    fun onDynamicItem(payListResps: List<PayListResp>)

    fun onDynamicError()

    fun icbcPayResult(icbcPayResp: ICBCPayResp)

    /**
     * Only the Alipay result also carries the order id.
     */
    fun alipayResult(aliPayResp: AliPayResp, orderId: Int)

    fun wechatPayResult(weChatPayResp: WechatPayResp)

}
