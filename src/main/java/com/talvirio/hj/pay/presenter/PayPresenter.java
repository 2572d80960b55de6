/*
 * Sends payment-related requests through ShopRepository and reports each result to the attached
 * PayView. Every public method builds a request, runs the repository call through RxUtil's
 * scheduler and view-bound dispose transformers, and on success hands the payload to one view
 * callback. Errors reach the view through showError or onDynamicError, and only while isAttach()
 * is true. shopRepository is assigned in onViewAttached, so a view must be attached before any
 * request method is called. The list and travel calls use HttpResultObserver, whose own onError
 * runs before the view is told.
 */
package com.talvirio.hj.pay.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.pay.req.AliPayReq;
import com.talvirio.hj.pay.req.TravelPayReq;
import com.talvirio.hj.pay.req.WechatPayReq;
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;
import com.talvirio.hj.pay.view.PayView;

import io.reactivex.functions.Consumer;

import java.util.List;

@SuppressLint("CheckResult")
public class PayPresenter extends BasePresenter<PayView> {
    /**
     * Null until onViewAttached runs, so calling a request method earlier throws
     * NullPointerException.
     */
    private ShopRepository shopRepository;

    @Override
    protected void onViewAttached() {
        shopRepository = ShopRepository.getInstance(getContext());
    }

    /**
     * 动态列表
     **/
    public void listEffectivePayment() {
        // Sends an empty request and passes the returned payment list to onDynamicItem.
        shopRepository.listEffectivePayment(new EmptyReq())
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new HttpResultObserver<List<PayListResp>>(getView()) {
                    @Override
                    public void onNext(List<PayListResp> resp) {
                        getView().onDynamicItem(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets HttpResultObserver's base error handling run before onDynamicError,
                        // so the view can fall back from the missing list.
                        super.onError(e);
                        if (isAttach())
                            getView().onDynamicError();
                    }
                });
    }

    /**
     * 获取系统时间
     **/
    public void getSystemTime() {
        // The server time comes back as a Long and goes to the view unchanged.
        shopRepository.getSystemTime()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long resp) throws Exception {
                        getView().getSystemTimeSuccess(resp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 支付宝支付
     **/
    public void aliPay(String tradeMark, String totalFee, String notifyUrl) {
        // Only the order info string from AliPayResult is forwarded to the view.
        shopRepository.alipayOrder(new AliPayReq(tradeMark, totalFee, notifyUrl))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult resp) throws Exception {
                        getView().payAliSuccess(resp.getOrderInfo());
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 微信支付
     **/
    public void wechatPay(String introduce, String packageFee) {
        // Unlike the Alipay path, the whole WechatPayResp is forwarded.
        shopRepository.wechatOrder(new WechatPayReq(introduce, packageFee))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<WechatPayResp>() {
                    @Override
                    public void accept(WechatPayResp resp) throws Exception {
                        getView().payWechatSuccess(resp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 工商银行支付
     **/
    public void icbcOrder(String tradeMark, String totalFee, String notifyUrl) {
        // Builds the same AliPayReq shape as aliPay but sends it to the ICBC order call, which
        // answers with ICBCPayResp.
        shopRepository.icbcOrder(new AliPayReq(tradeMark, totalFee, notifyUrl))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<ICBCPayResp>() {
                    @Override
                    public void accept(ICBCPayResp resp) throws Exception {
                        getView().payICBCSuccess(resp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 旅游订单支付
     **/
    public void tourPoiOrderPay(String transactionId, String paymentType, String packageInfo, String nonceStr) {
        // Parameters map onto the request as transactionId to orderId, paymentType to
        // paymentMethod, packageInfo to shopName and nonceStr to shopInfo.
        TravelPayReq req = new TravelPayReq();
        req.setOrderId(transactionId);
        req.setPaymentMethod(paymentType);
        req.setShopName(packageInfo);
        req.setShopInfo(nonceStr);
        shopRepository.travelOrder(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new HttpResultObserver<WechatPayResp>(getView()) {
                    @Override
                    public void onNext(WechatPayResp resp) {
                        // paymentType is handed back so the view knows which channel the response
                        // belongs to.
                        getView().travelPaySuccess(resp, paymentType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isAttach()) {
                            getView().showError(e.getMessage());
                        }
                    }
                });
    }

}
