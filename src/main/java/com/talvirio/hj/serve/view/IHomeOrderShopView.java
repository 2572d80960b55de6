/*
 * Declares callbacks for a loaded list of shop orders and for a cancelled order.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.ShopOrderListResp;

import java.util.List;

public interface  IHomeOrderShopView extends BaseView {

    void orderListCallBack( List<ShopOrderListResp> respList);
    void  cancelOrderCallBack();
}
