/*
 * Submits a shop payment and lists the payment methods that are currently offered, both through
 * ShopRepository. shopPay fills fixed descriptive fields on the request from its paymentMethod
 * before sending it, and passes the response to payResultCallBack. listEffectivePayment ties its
 * subscription to the view through applyDispose, and on failure tells the view through
 * onDynamicError if it is still attached.
 */
package com.talvirio.hj.ecommerce.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.ecommerce.data.req.ShopPayReq
import com.talvirio.hj.ecommerce.view.IShopPayView
import com.talvirio.hj.net.ShopRepository
import com.talvirio.hj.pay.resp.PayListResp

class ShopPayPersenter : BasePresenter<IShopPayView>() {
    override fun onViewAttached() {

    }
    /**
     * Created on first use from the presenter's context.
     */
    val mInstance by lazy { ShopRepository.getInstance(context) }
    val Pay_aliPay = "aliPay"
    val Pay_wxPay = "wechatPay"
    val Pay_icbcPay="icbc"

    /**
     * shopName is overwritten only for the three known method strings; any other value keeps
     * whatever shopName the caller set.
     */
    fun shopPay(req: ShopPayReq){
        req.shopInfo= "生活Plus"
        if (req.paymentMethod == Pay_aliPay) {
            req.shopName = "支付宝支付"
        }else if (req.paymentMethod == Pay_wxPay) {
            req.shopName = "微信支付"
        }else if (req.paymentMethod == Pay_icbcPay){
            req.shopName = "工行支付"
        }

        mInstance.shopPay(req).compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<WechatPayResp>(view) {
                override fun onNext(t: WechatPayResp) {
                    // Unlike the other callbacks here, this one does not check isAttach before
                    // using the view.
                    view.payResultCallBack(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })

    }

    fun listEffectivePayment() {
        mInstance.listEffectivePayment(EmptyReq()).compose(RxUtil.applySchedulers())
            .compose(RxUtil.applyDispose(view))
            .subscribe(object : HttpResultObserver<List<PayListResp>>(view) {
                override fun onNext(respList: List<PayListResp>) {
                    view!!.onDynamicItem(respList)
                }

                override fun onError(throwable: Throwable) {
                    // The base observer's error handling runs first, then the view is told so it
                    // can show its fallback.
                    super.onError(throwable)
                    if (isAttach) {
                        view!!.onDynamicError()
                    }
                }
            })
    }
}
