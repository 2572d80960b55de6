package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;

public interface OrderDetailTraceView extends BaseView {

    void updateOrderStateSuccess(UpdateOrderStateResp orderDetailResp);

    void RefundSuccess();

    /**
     * Only the order state is passed, unlike the other sureOrderState variants.
     */
    void sureOrderState(String orderState);
}
