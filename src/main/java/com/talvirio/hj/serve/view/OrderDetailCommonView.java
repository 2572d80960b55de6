/*
 * Declares the shared callbacks for order detail screens: system time, cancel or refund, progress,
 * receipt and order state.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.OrderProgressResp;

public interface OrderDetailCommonView extends BaseView {
    void  getSystemTimeSuccess(Long systemTime);
    void cancelOrRefundSuccess(int type);

    void showOrderProgress(OrderProgressResp orderProgressResp);

    void confirmReceiptSuccess();

    /**
     * Unlike OrderView and IServiceNewView, this takes a view id instead of an order id.
     */
    void sureOrderState(String orderState, int viewId);
}
