/*
 * Presenter for the user's order list and the actions started from it: listing, state checks,
 * cancel or refund, receipt confirmation, server time, re-adding to cart, deletion and red-point
 * dismissal. Each method sends one request through LifePlusRepository and forwards the result to
 * OrderView. The list and order actions read the user id straight from LifePlusApplication and
 * need a logged-in user. Actions that change an order's payment state post PayUnreadEvent after
 * their success callback so badge counts can refresh. A typical flow is sureOrderState first, then
 * cancelOrderOrRefund with the same echoed arguments.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.badge.data.req.RedPointDismissReq;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.mine.data.req.GetOrderReq;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;
import com.talvirio.hj.serve.view.OrderView;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The Disposable returned by each subscribe call below is not stored in any field.
 */
@SuppressLint("CheckResult")
public class OrderPresenter extends BasePresenter<OrderView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        // Every request method uses this field, so they rely on this hook having run first.
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void cancelTimeoutOrderByUserId(){
        // The user is dereferenced directly, so a null user throws here before any request is
        // sent.
        UserIdReq req = new UserIdReq(LifePlusApplication.getInstance().user.getId());
        // Unlike the list calls, this subscription has no applyDispose composed on it.
        lifePlusRepository.cancelTimeoutOrderByUserId(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getView().cancelAllTimeoutOrderSuccess();
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }
    /**
     * This overload leaves the page size unset, so the request carries whatever GetOrderReq holds
     * by default.
     */
    public void getOrderList(int pageNow, int statusType) {
        GetOrderReq req = new GetOrderReq();
        req.setUserAccountId(LifePlusApplication.getInstance().user.getId());
        req.setPageNow(pageNow);
        req.setStatusType(statusType);
        lifePlusRepository.getUserOrderList(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<List<OrderResp>>() {
                    @Override
                    public void accept(List<OrderResp> list) throws Exception {
                        getView().getOrderListSuccess(list);
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }
    /**
     * Same as the overload above, but with an explicit pageSize.
     */
    public void getOrderList(int pageNow, int pageSize, int statusType) {
        GetOrderReq req = new GetOrderReq();
        req.setUserAccountId(LifePlusApplication.getInstance().user.getId());
        req.setPageNow(pageNow);
        req.setPageSize(pageSize);
        req.setStatusType(statusType);
        lifePlusRepository.getUserOrderList(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<List<OrderResp>>() {
                    @Override
                    public void accept(List<OrderResp> list) throws Exception {
                        getView().getOrderListSuccess(list);
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Only orderId is sent. The type and marketingOrderType are echoed back with it so the view can
     * go on with the cancel or refund it asked for.
     */
    public void sureOrderState(String orderId, int type, int marketingOrderType){
        // This reuses the rider location endpoint, and only the state from its response is
        // forwarded.
        lifePlusRepository.locationRiderAndState(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<UpdateOrderStateResp>() {
                    @Override
                    public void accept(UpdateOrderStateResp updateOrderStateResp) throws Exception {
                        // orderId is echoed along with type and marketingOrderType so the view can
                        // pass all of them on to cancelOrderOrRefund.
                        getView().sureOrderState(updateOrderStateResp.getOrderState(), orderId, type, marketingOrderType);
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void cancelOrderOrRefund(String orderId, int type, int marketingOrderType){
        // Only marketing order type 1 goes to the regular cancel or refund endpoint; every other
        // value is treated as a spike order.
        if (marketingOrderType == 1){
            //立即购买单取消订单
            lifePlusRepository.cancelOrderOrRefund(new OrderIdReq(orderId))
                    .compose(RxUtil.applySchedulers())
                    .compose(RxUtil.applyDispose(getView()))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // type only comes back in the callback; it is never sent to the
                            // server.
                            getView().orderCancelOrRefundSuccess(type);
                            //更新小红点数量
                            EventBus.getDefault().post(new PayUnreadEvent());
                        }
                    }, throwable -> {
                        if(isAttach()){
                            getView().showError(throwable.getMessage());
                        }
                    });
        }else{
            //秒杀订单取消订单
            lifePlusRepository.cancelSpikeOrder(new OrderIdReq(orderId))
                    .compose(RxUtil.applySchedulers())
                    .compose(RxUtil.applyDispose(getView()))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            getView().orderCancelOrRefundSuccess(type);
                            //更新小红点数量
                            EventBus.getDefault().post(new PayUnreadEvent());
                        }
                    }, throwable -> {
                        if (isAttach()) {
                            // An error whose message contains that fixed text is not shown. A null
                            // or empty message is still shown, so showError may receive null.
                            if (TextUtils.isEmpty(throwable.getMessage())
                                    || !throwable.getMessage().contains("取消秒杀订单异常")) {
                                getView().showError(throwable.getMessage());
                            }
                        }
                    });
        }


    }

    public void confirmReceipt(String orderId) {
        // Unlike the detail screen's version, this does not call showLoading first.
        lifePlusRepository.confirmReceipt(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getView().confirmReceiptSuccess();

                        //更新小红点数量
                        EventBus.getDefault().post(new PayUnreadEvent());
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void getSystemTime(OrderResp order){
        lifePlusRepository.getSystemTime()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The order passed in is handed back with the server time, so the view
                        // knows which row the time is for.
                        getView().getSystemTimeSuccess(aLong, order);
                    }
                }, throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }
    public void againUserCart(String orderId) {
        // With no user, this returns silently, with no request and no callback.
        if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().user)) {
            return;
        }
        OrderIdReq req = new OrderIdReq(orderId);
        lifePlusRepository.againUserCart(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Boolean>(getView()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        getView().againUserCartSuccess(aBoolean);
                    }
                });
    }

    public void deleteSendOrder(String orderId) {
        OrderIdReq req = new OrderIdReq(orderId);
        // Deletion posts no badge event, unlike cancel or receipt.
        lifePlusRepository.deleteSendOrder(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        getView().deleteSendOrderSuccess();
                    }
                });
    }

    public void hiddenRedPointByUser(String modelId, int type) {

        // Type 0 posts the badge event without any server call. Any other type is sent as its
        // decimal string, and the event is posted only after the server succeeds.
        if (type != 0) {
            RedPointDismissReq req = new RedPointDismissReq();
            req.setModelId(modelId);
            req.setType(type + "");
            lifePlusRepository.hiddenRedPointByUser(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new HttpResultObserver<Object>(getView()) {
                        @Override
                        public void onNext(Object o) {
                            EventBus.getDefault().post(new PayUnreadEvent());
                        }
                    });
        } else {
            EventBus.getDefault().post(new PayUnreadEvent());
        }
    }
}
