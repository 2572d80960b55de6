/*
 * Drives an order list screen by sending order actions to the server and reporting each outcome to
 * the view. Each public method builds a request from the signed-in user's id or a given order id,
 * sends it through the repository, and calls one success method on the view, or passes the
 * throwable's message to showError. The repository is only set in onViewAttached, so no request
 * method may run before a view is attached. Most calls compose RxUtil.applyDispose with the view,
 * but the two timeout-cancel calls and againUserCart do not.
 */
package com.talvirio.hj.serve.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.bean.ShopOrderModalsBean;
import com.talvirio.hj.serve.data.bean.UnderLineOrderModalsBean;
import com.talvirio.hj.serve.data.req.GetAllOrderReq;
import com.talvirio.hj.serve.data.req.IdReq;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.view.IServiceNewView;

/**
 * Silences the lint warning for discarding the Disposable that each subscribe call below returns.
 */
@SuppressLint("CheckResult")
public class ServiceNewPresenter extends BasePresenter<IServiceNewView> {

    /**
     * Stays null until onViewAttached runs; every request method dereferences it.
     */
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void cancelTimeoutOrderByUserId(){
        // Reads the id straight from the application's current user with no empty check, so a user
        // must be signed in before this is called.
        UserIdReq req = new UserIdReq(LifePlusApplication.getInstance().user.getId());
        lifePlusRepository.cancelTimeoutOrderByUserId(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderResps -> {
                            // The response body is ignored; the view only learns that the call
                            // succeeded, and only while it is still attached.
                            if(isAttach()){ getView().cancelAllTimeoutOrderSuccess(); }
                        }  ,  throwable -> {
                            if(isAttach()){
                                getView().showError(throwable.getMessage());
                            }
                        });

    }

    /**
     * Does the same as cancelTimeoutOrderByUserId for dine orders, with its own endpoint and
     * success callback.
     */
    public void cancelAllTimeoutDineOrder(){
        UserIdReq req = new UserIdReq(LifePlusApplication.getInstance().user.getId());
        lifePlusRepository.cancelTimeoutDineOrder(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderResps -> {
                    if(isAttach()){ getView().cancelAllTimeoutDineOrderSuccess(); }
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }


    /**
     * Always asks for the first page (pageNo 0) with 10 items, so only those 10 orders reach the
     * view. Both branches hide loading, but this method never shows it.
     */
    public void getOrderList(){
        GetAllOrderReq req = new GetAllOrderReq();
        req.setUserId(LifePlusApplication.getInstance().user.getId());
        req.setPageNo(0);
        req.setPageSize(10);
        lifePlusRepository.getAllOrderList(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    // Unlike the error branch, the success branch calls the view without checking
                    // isAttach.
                    getView().hideLoading();
                    getView().getOrderListSuccess(resp);
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().hideLoading();
                        getView().showError(throwable.getMessage());
                    }
                });

    }

    /**
     * Loading is shown before the request and hidden on both success and failure.
     */
    public void confirmReceipt(String orderId){
        getView().showLoading();
        lifePlusRepository.confirmReceipt(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().hideLoading();
                    getView().confirmReceiptSuccess();
                }  ,  throwable -> {
                    // hideLoading runs before the isAttach check, so it is called even after the
                    // view is detached.
                    getView().hideLoading();
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Uses the rider-location endpoint only for its order state. It passes orderId and shopId back
     * with that state, so the view gets all three together in one callback.
     */
    public void sureOrderState(String orderId,int shopId){
        lifePlusRepository.locationRiderAndState(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().sureOrderState(resp.getOrderState(), orderId, shopId);
                }  ,  throwable -> {
                    getView().hideLoading();
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * type is not sent to the server. It is only echoed to orderCancelOrRefundSuccess, so the
     * caller can tell which action finished.
     */
    public void cancelOrderOrRefund(String orderId,int type){
        getView().showLoading();
        lifePlusRepository.cancelOrderOrRefund(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().hideLoading();
                    getView().orderCancelOrRefundSuccess(type);
                }  ,  throwable -> {
                    getView().hideLoading();
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void againUserCart(String orderId){
        // With no signed-in user the method returns silently, and the view gets no callback.
        if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().user)) {
            return;
        }
        OrderIdReq req = new OrderIdReq(orderId);
        lifePlusRepository.againUserCart(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Boolean>(getView()) {
                    @Override
                    public void onNext(Boolean status) {
                        getView().againUserCartSuccess(status);
                    }
                });
    }

    /**
     * The bean is not sent. It is handed back unchanged together with the server time, so the view
     * gets both in one callback.
     */
    public void getSystemTime(ShopOrderModalsBean bean){
        lifePlusRepository.getSystemTime()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().getSystemTimeSuccess(resp, bean);
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * An overload of the method above for offline order beans; the request and the error handling
     * are the same.
     */
    public void getSystemTime(UnderLineOrderModalsBean bean){
        lifePlusRepository.getSystemTime()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().getSystemTimeSuccess(resp, bean);
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * The response is ignored; onRequestRefound only signals success.
     */
    public void requestRefound(String orderId){
        lifePlusRepository.requestRefound(new OrderIdReq(orderId))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().onRequestRefound();
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Cancels a dine order by plain id through IdReq, not through the OrderIdReq used by the other
     * order calls.
     */
    public void cancelDineOrder(String id){
        lifePlusRepository.cancelDineOrder(new IdReq(id))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(resp -> {
                    getView().onCancelDineOrder();
                }  ,  throwable -> {
                    if(isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

}
