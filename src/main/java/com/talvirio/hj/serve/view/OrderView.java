/*
 * Declares the callbacks for an order list: loading, system time, receipt, deletion, cancel or
 * refund, re-adding to the cart, timeout cleanup and order state.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.OrderResp;

import java.util.List;

public interface OrderView extends BaseView {
    void getOrderListSuccess(List<OrderResp> orderResps);
    /**
     * Delivers a system time and one OrderResp together in a single call.
     */
    void  getSystemTimeSuccess(Long systemTime, OrderResp orderResp);
    void confirmReceiptSuccess();
    void deleteSendOrderSuccess();
    void orderCancelOrRefundSuccess(int type);//申请售后成功
    void  againUserCartSuccess(Boolean respBean);
    void cancelAllTimeoutOrderSuccess();
    /**
     * Takes two separate int codes, type and marketingOrderType, together with the order state and
     * id.
     */
    void  sureOrderState(String orderState,String orderId,int type,int marketingOrderType);

}
