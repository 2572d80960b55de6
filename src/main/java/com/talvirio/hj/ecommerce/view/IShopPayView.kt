/*
 * Declares the callbacks a payment screen gets: the list of pay options, a failure to load that
 * list, and the result of a pay request.
 */
package com.talvirio.hj.ecommerce.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.pay.resp.PayListResp

interface IShopPayView: BaseView{
    fun  onDynamicItem(payListResp: List<PayListResp>)
    fun  onDynamicError()
    fun payResultCallBack(result: WechatPayResp)
}
