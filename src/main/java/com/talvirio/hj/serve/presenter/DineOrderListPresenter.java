/*
 * Runs the dine order list screen's server calls and sends each result to the attached view. Each
 * method builds a request from the current user's id or a caller-given order id, runs it through
 * the shared repository with the RxUtil scheduler transformer, and calls one view method on
 * success. On failure, most calls show the error message only while a view is attached. Cancelling
 * an order and clearing a red point also post a PayUnreadEvent on the default EventBus so other
 * listeners can refresh their unread state.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.badge.data.req.RedPointDismissReq;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.GroupBuyOrderCancelReq;
import com.talvirio.hj.serve.data.req.IdReq;
import com.talvirio.hj.serve.data.req.PagingReq;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.view.IDineOrderListsView;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class DineOrderListPresenter extends BasePresenter<IDineOrderListsView> {

    /**
     * Set only in onViewAttached, so every request method needs a view to have been attached
     * first.
     */
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        this.lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * Asks the server to cancel all of the current user's timed-out dine orders. This chain has no
     * applyDispose step, so both callbacks check isAttach before touching the view.
     */
    public void cancelTimeoutOrderByUserId(){
        UserIdReq userIdReq =new UserIdReq(LifePlusApplication.getInstance().user.getId());
        lifePlusRepository.cancelTimeoutDineOrder(userIdReq).compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(isAttach()){
                            getView().cancelAllTimeoutOrderSuccess();
                        }
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Loads one page of the user's dine orders with a fixed page size of 10, filtered by the given
     * status type.
     */
    public void findDineOrderByUserId(int pageNo, int statusType){
        PagingReq pagingReq =new PagingReq();
        pagingReq.setUserId(LifePlusApplication.getInstance().user.getId());
        pagingReq.setPageNo(pageNo);
        pagingReq.setPageSize(10);
        pagingReq.setStatusType(statusType);
        lifePlusRepository.findDineOrderByUserId(pagingReq).compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<List<DineOrderListResp>>() {
                    @Override
                    public void accept(List<DineOrderListResp> data) throws Exception {
                        getView().onFindDineOrderList(data);
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
    /**
     * Same request as the two-argument overload, but the caller picks the page size.
     */
    public void findDineOrderByUserId(int pageNo,int pageSize, int statusType){
        PagingReq pagingReq =new PagingReq();
        pagingReq.setUserId(LifePlusApplication.getInstance().user.getId());
        pagingReq.setPageNo(pageNo);
        pagingReq.setPageSize(pageSize);
        pagingReq.setStatusType(statusType);
        lifePlusRepository.findDineOrderByUserId(pagingReq).compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<List<DineOrderListResp>>() {
                    @Override
                    public void accept(List<DineOrderListResp> data) throws Exception {
                        getView().onFindDineOrderList(data);
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
    /**
     * The order is passed in only so it can be handed back with the server time, letting the view
     * compare that time against this order.
     */
    public void getSystemTime(DineOrderListResp dineOrderListResp){
        lifePlusRepository.getSystemTime().compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long date) throws Exception {
                        getView().getSystemTimeSuccess(date,dineOrderListResp);
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
    /**
     * Cancels a dine order by id.
     */
    public void cancelDineOrder(String id){
        lifePlusRepository.cancelDineOrder(new IdReq(id)).compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getView().onCancelDineOrder();
                        // Posted after the view callback, and only on success, so listeners
                        // recount unread items once the cancel is confirmed.
                        EventBus.getDefault().post(new PayUnreadEvent());
                    }
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
    /**
     * Cancels a group-buy order, sending the user id from UserInfoUtils with the order id. On
     * success it reports through the same onCancelDineOrder callback as a dine order cancel.
     */
    public void cancelGroupBuyOrder(String id){
        lifePlusRepository.cancelGroupBuyOrder(new GroupBuyOrderCancelReq(id,UserInfoUtils.userId())).compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(o -> {
                    getView().onCancelDineOrder();
                    EventBus.getDefault().post(new PayUnreadEvent());
                },e -> {
                    if(isAttach()){
                        getView().showError(e.getMessage());
                    }
                });
    }
    public void deleteDineOrder(String id){
        IdReq idReq =new IdReq(id);
        // Subscribes with HttpResultObserver built on the view instead of a Consumer pair, so
        // errors are left to that observer and only success is handled here.
        lifePlusRepository.deleteDineOrder(idReq).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<Object>(getView()) {
            @Override
            public void onNext(Object data) {
                getView().deleteDineOrderSuccess();
            }
        });
    }

    /**
     * The type argument is sent as the model id, and id, turned into a decimal string, is sent as
     * the type. For example, id 5 sends type "5".
     */
    public void hiddenRedPointByUser(String type ,int id){
        // An id of 0 skips the request and only posts the event. A nonzero id posts the event
        // after the server confirms.
        if(id!=0){
            RedPointDismissReq redPointDismissReq =new RedPointDismissReq();
            redPointDismissReq.setModelId(type);
            redPointDismissReq.setType(id+"");
            lifePlusRepository.hiddenRedPointByUser(redPointDismissReq).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<Object>(getView()) {
                @Override
                public void onNext(Object data) {
                    EventBus.getDefault().post(new PayUnreadEvent());
                }
            });
        }else {
            EventBus.getDefault().post(new PayUnreadEvent());
        }
    }
}
