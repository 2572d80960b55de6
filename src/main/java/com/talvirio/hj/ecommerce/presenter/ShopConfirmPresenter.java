/*
 * Presenter for an order-confirm screen. It reads the user's cart summary, places the order, loads
 * data for a chosen address and reads the red-point badge data. Each is a single request whose
 * result or error goes straight to the view. The first three use the shop repository set in
 * onViewAttached, while the badge request uses LifePlusRepository's instance. placeOrder alone
 * examines the response and routes it to one of three view callbacks.
 */
package com.talvirio.hj.ecommerce.presenter;

import android.text.TextUtils;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.ecommerce.data.req.AfterChoiceReq;
import com.talvirio.hj.ecommerce.data.req.ShopCreateOrderReq;
import com.talvirio.hj.ecommerce.data.resp.AfterChoiceResp;
import com.talvirio.hj.ecommerce.data.resp.ShopCreateOrderResp;
import com.talvirio.hj.ecommerce.view.IShopConfirmView;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.req.shop.ShopCountReq;
import com.talvirio.hj.shop.data.resp.shop.ShopCountResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

public class ShopConfirmPresenter extends BasePresenter<IShopConfirmView> {
    /**
     * Set in onViewAttached; getUserCart, placeOrder and afterChoiceAddress depend on it.
     */
    private ShopRepository mInstance;

    @Override
    protected void onViewAttached() {
        mInstance = ShopRepository.getInstance(getContext());
    }


    public void getUserCart(ShopCountReq req) {
        mInstance.getUserCart(req).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopCountResp>(getView()) {

                    @Override
                    public void onNext(ShopCountResp countResp) {
                        // The whole response goes to the view, with no further checks here.
                        getView().confirmDataCallBack(countResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so the failure reaches the user only
                        // through showErrorCallBack with the exception message.
                        if (e != null) {
                            getView().showErrorCallBack(e.getMessage());
                        }
                    }
                });
    }

    public void placeOrder(ShopCreateOrderReq req) {
        mInstance.placeOrder(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopCreateOrderResp>(getView()) {
                    @Override
                    public void onNext(ShopCreateOrderResp orderResp) {
                        // A non-empty distance-or-weight message wins over everything and goes to
                        // showChangedStatus, whatever the orderId.
                        if (EmptyUtils.isEmpty(orderResp.getDistanceOrWeightErrMsg())) {
                            // When there is no such message, a non-empty orderId is treated as
                            // success. An empty or null orderId, for example "", sends the whole
                            // response to showCreateOrderErrorCallBack.
                            if (!TextUtils.isEmpty(orderResp.getOrderId())) {
                                getView().placeOrderCallBack(orderResp);
                            } else {
                                getView().showCreateOrderErrorCallBack(orderResp);
                            }
                        } else {
                            getView().showChangedStatus(orderResp.getDistanceOrWeightErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            // Handled like getUserCart: super.onError is skipped and only the
                            // message is passed to the view.
                            getView().showErrorCallBack(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取选中的地址数据
     */
    public void afterChoiceAddress(AfterChoiceReq req) {
        mInstance.afterChoice(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<AfterChoiceResp>(getView()) {
                    @Override
                    public void onNext(AfterChoiceResp choiceResp) {
                        getView().afterChoiceAddressSuccess(choiceResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This error is reported as a centred toast instead of through the view.
                        ToastUtil.showTextToastCenter( e.getMessage());

                    }
                });
    }

    public void getBadgeViewNum() {
        // The stored user ID is narrowed to int because the request takes an int.
        UserIdReq req = new UserIdReq(UserInfoUtils.userId().intValue());
        LifePlusRepository.getInstance().findRedPointByUser(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<RedPointResp>(getView()) {
                    @Override
                    public void onNext(RedPointResp pointResp) {
                        getView().onFindRedPointSuccess(pointResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, and then the view is told so it can deal
                        // with the missing badge data.
                        super.onError(e);
                        getView().onFindRedPointError();
                    }
                });
    }
}
