/*
 * Loads a group-buy order's detail by id and shows it on the view. Both methods send the same
 * request and show loading first. They differ only in which view callback gets the result, so the
 * view can tell a detail load from a status refresh.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.GroupBuyOrderDetailReq;
import com.talvirio.hj.serve.data.resp.GroupBuyDetailResp;
import com.talvirio.hj.serve.view.IGroupBuyDetailView;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class GroupBuyDetailPresenter extends BasePresenter<IGroupBuyDetailView> {

    /**
     * Filled when the view attaches, and both loaders use it.
     */
    private LifePlusRepository lifePlusRepository;
    @Override
    protected void onViewAttached() {
        this.lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }
    public void  getGroupBuyDetail(String id){
        getView().showLoading();
        GroupBuyOrderDetailReq groupBuyOrderDetailReq =new GroupBuyOrderDetailReq();
        groupBuyOrderDetailReq.setId(id);
        lifePlusRepository.getGroupBuyDetail(groupBuyOrderDetailReq).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<GroupBuyDetailResp>() {
                    @Override
                    public void accept(GroupBuyDetailResp data) throws Exception {
                        // Loading is hidden before the data is delivered, and only on success.
                        getView().hideLoading();
                        getView().getGroupBuyDetailSuccesss(data);
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
    /**
     * Same request as getGroupBuyDetail, but the result goes to getStatusSuccesss.
     */
    public void  getGroupBuyDetail2(String id){
        getView().showLoading();
        GroupBuyOrderDetailReq groupBuyOrderDetailReq =new GroupBuyOrderDetailReq();
        groupBuyOrderDetailReq.setId(id);
        lifePlusRepository.getGroupBuyDetail(groupBuyOrderDetailReq).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<GroupBuyDetailResp>() {
                    @Override
                    public void accept(GroupBuyDetailResp data) throws Exception {
                        getView().hideLoading();
                        getView().getStatusSuccesss(data);
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
}
