/*
 * Presenter for the shop order list, which sends order list, cancel, confirm and red-point
 * requests through LifePlusRepository and hands the results back to IHomeOrderShopView. Every
 * method except hiddenRedPointByUser first checks for a logged-in user and opens the login screen
 * instead of sending anything. Fetched pages are filtered before the view sees them, so unpaid
 * orders older than lastTime are dropped. The repository field is set in onViewAttached, and every
 * request method uses it, so they rely on that hook having run first.
 */
package com.talvirio.hj.serve.presenter;

import android.util.Log;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.badge.data.req.RedPointDismissReq;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.serve.data.req.ShopOrderCancelReq;
import com.talvirio.hj.serve.data.req.ShopOrderListReq;
import com.talvirio.hj.serve.data.resp.ShopOrderListResp;
import com.talvirio.hj.serve.view.IHomeOrderShopView;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeOrderShopPresenter extends BasePresenter<IHomeOrderShopView> {
    private LifePlusRepository lifePlusRepository;
    /**
     * Window in milliseconds for keeping unpaid orders: 21600000 ms is 6 hours. The field is
     * public and mutable, so a caller can change the cutoff before the next fetch.
     */
    public long lastTime =21600000;
    @Override
    protected void onViewAttached() {
        // Each request method below dereferences this field; before this hook runs it is still
        // null.
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }
    public void getShopOrderList(int pageNow, String orderState){
        // With no user, no request is sent and no view callback fires; the login screen opens
        // instead.
        if (UserInfoUtils.userIsNull()){
            RouterManager.startLoginActivity(getContext());
            return;
        }
        // The page size is fixed at 10 here, so pageNow counts pages of 10 orders.
        ShopOrderListReq shopOrderListReq=new ShopOrderListReq(orderState,pageNow,10,UserInfoUtils.userId());
        lifePlusRepository.getShopOrderList(shopOrderListReq).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<List<ShopOrderListResp>>(getView()) {
            @Override
            public void onNext(List<ShopOrderListResp> shopOrderListResps) {
                // A null list ends the handler with no callback, so the view is not told about
                // that page at all.
                if (shopOrderListResps!=null){
                    List<ShopOrderListResp> filterList = new ArrayList<ShopOrderListResp>();
                    for (int i=0;i<shopOrderListResps.size();i++){
                        try {
                            ShopOrderListResp resp = shopOrderListResps.get(i);
                            // Orders in state "0" are kept only while still inside the lastTime
                            // window, and all other states are kept as they are. A null state
                            // makes equals throw, which the catch below handles by skipping that
                            // order.
                            if (resp.getOrderState().equals("0")){
                                // For example, an order created 5 hours ago gives 21600000 -
                                // 18000000 = 3600000 > 0 and is kept. One created 7 hours ago
                                // gives a negative value and is dropped. One exactly 6 hours old
                                // gives 0 and is dropped too.
                                long ellapseTime = System.currentTimeMillis() - resp.getCreateTime();
                                if ((lastTime - ellapseTime) >0){
                                    filterList.add(resp);
                                }
                            }else {
                                filterList.add(resp);
                            }
                        }catch (Exception ex){
                            Log.e("出错了", ex.getMessage());
                        }
                    }
                    // The filtered list can be empty when every order was dropped or failed.
                    getView().orderListCallBack(filterList);
                }
            }
        });
    }

    public void cancelOrder(String orderId){
        if (UserInfoUtils.userIsNull()){
            RouterManager.startLoginActivity(getContext());
            return;
        }
        ShopOrderCancelReq shopOrderCancelReq=new ShopOrderCancelReq();
        shopOrderCancelReq.setOrderId(orderId);
        // Only the order id is set on the request.
        lifePlusRepository.shopCancelReq(shopOrderCancelReq).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<String>(getView()) {
            @Override
            public void onNext(String s) {
                // Cancel and confirm both report through cancelOrderCallBack, so the view cannot
                // tell from the callback which of the two finished.
                getView().cancelOrderCallBack();
            }
        });
    }

    public void shopConfirm(String orderId){
        if (UserInfoUtils.userIsNull()){
            RouterManager.startLoginActivity(getContext());
            return;
        }
        ShopOrderCancelReq shopOrderCancelReq=new ShopOrderCancelReq();
        shopOrderCancelReq.setOrderId(orderId);
        // Confirm reuses the cancel request type, carrying just the order id, but goes to a
        // different endpoint.
        lifePlusRepository.shopConfirm(shopOrderCancelReq).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<String>(getView()) {
            @Override
            public void onNext(String s) {
                getView().cancelOrderCallBack();
            }
        });
    }

    public void hiddenRedPointByUser(String modelId, int type) {
        // Type 0 skips the server and only posts the badge event. Any other type is sent as its
        // decimal string, for example 3 becomes "3".
        if (type!=0){
            RedPointDismissReq req = new RedPointDismissReq();
            req.setModelId(modelId);
            req.setType(type + "");
            lifePlusRepository.hiddenRedPointByUser(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new HttpResultObserver<Object>(getView()) {
                        @Override
                        public void onNext(Object o) {
                            // The event is posted only after the server accepts the dismissal; on
                            // failure no event is posted.
                            EventBus.getDefault().post(new PayUnreadEvent());
                        }
                    });
        }else {
            EventBus.getDefault().post(new PayUnreadEvent());
        }

    }
}
