/*
 * Presenter behind an order detail screen. Each method sends one order-id request (or none, for
 * server time) and passes the result to OrderDetailCommonView. Every subscription is composed with
 * applySchedulers and applyDispose(getView()). Errors reach showError only while a view is
 * attached. The two actions that change an order, cancel/refund and confirm receipt, call
 * showLoading first and post PayUnreadEvent after their success callback so badge counts can
 * refresh.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;
import com.talvirio.hj.serve.view.OrderDetailCommonView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * The Disposable returned by each subscribe call below is not stored in any field.
 */
@SuppressLint("CheckResult")
public class OrderDetailCommonPresenter extends BasePresenter<OrderDetailCommonView> {

    /**
     * Set in onViewAttached and used by every request method, so they rely on that hook having run
     * first.
     */
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * The viewId argument is not sent to the server. It is handed back with the fetched state so
     * the view knows which action asked.
     */
    public void sureOrderState(String orderId, int viewId){
        // This reuses the rider location endpoint, but only the order state from the response is
        // passed on.
        lifePlusRepository.locationRiderAndState(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<UpdateOrderStateResp>() {
                    @Override
                    public void accept(UpdateOrderStateResp updateOrderStateResp) throws Exception {
                        getView().sureOrderState(updateOrderStateResp.getOrderState(), viewId);
                    }
                }, throwable -> {
                    // The isAttach check keeps an error that arrives after the view has left from
                    // touching it.
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void refundOrCancelOrder(String orderId, int type){
        // Loading is shown before the request starts; nothing in this method hides it again.
        getView().showLoading();
        // Only the order id is sent; the same endpoint serves both cancel and refund, and type has
        // no effect on the request.
        lifePlusRepository.cancelOrderOrRefund(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The type is echoed back so the view knows which action finished. The
                        // badge event is posted after the view callback.
                        getView().cancelOrRefundSuccess(type);
                        //更新小红点数量
                        EventBus.getDefault().post(new PayUnreadEvent());
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void confirmReceipt(String orderId) {
        // Same order as cancel: loading first, then the view callback, then the badge event.
        getView().showLoading();
        lifePlusRepository.confirmReceipt(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getView().confirmReceiptSuccess();

                        //更新小红点数量
                        EventBus.getDefault().post(new PayUnreadEvent());
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void getSystemTime(){
        // The server time is forwarded as the Long received, with no conversion.
        lifePlusRepository.getSystemTime()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getView().getSystemTimeSuccess(aLong);
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void orderProgress(String orderId){
        // The progress response is passed to the view unchanged, with no loading shown for this
        // read.
        lifePlusRepository.orderProgress(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(orderProgressResp -> {
                    getView().showOrderProgress(orderProgressResp);
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
