/*
 * Declares one callback that delivers a loaded list of OrderResp.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.OrderResp;

import java.util.List;

public interface ServiceView extends BaseView {
    void getOrderListSuccess(List<OrderResp> orderResps);

}
