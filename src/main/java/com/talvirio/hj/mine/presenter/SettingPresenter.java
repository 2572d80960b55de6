/*
 * Logs the current user out on the server and tells the settings view when that succeeds. The
 * repository is set in onViewAttached, which must run before quitLogin.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.mine.view.SettingView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

/**
 * @描述 设置页逻辑处理实现类
 */
@SuppressLint("CheckResult")
public class SettingPresenter extends BasePresenter<SettingView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * 退出登录
     */
    public void quitLogin() {
        // With no logged-in user there is no id to send, so the method returns without a request
        // and the view gets no callback.
        if (LifePlusApplication.getInstance().user == null) {
            return;
        }
        lifePlusRepository.quitLogin(new UserIdReq(LifePlusApplication.getInstance().user.getId()))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only the server call is made here; nothing in this method clears the
                        // application's user.
                        getView().quitSuccess();
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }


}
