/*
 * Loads the signed-in user's order list once the view is attached and hands the response, or the
 * error message, to the view.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.GetOrderReq;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.view.ServiceView;

/**
 * Silences the lint warning for the discarded Disposable from subscribe.
 */
@SuppressLint("CheckResult")
public class ServicePresenter extends BasePresenter<ServiceView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }


    public void getOrderList(){
        GetOrderReq req = new GetOrderReq();
        req.setUserAccountId(LifePlusApplication.getInstance().user.getId());
        // Page numbering here starts at 1, while ServiceNewPresenter.getOrderList sends 0.
        req.setPageNow(1);
        lifePlusRepository.getUserOrderList(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(orderResps -> {
                    // The success branch calls the view without checking isAttach, and relies only
                    // on applyDispose.
                    getView().getOrderListSuccess(orderResps);
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });

    }


}
