/*
 * Fetches and deletes the user's saved delivery addresses and loads the open city list, passing
 * each result to the attached address list view. Each method sends one repository request on the
 * library's schedulers. Failures go to showError only while a view is attached. The repository
 * comes from onViewAttached, so calls must follow attachment.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.DelUserAddressReq;
import com.talvirio.hj.mine.data.req.GetUserAddressReq;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.view.ReceivingAddressView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @描述 收货地址的操作类
 */

@SuppressLint("CheckResult")
public class ReceivingAddressPresenter extends BasePresenter<ReceivingAddressView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * 获取收货地址列表
     */
    public void getAddresss(int users_id) {
        // Pairs the given user id with the application's current adCode, so results depend on that
        // global value at the moment of the call.
        lifePlusRepository.getUserAddress(new GetUserAddressReq(users_id, LifePlusApplication.getInstance().adCode))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<List<GetUserAddressResp>>() {
                    @Override
                    public void accept(List<GetUserAddressResp> getUserAddressResps) throws Exception {
                        getView().getAddressSuccess(getUserAddressResps);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });

    }

    /**
     * 删除地址
     */
    public void deleteAddresss(int id) {
        lifePlusRepository.delUserAddress(new DelUserAddressReq(id))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw delete response is passed to the view unchanged.
                        getView().deleteAddressSuccess(o);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });


    }

    public void getOpenCity() {
        // Unlike the two calls above, this chain is composed only with the scheduler transformer.
        lifePlusRepository.getOpenCity()
                .compose(RxUtil.applySchedulers())
                .subscribe(addrCityResps -> getView().getOpenCity(addrCityResps), throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

}
