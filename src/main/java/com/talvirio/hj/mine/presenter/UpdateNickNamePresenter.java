/*
 * Sends a nickname change for a given user id and tells the attached user info view when the
 * server accepts it; the repository comes from onViewAttached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.view.UserInfoView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class UpdateNickNamePresenter extends BasePresenter<UserInfoView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * 修改昵称
     */
    public void updateNickName(String userName, int id) {
        // Only the id and user name are set, so this update request carries no other profile
        // fields.
        UpdateUserDataReq req = new UpdateUserDataReq();
        req.setId(id);
        req.setUserName(userName);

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
                    // Errors reach the view only while one is attached.
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });


    }


}
