/*
 * Submits user feedback and fetches an upload token. addAdvice sends a request built by the caller
 * and maps the outcome to addAdviceSuccess or addAdviceFail. getOssToken posts an empty JSON body
 * and passes the token to the view. Both need onViewAttached to have set the repository, and both
 * compose applyDispose with an HttpResultObserver.
 */
package com.talvirio.hj.serve.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.AddadviceReq;
import com.talvirio.hj.serve.view.SubmitSuggestionView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SubmitSuggestionPresenter extends BasePresenter<SubmitSuggestionView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void addAdvice(AddadviceReq req) {
        lifePlusRepository.addAdvice(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        getView().addAdviceSuccess();
                    }

                    // Does not call super.onError, so only addAdviceFail runs on failure. This
                    // differs from getOssToken below.
                    @Override
                    public void onError(Throwable e) {
                        getView().addAdviceFail();
                    }
                });
    }

    public void getOssToken() {
        JSONObject object = new JSONObject();
        // Empty JSON object sent as the application/json body; the request has no parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        lifePlusRepository.getOssToken(body)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new HttpResultObserver<SecurityTokenResp>(getView()) {
                    @Override
                    public void onNext(SecurityTokenResp resp) {
                        getView().getSecurityTokenData(resp);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs first, and then the message goes
                        // to showError while the view is attached.
                        super.onError(throwable);
                        if (isAttach()) {
                            getView().showError(throwable.getMessage());
                        }
                    }
                });
    }
}
