/*
 * Binds a phone number to the logged-in user and handles the related captcha, phone update and
 * account-merge requests. Each is one network call whose result goes to BindPhoneView. Every
 * method builds a request object and calls the shared LifePlusRepository, composing
 * RxUtil.applySchedulers and RxUtil.applyDispose with the view. Errors go to showError only while
 * a view is attached. onViewAttached must run before any request method, because it is the only
 * place the repository field is assigned.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.GetCaptchaReq;
import com.talvirio.hj.mine.data.req.MergeUserReq;
import com.talvirio.hj.mine.data.req.PhoneBindReq;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.view.BindPhoneView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    /**
     * Set in onViewAttached and null until then, so calling a request method earlier throws
     * NullPointerException.
     */
    private LifePlusRepository lifePlusRepository;


    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void bindPhone(String phone,String code) {
        PhoneBindReq phoneBindReq = new PhoneBindReq();
        // The user id is sent as text, so 42 becomes "42". LifePlusApplication's user must already
        // be set, or this line throws.
        phoneBindReq.setUserId(LifePlusApplication.getInstance().user.getId() + "");
        phoneBindReq.setUserPhone(phone);
        phoneBindReq.setCode(code);
        lifePlusRepository.phoneBind(phoneBindReq)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Integer>() {

                        @Override
                        public void accept(Integer integer) throws Exception {
                        // The server answers with a status code: 1 means bound, 0 leads the view
                        // to mergeUserAccount, and -1 shows a fixed captcha error message. Null or
                        // any other value is ignored, with no view callback at all.
                        if (integer!=null&&integer==1) {
                            getView().bindPhoneSuccsee();
                        }else if (integer!=null&&integer==0){
                            getView().mergeUserAccount();
                        }else if (integer!=null&&integer==-1){
                            getView().showError("验证码不正确");
                        }
                    }}, throwable -> {
                    if (isAttach()) {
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
    public void updatePhone(String phone,String code){
        UpdateUserDataReq req = new UpdateUserDataReq();
        // Unlike bindPhone, the id is passed as a number here rather than converted to text.
        req.setId(LifePlusApplication.getInstance().user.getId());
        req.setUserPhone(phone);
        // The code is sent as a number, so a code that is not a plain decimal integer, such as
        // "12ab", throws NumberFormatException here before any request is made.
        req.setCode(Integer.parseInt(code));
        lifePlusRepository.updateUserData(req).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getView().updatePhoneSuccess();
            }
        }, throwable -> {
            if (isAttach()) {
                getView().showError(throwable.getMessage());
            }
        });
    }

    /**
     * Sends the phone with the openId and type, and hands the User returned by the server to
     * mergeUserSuccess.
     */
    public void mergeUserAccount(String phone,String openId,int type){
        MergeUserReq mergeUserReq = new MergeUserReq();
        mergeUserReq.setUserPhone(phone);
        mergeUserReq.setOpenId(openId);
        mergeUserReq.setType(type);
        lifePlusRepository.mergeUserAccount(mergeUserReq).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView())).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                getView().mergeUserSuccess(user);
            }
        }, throwable -> {
            if (isAttach()) {
                getView().showError(throwable.getMessage());
            }
        });
    }

}
