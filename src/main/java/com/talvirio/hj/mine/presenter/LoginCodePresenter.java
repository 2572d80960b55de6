/*
 * Handles captcha login: requesting a verification code, logging in or registering with phone and
 * code, logging out, and fetching the unread red-point count. Login requests carry device details
 * and a push registration id. That id is cached in the static LifePlusApplication.registrationId,
 * filled from JPush on first need and then reused. Every call except getBadgeViewNum goes through
 * the repository assigned in onViewAttached. getBadgeViewNum uses the no-argument getInstance and
 * leaves errors to HttpResultObserver.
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
import com.talvirio.hj.mine.data.req.CodeLoginOrRegisterReq;
import com.talvirio.hj.mine.data.req.GetCaptchaReq;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.view.LoginCodeView;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class LoginCodePresenter extends BasePresenter<LoginCodeView> {
    private LifePlusRepository lifePlusRepository;


    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void loginByVerifyCode(String phone,String code) {
        CodeLoginOrRegisterReq codeLoginReq = new CodeLoginOrRegisterReq();
        codeLoginReq.setUserPhone(phone);
        codeLoginReq.setCode(code);
        codeLoginReq.setDeviceName(SystemUtil.getSystemModel());
        // Version strings are prefixed, so app version 2.1.0 is sent as "lifeplus_2.1.0" and
        // system version 10 as "android_10".
        codeLoginReq.setDeviceVersion("lifeplus_" + AppUtil.getVersionName(getContext()));
        codeLoginReq.setSystemVersion("android_" + SystemUtil.getSystemVersion());
        // The id is fetched from JPush only when the cached value is null or empty. Once set, it
        // is kept in the static field and also read by password login.
        if(TextUtils.isEmpty(LifePlusApplication.registrationId)){
            LifePlusApplication.registrationId= JPushInterface.getRegistrationID(getContext());
        }
        codeLoginReq.setRegistrationId(LifePlusApplication.registrationId);
        lifePlusRepository.codeLoginOrRegister(codeLoginReq)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView())).subscribe(new Consumer<User>() {
                @Override
                public void accept(User user) throws Exception {
                    getView().codeLoginSuccess(user);
                }
            }, throwable -> {
                if (isAttach()) {
                    // On failure the view gets codeLoginFail first, then the exception message
                    // through showError.
                    getView().codeLoginFail();
                    getView().showError(throwable.getMessage());
                }
            });
    }
    public void getVerifyCode(String phone)
    {
        GetCaptchaReq req = new GetCaptchaReq();
        req.setUserPhone(phone);
        lifePlusRepository.getCaptcha(req).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getView().getCodeSuccess();
            }
        }, throwable -> {
            if (isAttach()) {
                getView().showError(throwable.getMessage());
            }
        });
    }
    /*****
     * 退出登录
     */

    public void quitLogin(){
        // With no logged-in user nothing is sent and quitSuccess is never called.
        if (LifePlusApplication.getInstance().user==null){
            return;
        }
        UserIdReq userIdReq = new UserIdReq(LifePlusApplication.getInstance().user.getId());
        lifePlusRepository.quitLogin(userIdReq).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getView().quitSuccess();
            }
        }, throwable -> {
            if (isAttach()) {
                getView().showError(throwable.getMessage());
            }
        });
    }

    public void getBadgeViewNum(){
        // Takes the id from UserInfoUtils.userId() rather than from the application user, and its
        // chain has no applyDispose step.
        UserIdReq req=new UserIdReq(UserInfoUtils.userId());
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
