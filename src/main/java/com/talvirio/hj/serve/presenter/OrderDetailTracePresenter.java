/*
 * Presenter for the order trace screen that reads an order's state from the rider location
 * endpoint and requests refunds. Both calls are tied to the view through applyDispose and send
 * errors to showError only while it is attached. The type argument chooses which view callback
 * receives the state response.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;
import com.talvirio.hj.serve.view.OrderDetailTraceView;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class OrderDetailTracePresenter extends BasePresenter<OrderDetailTraceView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        // Both methods use this field, so they rely on this hook having run first.
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void locationRiderAndState(String orderId, int type) {
        lifePlusRepository.locationRiderAndState(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<UpdateOrderStateResp>() {
                    @Override
                    public void accept(UpdateOrderStateResp updateOrderStateResp) throws Exception {
                        // With type 0 the whole response goes to updateOrderStateSuccess. Any
                        // other value, for example 1, passes only the order state to
                        // sureOrderState.
                        if (type == 0) {
                            getView().updateOrderStateSuccess(updateOrderStateResp);
                        } else {
                            getView().sureOrderState(updateOrderStateResp.getOrderState());
                        }
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void refundOrder(String orderId) {
        // This uses the same cancel-or-refund endpoint as the detail presenter but shows no
        // loading and posts no badge event.
        lifePlusRepository.cancelOrderOrRefund(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getView().RefundSuccess();
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
