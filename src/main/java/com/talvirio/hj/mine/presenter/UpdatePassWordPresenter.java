/*
 * Sends a password change for a given user id through the same update-user request that profile
 * edits use, and reports success or error to the attached view. The repository must already be set
 * by onViewAttached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.view.UpdatePassWordView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

/**
 * @描述 修改密码
 */


@SuppressLint("CheckResult")
public class UpdatePassWordPresenter extends BasePresenter<UpdatePassWordView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * 修改密码
     */
    public void updatePassword(String userPassword, int id) {
        // Only the id and password are set; the password is passed on as given, with no checking
        // here.
        UpdateUserDataReq req = new UpdateUserDataReq();
        req.setId(id);
        req.setUserPassword(userPassword);
        lifePlusRepository.updateUserData(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object list) throws Exception {
                        // The response value is ignored; success only triggers updateSuccess.
                        getView().updateSuccess();
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

}
