/*
 * Builds address create and edit requests from form values plus the logged-in user's id, sends
 * them through the shared repository, and reports back to the attached address view. The
 * repository is fetched in onViewAttached, so either request method must be called only after a
 * view is attached. Both methods run the call through the library's scheduler and dispose
 * transformers. Success goes to addAddressSuccess, and failures go to showError only while a view
 * is still attached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.AddUserAddressReq;
import com.talvirio.hj.mine.data.req.UpdateUserAddressReq;
import com.talvirio.hj.mine.view.NewAddressView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

/**
 * @描述 新增地址的相关操作
 */

@SuppressLint("CheckResult")
public class NewAddressPresenter extends BasePresenter<NewAddressView> {
    /**
     * Repository singleton; it stays null until onViewAttached runs.
     */
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * 新增地址
     *
     * @param consigneeName  收货人姓名
     * @param consigneePhone 收货人电话
     * @param longitude      经度
     * @param latitude       纬度
     * @param streetAddress  街道
     * @param descAddress    详细地址
     * @param adcode         街道id
     */
    public void addNewAddress(String consigneeName, String consigneePhone, double longitude, double latitude, String streetAddress, String descAddress, String adcode, String titleAddress) {

        AddUserAddressReq req = new AddUserAddressReq();
        // Reads the id from the application's current user; a null user throws here, before any
        // request is sent.
        req.setUserID(LifePlusApplication.getInstance().user.getId());
        req.setConsigneeName(consigneeName);
        req.setConsigneePhone(consigneePhone);
        // Coordinates are sent as text through string concatenation, so 116.4 becomes "116.4" and
        // a whole value such as 120 becomes "120.0".
        req.setLng(longitude + "");
        req.setLat(latitude + "");
        req.setStreetAddress(streetAddress);
        req.setDescAddress(descAddress);
        // The adcode parameter fills the region id field of the request.
        req.setRegionId(adcode);
        req.setTitleAddress(titleAddress);

        lifePlusRepository.addUserAddress(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The response value is ignored; the view only learns that the call
                        // finished.
                        getView().addAddressSuccess();
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 修改地址
     *
     * @param consigneeName  收货人姓名
     * @param consigneePhone 收货人电话
     * @param longitude      经度
     * @param latitude       纬度
     * @param streetAddress  街道
     * @param descAddress    详细地址
     * @param adcode         街道id
     */
    public void updateNewAddress(int id, String consigneeName, String consigneePhone, double longitude, double latitude, String streetAddress, String descAddress, String adcode, String titleAddress) {

        UpdateUserAddressReq req = new UpdateUserAddressReq();
        // The id selects which stored address to change; every other field is filled exactly as in
        // addNewAddress.
        req.setId(id);
        req.setUserID(LifePlusApplication.getInstance().user.getId());
        req.setConsigneeName(consigneeName);
        req.setConsigneePhone(consigneePhone);
        req.setLng(longitude + "");
        req.setLat(latitude + "");
        req.setStreetAddress(streetAddress);
        req.setDescAddress(descAddress);
        req.setRegionId(adcode);
        req.setTitleAddress(titleAddress);

        lifePlusRepository.upDateUserAddress(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Edits reuse the same success callback as adds, so the view cannot tell
                        // the two apart from this callback.
                        getView().addAddressSuccess();
                    }
                }, throwable -> {
                    // Errors reach the view only while one is attached; otherwise they are
                    // dropped.
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });

    }

}
