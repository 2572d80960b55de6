/*
 * Receives what SpikeAuctionPayPresenter produces: one result type per deposit channel (WeChat,
 * Alipay, ICBC) and the list of available payment methods. If that list fails to load, it gets an
 * error signal with no data.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp

interface SpikeAuctionPayView : BaseView {
    fun wechatPayResult(wechatPayResp: WechatPayResp)
    fun aliPayResult(aliPayResp: AliPayResp)
    fun icbcPayResult(icbcPayResp: ICBCPayResp)
    fun onDynamicItem(payListResp: List<PayListResp>)
    fun onDynamicError()
}
