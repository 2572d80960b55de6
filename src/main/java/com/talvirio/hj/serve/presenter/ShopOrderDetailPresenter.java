/*
 * Loads one shop order and lets the user cancel or confirm it. getShopOrderDetail fetches the
 * detail. cancelOrder and shopConfirm first check for a signed-in user and open the login screen
 * if there is none; otherwise they post the order id. All three subscribe with an
 * HttpResultObserver built with the view and override only onNext, so errors are handled by that
 * observer. Nothing here composes applyDispose.
 */
package com.talvirio.hj.serve.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.ShopOrderCancelReq;
import com.talvirio.hj.serve.data.req.ShopOrderDetailReq;
import com.talvirio.hj.serve.data.resp.ShopOrderDetailResp;
import com.talvirio.hj.serve.view.IShopOrderDetailView;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

public class ShopOrderDetailPresenter extends BasePresenter<IShopOrderDetailView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * Unlike the two actions below, this call does no login check.
     */
    public void getShopOrderDetail(String orderId) {
        ShopOrderDetailReq req = new ShopOrderDetailReq(orderId);
        lifePlusRepository.getShopOrderDetail(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopOrderDetailResp>(getView()) {
                    @Override
                    public void onNext(ShopOrderDetailResp resp) {
                        getView().getOrderDetailCallBack(resp);
                    }

                });

    }

    public void cancelOrder(String orderId) {
        if (UserInfoUtils.userIsNull()) {
            // Sends the user to log in and returns; the view gets no callback, and nothing is
            // retried after login.
            RouterManager.startLoginActivity(getContext());
            return;
        }
        ShopOrderCancelReq req = new ShopOrderCancelReq();
        req.setOrderId(orderId);
        lifePlusRepository.shopCancelReq(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<String>(getView()) {
                    @Override
                    public void onNext(String s) {
                        getView().cancelOrderCallBack();
                    }

                });

    }

    public void shopConfirm(String orderId) {
        if (UserInfoUtils.userIsNull()) {
            RouterManager.startLoginActivity(getContext());
            return;
        }
        // Confirm reuses ShopOrderCancelReq, and only the order id is set.
        ShopOrderCancelReq req = new ShopOrderCancelReq();
        req.setOrderId(orderId);
        lifePlusRepository.shopConfirm(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<String>(getView()) {
                    @Override
                    public void onNext(String s) {
                        // Confirm success is reported through the same cancelOrderCallBack as
                        // cancel, so the view cannot tell the two apart from the callback alone.
                        getView().cancelOrderCallBack();
                    }

                });

    }
}
