/*
 * Drives the order review screen. It loads the dishes of an order to be reviewed and submits the
 * review with grades, text, images and per-dish praise. It also fetches an OSS security token for
 * the view. Each call goes through the repository with the RxUtil scheduler and dispose
 * transformers, hands success data to one view callback, and shows the error message only while a
 * view is attached.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.DishPraiseBean;
import com.talvirio.hj.serve.data.req.CommentOrderReq;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.data.resp.EvaluateDishListResp;
import com.talvirio.hj.serve.view.EvaluateView;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

@SuppressLint("CheckResult")
public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    /**
     * Assigned in onViewAttached, so no request here may run before a view attaches.
     */
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        this.lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }
    /**
     * The token request carries no fields: the body is an empty JSON object sent as UTF-8 JSON.
     */
    public void getOssToken(){
        //请求服务器
        JSONObject jsonParams = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
        lifePlusRepository.getOssToken(requestBody)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<SecurityTokenResp>() {
                    @Override
                    public void accept(SecurityTokenResp data) throws Exception {
                        getView().getSecurityTokenData(data);
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });

    }

    /**
     * Shows loading before the request. The success callback does not hide it here, so the view is
     * left to do that.
     */
    public void getEvaluateDishList(String orderId){
        getView().showLoading();
        lifePlusRepository.getCommentInfoByOrderId(new OrderIdReq(orderId)).compose(RxUtil.applySchedulers())
        .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<EvaluateDishListResp>() {
                    @Override
                    public void accept(EvaluateDishListResp data) throws Exception {
                        getView().getDishListSuccess(data);
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
    /**
     * Builds the review request from the logged-in user's id and name plus the given values, then
     * submits it. Optional values are left unset rather than sent as zero.
     */
    public  void commentOrder(String orderId,int sellId,String commentContent,int riderId,List<String> commentImgUrl,boolean isAnonymous,int tasteGrade,int speedGrade,int integrityGrade,List<DishPraiseBean> dishPraise){
        getView().showLoading();
        CommentOrderReq commentOrderReq =new CommentOrderReq();
        commentOrderReq.setUserAccountId(LifePlusApplication.getInstance().user.getId());
        commentOrderReq.setUserName(LifePlusApplication.getInstance().user.getUserName());
        // A rider id of 0 or less means no rider, so the field is not set.
        if(riderId>0){
            commentOrderReq.setRiderId(riderId);
        }
        commentOrderReq.setOrderId(orderId);
        commentOrderReq.setCommentContent(commentContent);
        commentOrderReq.setSellInfoId(sellId);
        // The anonymous flag travels as the string "1" or "0", not as a boolean.
        if(isAnonymous){
            commentOrderReq.setIsAnonymous("1");
        }else {
            commentOrderReq.setIsAnonymous("0");
        }
        commentOrderReq.setTasteGrade(tasteGrade);
        // Speed is graded only when positive, so 0 leaves it unset.
        if(speedGrade>0){
            commentOrderReq.setSpeedGrade(speedGrade);
        }
        commentOrderReq.setIntegrityGrade(integrityGrade);
        // Up to three image URLs map, in order, onto three fixed slots. For example, a list of two
        // fills slots one and two and leaves three unset. An empty list, or one with more than
        // three entries, matches no branch and sets no slot.
        if(commentImgUrl.size()==3){
            commentOrderReq.setCommentImgUrlOne(commentImgUrl.get(0));
            commentOrderReq.setCommentImgUrlTwo(commentImgUrl.get(1));
            commentOrderReq.setCommentImgUrlThree(commentImgUrl.get(2));
        }else if(commentImgUrl.size()==2){
            commentOrderReq.setCommentImgUrlOne(commentImgUrl.get(0));
            commentOrderReq.setCommentImgUrlTwo(commentImgUrl.get(1));
        }else if(commentImgUrl.size()==1){
            commentOrderReq.setCommentImgUrlOne(commentImgUrl.get(0));
        }
        commentOrderReq.setDishPraise(dishPraise);
        lifePlusRepository.commentOrder(commentOrderReq).compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getView().commentSuccess();
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
}
