/*
 * Starts payment for a dining order through Alipay, WeChat Pay or ICBC. For each, it asks the
 * server for that channel's payment data and passes the response to the view. It also loads the
 * server time and the list of payment methods currently offered. The calls are independent; the
 * view chooses which to make. Only the time and payment-list paths check isAttach before touching
 * the view, and only listEffectivePayment adds RxUtil.applyDispose(view) to its chain.
 */
package com.talvirio.hj.dining.presenter

import android.annotation.SuppressLint

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.DiningAliPayReq
import com.talvirio.hj.dining.data.req.DiningICBCPayReq
import com.talvirio.hj.dining.data.req.DiningWechatPayReq
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.dining.view.IDiningCouponOrderPay
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.ShopRepository
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp

import io.reactivex.Observable

class DiningCouponOrderPayPresenter : BasePresenter<IDiningCouponOrderPay>() {

    override fun onViewAttached() {
    }

    /**
     * The server time comes through ShopRepository with the presenter's context; a response that
     * arrives after the view detached is ignored.
     */
    @SuppressLint("CheckResult")
    fun getSystemTime() {
        val repository: ShopRepository = ShopRepository.getInstance(context)
        val observable: Observable<Long> = repository.systemTime
        observable.compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<Long>(view) {
                override fun onNext(systemTime: Long) {
                    if (!isAttach) {
                        return
                    }
                    view.getSystemTimeSuccess(systemTime)
                }
            })
    }



    /**
     * The orderId is handed back to the view along with the Alipay response so the result can be
     * tied to its order; the WeChat and ICBC callbacks get only the response.
     */
    fun aliPay(orderId: Int) {
        DiningRepository.getInstance().diningAlipayOrder(DiningAliPayReq(orderId))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<AliPayResp>(view) {
                override fun onNext(aliPayResp: AliPayResp) {
                    view.alipayResult(aliPayResp, orderId)
                }
            })
    }

    /**
     * The server's WeChat payment response goes to wechatPayResult unchanged; no fields are
     * checked here.
     */
    fun wechatPay(orderId: Int) {
        DiningRepository.getInstance().diningWechatpayOrder(DiningWechatPayReq(orderId))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<WechatPayResp>(view) {
                override fun onNext(wechatResp: WechatPayResp) {
                    view.wechatPayResult(wechatResp)
                }
            })
    }

    /**
     * The ICBC response is forwarded the same way, with no checks on its contents.
     */
    fun icbcPay(orderId: Int){
        DiningRepository.getInstance().diningIcbcpayOrder(DiningICBCPayReq(orderId))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<ICBCPayResp>(view) {
                override fun onNext(icbcPayResp: ICBCPayResp) {
                    view.icbcPayResult(icbcPayResp)
                }
            })
    }

    /**
     * Fetches the payment methods currently offered, sending an empty request body, and passes the
     * list to onDynamicItem as received.
     */
    fun listEffectivePayment() {
        val repository = ShopRepository.getInstance(context)
        repository.listEffectivePayment(EmptyReq())
                .compose(RxUtil.applySchedulers<List<PayListResp>>())
                .compose<List<PayListResp>>(RxUtil.applyDispose(view))
                .subscribe(object : HttpResultObserver<List<PayListResp>>(view) {
                    override fun onNext(list: List<PayListResp>) {
                        view!!.onDynamicItem(list)
                    }

                    // super.onError runs the shared HttpResultObserver error handling first;
                    // onDynamicError is then called only while the view is still attached, so the
                    // screen can react to the missing list.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        if (isAttach) {
                            view!!.onDynamicError()
                        }
                    }
                })
    }

}
