/*
 * Drives the payment screen: each public method builds a request, sends it through the shop, home
 * or dining repository on RxUtil's schedulers, and hands the reply to one ISuperPayView callback.
 * The chains in listEffectivePayment, getSystemTime and the String-id aliPay and wechatPay are
 * bound to the view with applyDispose, and their error callbacks check isAttach. The remaining
 * chains instead skip onNext when the view is empty. shopPay and buyerPayOrder modify the caller's
 * ShopPayReq, filling shopInfo and shopName from paymentMethod before sending it.
 */
package com.talvirio.hj.pay.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.auctionandseckill.data.req.PaymentDepositReq
import com.talvirio.hj.dining.data.req.DiningAliPayReq
import com.talvirio.hj.dining.data.req.DiningWechatPayReq
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.ecommerce.data.req.ShopPayReq
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.net.ShopRepository
import com.talvirio.hj.pay.req.AliPayReq
import com.talvirio.hj.pay.req.WechatPayReq
import com.talvirio.hj.pay.resp.AliPayResult
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp
import com.talvirio.hj.pay.view.ISuperPayView

class SuperPayPresenter : BasePresenter<ISuperPayView>() {
    /**
     * Built on first access, so it captures whatever getContext() returns at that moment.
     */
    val shopRepository by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        ShopRepository.getInstance(getContext())
    }

    val diningRepository: DiningRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DiningRepository.getInstance()
    }

    /**
     * Compared against req.paymentMethod to choose the shop name and, in buyerPayOrder, which
     * view callback receives the result.
     */
    val Pay_aliPay = "aliPay" //支付宝
    val Pay_wxPay = "wechatPay" //微信
    val Pay_icbcPay = "icbc" //工行

    override fun onViewAttached() {}
    /**
     * Loads the payment methods the server offers. A success goes to onDynamicItem; a failure goes
     * to onDynamicError, but only while the view is still attached.
     */
    fun listEffectivePayment() {
        shopRepository.listEffectivePayment(EmptyReq())
                .compose(RxUtil.applySchedulers())
                        .compose(RxUtil.applyDispose(getView()))
                .subscribe(object : HttpResultObserver<List<PayListResp>>(getView()) {
                    override fun onNext(respList: List<PayListResp>) {
                        getView()!!.onDynamicItem(respList)
                    }

                    override fun onError(throwable: Throwable) {
                        // super.onError runs first so HttpResultObserver's shared error handling
                        // always happens, even when the view callback below is skipped.
                        super.onError(throwable)
                        if (isAttach) {
                            getView()!!.onDynamicError()
                        }
                    }
                })
    }

    /**
     * Fetches the server clock as a Long for getSystemTimeSuccess; on failure the throwable's
     * message goes to showError.
     */
    fun getSystemTime() {
        shopRepository.getSystemTime()
                .compose(RxUtil.applySchedulers())
                        .compose(RxUtil.applyDispose(getView()))
                .subscribe(object : HttpResultObserver<Long>(getView()) {
                    override fun onNext(aLong: Long) {
                        getView()!!.getSystemTimeSuccess(aLong)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        if (isAttach) {
                            getView()!!.showError(throwable.message)
                        }
                    }
                })
    }

    /**
     * String-id overload for shop orders: the view receives only AliPayResult.orderInfo, not the
     * whole result.
     */
    fun aliPay(orderId: String, shopName: String, shopInfo: String) {
        shopRepository.alipayOrder(AliPayReq(orderId, shopName, shopInfo))
                .compose(RxUtil.applySchedulers())
                        .compose(RxUtil.applyDispose(getView()))
                .subscribe(object : HttpResultObserver<AliPayResult>(getView()) {
                    override fun onNext(aliPayResult: AliPayResult) {
                        getView()!!.payAliSuccess(aliPayResult.orderInfo)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        if (isAttach) {
                            getView()!!.showError(throwable.message)
                        }
                    }
                })
    }

    /**
     * Shop-order counterpart of aliPay(String, ...): the whole WechatPayResp goes to
     * payWechatSuccess.
     */
    fun wechatPay(orderId: String, body: String) {
        shopRepository.wechatOrder(WechatPayReq(orderId, body))
                .compose(RxUtil.applySchedulers())
                        .compose(RxUtil.applyDispose(getView()))
                .subscribe(object : HttpResultObserver<WechatPayResp>(getView()) {
                    override fun onNext(weiXinPayResult: WechatPayResp) {
                        getView()!!.payWechatSuccess(weiXinPayResult)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        if (isAttach) {
                            getView()!!.showError(throwable.message)
                        }
                    }
                })
    }

    /**
     * Overwrites shopInfo and shopName on the caller's req. Any paymentMethod other than "aliPay",
     * "icbc" included, is labelled as WeChat. This chain has no applyDispose or isAttach check, so
     * the empty-view test in onNext is its only guard.
     */
    fun shopPay(req: ShopPayReq) {
        req.shopInfo = "生活Plus"
        if (req.paymentMethod.equals(Pay_aliPay)) {
            req.shopName = "支付宝支付"
        } else {
            req.shopName = "微信支付"
        }
        shopRepository.shopPay(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<WechatPayResp>(getView()) {
                    override fun onNext(t: WechatPayResp) {
                        if (EmptyUtils.isEmpty(getView())) return
                        getView().payResultCallBack(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }
    /**
     * 保证金创建微信订单
     * @param securityDepositId
     */
    fun  bailWechatpayOrder(securityDepositId:String){
        // Deposit orders fix the payment method in the request instead of taking it from a
        // ShopPayReq.
        val req = PaymentDepositReq("wechatPay", securityDepositId)
        // No onError override here, so failures are handled only by HttpResultObserver; the same
        // holds for the other deposit and dining calls below.
        HomeRepository.getInstance(getContext()).bailWechatpayOrder(req).
        compose(RxUtil.applySchedulers()).subscribe(object:HttpResultObserver<WechatPayResp>(getView()){
            override fun onNext(wechatPayResp: WechatPayResp) {
                if(EmptyUtils.isEmpty(getView())){
                    return
                }
                getView().wechatPayResult(wechatPayResp)
            }
        })
    }
    /**
     * The server replies with WechatPayResp (an ICBCPayResp) for every method. The payment method
     * chooses which view callback receives it: "aliPay" goes to alipayResult, "wechatPay" to
     * wechatPayResult and "icbc" to icbcPayResult.
     */
    fun buyerPayOrder(req: ShopPayReq){
        // Same labelling as shopPay, except that "icbc" gets its own shop name; any other value
        // still falls back to WeChat.
        req.shopInfo = "生活Plus"
        if (req.paymentMethod.equals(Pay_aliPay)) {
            req.shopName = "支付宝支付"
        } else if (req.paymentMethod.equals(Pay_icbcPay)) {
            req.shopName = "工行支付"
        } else {
            req.shopName = "微信支付"
        }

        HomeRepository.getInstance(getContext()).buyerPayOrder(req).
        compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<WechatPayResp>(getView()){
            override fun onNext(wechatPayResp: WechatPayResp) {
                if(EmptyUtils.isEmpty(getView())){
                    return
                }
                // The observer reads req when the reply arrives, so routing uses paymentMethod as
                // it stands at that moment. A value matching none of the three constants gets no
                // callback at all.
                if (req.paymentMethod.equals(Pay_aliPay)) {
                    //将支付宝返回类型修改一下 就可以重用支付宝的回调了。
                    var resp=  convertJavaBean(wechatPayResp)
                    getView().alipayResult(resp,resp.orderId)
                } else if (req.paymentMethod.equals(Pay_wxPay)) {
                    getView().wechatPayResult(wechatPayResp)
                } else if (req.paymentMethod.equals(Pay_icbcPay)) {
                    getView().icbcPayResult(wechatPayResp)
                }

            }

        })
    }
    /**
     * Copies only orderId and orderInfo into a fresh AliPayResp; all other fields keep whatever
     * its no-argument constructor sets.
     */
    private fun convertJavaBean(wechatPayResp:WechatPayResp):AliPayResp{
        var  resp =  AliPayResp();
        resp.orderId = wechatPayResp.orderId;
        resp.orderInfo = wechatPayResp.orderInfo
        return resp;
    }
    /**
     * 保证金创建支付宝订单
     * @param securityDepositId
     */
    fun  bailAlipayOrder(securityDepositId:String){
        val req = PaymentDepositReq("aliPay", securityDepositId)
        HomeRepository.getInstance(getContext()).bailAlipayOrder(req).
        compose(RxUtil.applySchedulers()).subscribe(object:HttpResultObserver<AliPayResp>(getView()){
            override fun onNext(aliPayResp: AliPayResp) {
                if(EmptyUtils.isEmpty(getView())){
                    return
                }
                // The order id passed is the literal "-1" rather than a value from the reply,
                // unlike buyerPayOrder and aliPay(Int).
                getView().alipayResult(aliPayResp,"-1")
            }
        })
    }
    /**
     * ICBC deposit order: the ICBCPayResp reply goes to icbcPayResult, the callback buyerPayOrder
     * also uses for "icbc".
     */
    fun  bailIcbcOrder(securityDepositId:String){
        val req = PaymentDepositReq("icbc", securityDepositId)
        HomeRepository.getInstance(getContext()).bailIcbcOrder(req).
        compose(RxUtil.applySchedulers()).subscribe(object:HttpResultObserver<ICBCPayResp>(getView()){
            override fun onNext(icbcPayResp: ICBCPayResp) {
                if(EmptyUtils.isEmpty(getView())){
                    return
                }
                getView().icbcPayResult(icbcPayResp)
            }
        })
    }

    /**
     * Int overload for dining orders, separate from the String-id shop overload. The view gets the
     * reply plus the id as text; for example, 42 becomes "42".
     */
    fun aliPay(orderId: Int) {
        DiningRepository.getInstance().diningAlipayOrder(DiningAliPayReq(orderId))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<AliPayResp>(getView()) {
                    override fun onNext(aliPayResp: AliPayResp) {
                        if (EmptyUtils.isEmpty(getView())) return
                        getView().alipayResult(aliPayResp,orderId.toString())
                    }
                })
    }

    /**
     * Dining-order WeChat payment. It has no applyDispose, so the request keeps running after the
     * view detaches; only the empty-view check in onNext stops the callback.
     */
    fun wechatPay(orderId: Int) {
        DiningRepository.getInstance().diningWechatpayOrder(DiningWechatPayReq(orderId))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<WechatPayResp>(getView()) {
                    override fun onNext(wechatResp: WechatPayResp) {
                        if (EmptyUtils.isEmpty(getView())) return
                        getView().wechatPayResult(wechatResp)
                    }
                })
    }
}
