/*
 * Fetches a user's profile by id and sends caller-built profile edits, reporting to the attached
 * user info view. Both calls use the library's scheduler and dispose transformers and the
 * repository set in onViewAttached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.view.UserInfoView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * The caller supplies the id; it is not read from the application's current user.
     */
    public void getUserInfo(int id) {
        lifePlusRepository.getUserData(new UserIdReq(id))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        // The fetched user is handed over only when a view is still attached.
                        if (isAttach()) getView().setUserInfo(user);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     *  @param req 传入参数类型 req ,根据传入参数修改 用户资料
     */
    public void updateUserInfo(UpdateUserDataReq req) {
        // Whatever fields the caller set on req are sent as they are; UpdateNickNamePresenter and
        // UpdatePassWordPresenter use this same request type with one field filled besides the id.
        lifePlusRepository.updateUserData(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object list) throws Exception {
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
