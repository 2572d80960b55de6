/*
 * Asks the server for the rider's location and order state for one order and passes the whole
 * response to the tracing view, or the error message while the view is attached. The repository is
 * set in onViewAttached, so locationRider must be called after attach. Each call makes one
 * request.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.view.TracingView;

/**
 * Silences the lint warning for the discarded Disposable from subscribe.
 */
@SuppressLint("CheckResult")
public class TracingPresenter extends BasePresenter<TracingView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }



    public void locationRider(String orderId){
        // ServiceNewPresenter.sureOrderState uses the same endpoint, but here the full response is
        // forwarded, not just the order state.
        lifePlusRepository.locationRiderAndState(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().locationRiderSuccess(resp);
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });

    }



}
