/*
 * Supports the head-picture screen by fetching an upload security token and by submitting changed
 * user data. getOssToken passes the token to getSecurityTokenData. updateUserInfo sends a request
 * built by the caller and reports success through updateHeadPicSuccess. The presenter keeps no
 * state between the two calls, so their order is up to the caller. Both use the repository
 * assigned in onViewAttached and send failures to showError only while attached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.mine.view.BrowseHeadPicView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

@SuppressLint("CheckResult")
public class BrowseHeadPicPresenter extends BasePresenter<BrowseHeadPicView> {
    private LifePlusRepository lifePlusRepository;
    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void getOssToken()
    {
        // The empty JSONObject serialises to "{}", which is sent as the body with a JSON, UTF-8
        // media type.
        JSONObject param=new JSONObject();
        RequestBody requestBody=RequestBody.
                create(MediaType.parse("application/json; charset=utf-8"),
                        param.toString());

        lifePlusRepository.getOssToken(requestBody)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<SecurityTokenResp>() {
                    @Override
                    public void accept(SecurityTokenResp securityTokenResp) throws Exception {
                        getView().getSecurityTokenData(securityTokenResp);

                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }
    /**
     * The caller fills the whole request; success reaches the view with no response data.
     */
    public void updateUserInfo(UpdateUserDataReq req){
        lifePlusRepository.updateUserData(req).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getView().updateHeadPicSuccess();
            }
        }, throwable -> {
            if (isAttach()) {
                getView().showError(throwable.getMessage());
            }
        });
    }
}
