/*
 * Declares callbacks for a loaded shop order detail and for a cancelled shop order.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.ShopOrderDetailResp;

public interface IShopOrderDetailView extends BaseView {
    void getOrderDetailCallBack(ShopOrderDetailResp resp);
    void cancelOrderCallBack();
}
