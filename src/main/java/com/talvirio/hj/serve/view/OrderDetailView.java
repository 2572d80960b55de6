/*
 * Declares callbacks for an order detail, a service phone string and a re-add to the cart.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;

import java.text.ParseException;

public interface OrderDetailView extends BaseView {
    /**
     * It declares ParseException, so an implementation may let a parse failure escape, and each
     * caller must catch or declare it.
     */
    void getOrderDetailSuccess(OrderDetailResp orderDetailResp) throws ParseException;
    void getUserServicePhone(String orderDetailResp);

    void againUserCartSuccess(Boolean respBean);

}
