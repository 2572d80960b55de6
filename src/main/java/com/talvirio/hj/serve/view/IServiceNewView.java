/*
 * Declares the callbacks for an all-orders screen that holds offline, shop and dine orders: list
 * loading, system time, receipt, cancel or refund, re-adding to the cart, and timeout cleanup.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.bean.ShopOrderModalsBean;
import com.talvirio.hj.serve.data.bean.UnderLineOrderModalsBean;
import com.talvirio.hj.serve.data.resp.AllOrderResp;

public interface IServiceNewView extends BaseView {

    void getOrderListSuccess(AllOrderResp allOrderResp);

    /**
     * These two overloads differ only in the bean type. Java picks one from the static type of the
     * second argument, so passing a bare null there is ambiguous and will not compile.
     */
    void getSystemTimeSuccess(Long systemTime, UnderLineOrderModalsBean orderResp);
    void getSystemTimeSuccess(Long systemTime, ShopOrderModalsBean orderResp);

    void confirmReceiptSuccess();

    void orderCancelOrRefundSuccess(int type);

    void againUserCartSuccess(Boolean respBean);

    void cancelAllTimeoutOrderSuccess();

    void sureOrderState(String orderState, String orderId, int shopId);

    void onRequestRefound();

    void onCancelDineOrder();

    void cancelAllTimeoutDineOrderSuccess();
}
