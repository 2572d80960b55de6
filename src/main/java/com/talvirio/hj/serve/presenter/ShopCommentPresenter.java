/*
 * Supports a shop order review screen. getOssToken fetches a security token for the view, and
 * commentOrder turns the review form into a ShopCommentReq and submits it. Both run only after
 * onViewAttached has set the repository, and both report failure as the throwable's message while
 * the view is attached.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.Praise;
import com.talvirio.hj.serve.data.req.ShopCommentReq;
import com.talvirio.hj.serve.view.ShopCommentView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Silences the lint warning for the discarded Disposables from subscribe.
 */
@SuppressLint("CheckResult")
public class ShopCommentPresenter extends BasePresenter<ShopCommentView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }


    public void getOssToken() {
        // The token request carries no parameters: an empty JSON object is serialized and posted
        // as an application/json body.
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        lifePlusRepository.getOssToken(body)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().getSecurityTokenData(resp);
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void commentOrder(String orderId, String sellId, String content, List<String> imgUrlList,
                             boolean isAnonymous,int descriptionMatchGrade, int serviceSpeedGrade, int serviceAttitudeGrade, List<Praise> praises) {
        getView().showLoading();
        ShopCommentReq req = new ShopCommentReq();
        req.setUserId(LifePlusApplication.getInstance().user.getId());
        // Integer.valueOf throws NumberFormatException for a non-numeric sellId, after showLoading
        // has already run and before any request is made.
        req.setSellId(Integer.valueOf(sellId));
        req.setUserName(LifePlusApplication.getInstance().user.getUserName());
        req.setOrderId(orderId);
        req.setCommentContent(content);
        // The boolean is sent as an int flag: 1 for anonymous, 0 otherwise.
        if(isAnonymous){
            req.setAnonymous(1);
        }else{
            req.setAnonymous(0);
        }
        req.setDescriptionMatchGrade(descriptionMatchGrade);
        // The speed grade is set only when positive, so 0 leaves that field at the request's own
        // default.
        if(serviceSpeedGrade>0)
            req.setSpeedGrade(serviceSpeedGrade);
        req.setServiceAttitudeGrade(serviceAttitudeGrade);
        // URLs fill up to three fixed slots by position. For example, a size of 2 sets One and Two
        // and leaves Three unset. An empty list, or one with more than three entries, sets none.
        if(imgUrlList.size()==3){
            req.setCommentImgUrlOne(imgUrlList.get(0));
            req.setCommentImgUrlTwo(imgUrlList.get(1));
            req.setCommentImgUrlThree(imgUrlList.get(2));
        }else if(imgUrlList.size()==2){
            req.setCommentImgUrlOne(imgUrlList.get(0));
            req.setCommentImgUrlTwo(imgUrlList.get(1));
        }else if(imgUrlList.size()==1){
            req.setCommentImgUrlOne(imgUrlList.get(0));
        }
        // praises is passed through as given, with no check.
        req.setPraiseList(praises);
        lifePlusRepository.shopCommentOrder(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().commentSuccess();
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

}
