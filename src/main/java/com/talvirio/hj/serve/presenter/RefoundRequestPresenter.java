/*
 * Presenter that submits a refund request for one order. On success it tells IRefoundRequestView
 * and then posts PayUnreadEvent so badge counts can refresh. The subscription is tied to the view
 * through applyDispose, and errors reach showError only while the view is attached.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.view.IRefoundRequestView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class RefoundRequestPresenter extends BasePresenter<IRefoundRequestView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        // requestRefound uses this field, so it relies on this hook having run first.
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void requestRefound(String orderId) {
        // Only the order id is sent, and no loading is shown before the request.
        lifePlusRepository.requestRefound(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The view callback runs before the badge event is posted.
                        getView().onRequestRefound();
                        //更新小红点数量
                        EventBus.getDefault().post(new PayUnreadEvent());
                    }
                }, throwable -> {
                    // An error that arrives after the view has gone is dropped without being
                    // shown.
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
