/*
 * Presenter for the order detail screen. It loads one order's detail, the user's service phone and
 * a re-add-to-cart request, and forwards each result to OrderDetailView. The detail fetch shows
 * loading, is tied to the view through applyDispose, and reports errors only while attached. The
 * other two calls rely on HttpResultObserver built with the view for their error handling.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.KtUserRegionIdReq;
import com.talvirio.hj.mine.data.resp.PersonalResp;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;
import com.talvirio.hj.serve.view.OrderDetailView;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        // Every method here uses this field, so they rely on this hook having run.
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void getOrderDetail(String orderId) {
        // Loading is shown first; hiding it is left to the view's success or error handling.
        getView().showLoading();
        lifePlusRepository.getOrderDetail(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<OrderDetailResp>() {
                    @Override
                    public void accept(OrderDetailResp resp) throws Exception {
                        getView().getOrderDetailSuccess(resp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }
    public void getUserInfo(){
        // User and region ids are read from UserInfoUtils without a login check, unlike
        // againUserCart below.
        KtUserRegionIdReq ktUserRegionIdReq = new KtUserRegionIdReq(UserInfoUtils.userId(),UserInfoUtils.regionId());
        lifePlusRepository.getUserInfo(ktUserRegionIdReq).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<PersonalResp>(getView()) {
            @Override
            public void onNext(PersonalResp personalResp) {
                // Only the service phone from the profile response reaches the view.
                getView().getUserServicePhone(personalResp.getServicePhone());
            }
        });
    }
    public void againUserCart(String orderId) {
        // With no user, this returns silently: no request, no login redirect and no callback.
        if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().user)) {
            return;
        }
        OrderIdReq req = new OrderIdReq(orderId);
        lifePlusRepository.againUserCart(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Boolean>(getView()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The Boolean from the server is forwarded as it is, so the view decides
                        // what true or false means.
                        getView().againUserCartSuccess(aBoolean);
                    }
                });
    }
}
