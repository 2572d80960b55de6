/*
 * Looks up a water bill by account number and passes the result to QueryWaterPayView, showing
 * loading while the request runs.
 */
package com.talvirio.hj.found.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.found.data.req.WaterPayQueryReq;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.found.view.QueryWaterPayView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class QueryWaterPayPresenter extends BasePresenter<QueryWaterPayView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void queryWaterPay(String userNo) {
        // hideLoading is called only on the error path, so on success the view must clear loading
        // itself.
        getView().showLoading();
        // applyDispose ties the subscription to the view.
        lifePlusRepository.queryWaterPay(new WaterPayQueryReq(userNo))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<WaterPayQueryResp>() {
                    @Override
                    public void accept(WaterPayQueryResp waterPayQueryResp) throws Exception {
                        // The success path calls the view without an isAttach check.
                        getView().querWaterPaySuccess(waterPayQueryResp);
                    }
                }, throwable -> {
                    // An error reaches the view only if the presenter is still attached.
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                        getView().hideLoading();
                    }
                });
    }
}
