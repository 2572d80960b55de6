/*
 * Presenter for paying a water bill: it lists the available payment methods and starts Alipay,
 * WeChat Pay or bank payment for a bill from WaterPayQueryResp. The three payment methods copy the
 * same six bill fields from that response into a request, call lifePlusRepository, and pass the
 * payment data on success. Errors reach the view only while the presenter is attached. Payment
 * calls need onViewAttached to have run first, because the repository field is set there.
 */
package com.talvirio.hj.found.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.found.data.req.WaterAliPayReq;
import com.talvirio.hj.found.data.req.WaterWechatPayReq;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.found.view.WaterPayView;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;

import io.reactivex.functions.Consumer;

import java.util.List;

@SuppressLint("CheckResult")
public class WaterPayPresenter extends BasePresenter<WaterPayView> {

    /**
     * Null until onViewAttached runs. listEffectivePayment does not use it.
     */
    private LifePlusRepository lifePlusRepository;

    public WaterPayPresenter() {
    }

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * 获取所有支付方式
     */
    public void listEffectivePayment() {
        // The repository is fetched on each call rather than kept in a field. This is the only
        // chain in the class that adds applyDispose.
        ShopRepository.getInstance(getContext())
                .listEffectivePayment(new EmptyReq())
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new HttpResultObserver<List<PayListResp>>(getView()) {
                    @Override
                    public void onNext(List<PayListResp> list) {
                        getView().onDynamicItem(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first. onDynamicError is then sent only while the
                        // view is attached.
                        super.onError(e);
                        if (isAttach()) {
                            getView().onDynamicError();
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void aliPay(WaterPayQueryResp resp) {
        // The bill fields are passed in this order: getTotalOweAmt, getCapitalNo, getConsNo,
        // getAddr, getConsName, getRcvblDet.
        lifePlusRepository.aliWaterPay(new WaterAliPayReq(resp.getTotalOweAmt(),resp.getCapitalNo(),resp.getConsNo(),resp.getAddr(),resp.getConsName(),resp.getRcvblDet()))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult message) throws Exception {
                        // Only the order info string is passed on, not the whole result.
                        getView().payAliSuccess(message.getOrderInfo());
                    }
                }, e -> {
                    if (isAttach()) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    //微信支付
    public void wechatPay(WaterPayQueryResp resp) {
        // The six bill fields from aliPay are sent again here, with a fixed label string added as
        // a seventh argument.
        lifePlusRepository.wechatWaterPay(new WaterWechatPayReq(resp.getTotalOweAmt(),resp.getCapitalNo(),resp.getConsNo(),resp.getAddr(),resp.getConsName(),resp.getRcvblDet(),"生活Plus"))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<WechatPayResp>() {
                    @Override
                    public void accept(WechatPayResp wechatPayResp) throws Exception {
                        getView().payWechatSuccess(wechatPayResp);
                    }
                }, e -> {
                    if (isAttach()) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    //工行支付
    public void icbcPay(WaterPayQueryResp resp) {
        // This reuses WaterAliPayReq with the same six fields as aliPay, but sends it to a
        // different endpoint.
        lifePlusRepository.icbcWaterPay(new WaterAliPayReq(resp.getTotalOweAmt(),resp.getCapitalNo(),resp.getConsNo(),resp.getAddr(),resp.getConsName(),resp.getRcvblDet()))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<ICBCPayResp>() {
                    @Override
                    public void accept(ICBCPayResp resp) throws Exception {
                        getView().payICBCSuccess(resp);
                    }
                }, e -> {
                    // As in the other payment methods, success calls the view without an attach
                    // check, while errors are shown only when attached.
                    if (isAttach()) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
