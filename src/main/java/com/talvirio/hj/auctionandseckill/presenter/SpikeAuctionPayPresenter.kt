/*
 * Starts security-deposit payments through three channels and loads the payment methods currently
 * available, passing each server response to SpikeAuctionPayView. Each deposit method puts the
 * deposit id and a channel tag into a PaymentDepositReq and sends it through the shared
 * HomeRepository. It then forwards the result to the matching view callback. The payment list
 * comes from ShopRepository instead, and a failure there is reported through its own error
 * callback. Nothing is requested on attach, so the view starts every call.
 */
package com.talvirio.hj.auctionandseckill.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.auctionandseckill.data.req.PaymentDepositReq
import com.talvirio.hj.auctionandseckill.view.SpikeAuctionPayView
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.net.ShopRepository
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp

class SpikeAuctionPayPresenter : BasePresenter<SpikeAuctionPayView>() {
    /**
     * Created on first use, so context must be set before the first deposit call; all three
     * deposit methods share this one instance.
     */
    private val homeRepository by lazy {
        HomeRepository.getInstance(context)
    }
    /***
     * 微信支付保证金
     */
    fun bailWechatpayOrder(securityDepositId: String) {
        // The first argument picks the channel: "wechatPay" here, "aliPay" and "icbc" in the
        // sibling methods, each with the same deposit id.
        val wechatPay = PaymentDepositReq("wechatPay", securityDepositId)
        homeRepository.bailWechatpayOrder(wechatPay)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<WechatPayResp>(getView()) {
                override fun onNext(wechatPayResp: WechatPayResp) {
                    // Returns early when EmptyUtils reports the view as empty, because the
                    // response can arrive after the view has gone.
                    if (EmptyUtils.isEmpty(getView())) {
                        return
                    }
                    view!!.wechatPayResult(wechatPayResp)
                }
            })
    }

    /***
     * 支付宝支付保证金
     */
    fun bailAlipayOrder(securityDepositId: String) {
        val alipay = PaymentDepositReq("aliPay", securityDepositId)
        homeRepository.bailAlipayOrder(alipay)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<AliPayResp>(getView()) {
                override fun onNext(aliPayResp: AliPayResp) {
                    if (EmptyUtils.isEmpty(getView())) {
                        return
                    }
                    view!!.aliPayResult(aliPayResp)
                }
            })
    }

    /***
     * 工行保证金
     */
    fun bailIcbcOrder(securityDepositId: String) {
        val icbcpayment = PaymentDepositReq("icbc", securityDepositId)
        homeRepository.bailIcbcOrder(icbcpayment)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<ICBCPayResp>(getView()) {
                override fun onNext(icbcPayResp: ICBCPayResp) {
                    if (EmptyUtils.isEmpty(getView())) {
                        return
                    }
                    view!!.icbcPayResult(icbcPayResp)
                }
            })
    }

    /**
     * 查询有效支付方式
     */
    fun listEffectivePayment() {
        // Unlike the deposit calls, this request also goes through applyDispose tied to the view,
        // and it uses ShopRepository.getInstance on each call rather than a cached field.
        ShopRepository.getInstance(context).listEffectivePayment(EmptyReq())
            .compose(RxUtil.applySchedulers())
            .compose(RxUtil.applyDispose<List<PayListResp>>(view))
            .subscribe(object : HttpResultObserver<List<PayListResp>>(getView()) {
                override fun onNext(respList: List<PayListResp>) {
                    view!!.onDynamicItem(respList)
                }

                // super.onError runs first so the base observer still handles the error. The view
                // is told only while attached, so the screen can react when the list fails to
                // load.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (isAttach) {
                        view!!.onDynamicError()
                    }
                }
            })
    }

    /**
     * Left empty, so attaching a view starts no request.
     */
    override fun onViewAttached() {

    }
}
