/*
 * Logs in with phone and password and can fetch the unread red-point count. The login request
 * carries the device model, the prefixed app and system versions, and the push registration id.
 * That id is read from the static LifePlusApplication.registrationId and filled from JPush only
 * when empty. Both login callbacks check that the view is still attached. The badge request leaves
 * errors to HttpResultObserver.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SystemUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.mine.data.req.PassWordLoginReq;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.view.LoginPasswordView;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class LoginPasswordPresenter extends BasePresenter<LoginPasswordView> {
    /**
     * Set in onViewAttached; getBadgeViewNum does not use it.
     */
    private LifePlusRepository lifePlusRepository;
    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }
    public void passWordLogin(String phone,String password)
    {
        PassWordLoginReq passWordLoginReq = new PassWordLoginReq();
        passWordLoginReq.setUserPhone(phone);
        passWordLoginReq.setUserPassword(password);
        passWordLoginReq.setDeviceName(SystemUtil.getSystemModel());
        // For app version 3.0 this sends "lifeplus_3.0"; the system version gets the "android_"
        // prefix the same way.
        passWordLoginReq.setDeviceVersion("lifeplus_"+ AppUtil.getVersionName(getContext()));
        passWordLoginReq.setSystemVersion("android_"+SystemUtil.getSystemVersion());
        if(TextUtils.isEmpty(LifePlusApplication.registrationId)){
            // Stored in a static field that code login also reads, so an id fetched here is reused
            // there without another JPush call.
            LifePlusApplication.registrationId= JPushInterface.getRegistrationID(getContext());
        }
        passWordLoginReq.setRegistrationId(LifePlusApplication.registrationId);
        lifePlusRepository.passWordLogin(passWordLoginReq).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView())).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                if(isAttach()) {
                    getView().loginSuccess(user);
                }
            }
        }, throwable -> {
            if(isAttach()) {
                // The view receives loginfail before showError delivers the exception message.
                getView().loginfail();
                getView().showError(throwable.getMessage());
            }
        });
    }

    /****
     * 通过用户的id查询未读红点总数
     */
    public void getBadgeViewNum(){
        UserIdReq req=new UserIdReq(UserInfoUtils.userId());
        // Calls the no-argument getInstance instead of the stored field, and the chain has no
        // applyDispose step.
        LifePlusRepository.getInstance().findRedPointByUser(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<RedPointResp>(getView()) {
                    @Override
                    public void onNext(RedPointResp data) {
                        getView().onFindRedPointSuccess(data);
                    }
                });
    }

}
