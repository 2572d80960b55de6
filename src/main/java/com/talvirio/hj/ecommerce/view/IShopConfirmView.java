package com.talvirio.hj.ecommerce.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.ecommerce.data.resp.AfterChoiceResp;
import com.talvirio.hj.ecommerce.data.resp.ShopCreateOrderResp;
import com.talvirio.hj.shop.data.resp.shop.ShopCountResp;

/**
 * Description：确认订单视图回调
 */

public interface IShopConfirmView extends BaseView {

    /**
     * 显示数据不匹配时
     */
    public void showChangedStatus(String message);

    /**
     * 显示错误时
     * @param errorMessage 错误message
     */
    public void showErrorCallBack(String errorMessage);

    // 请求确认订单时的回调
    void confirmDataCallBack(ShopCountResp shopCountResp);

    // 请求创建订单后的回调
    void placeOrderCallBack(ShopCreateOrderResp resp);

    // 显示创建订单失败回调
    void showCreateOrderErrorCallBack(ShopCreateOrderResp resp);

    // 选择地址后回调
    void afterChoiceAddressSuccess(AfterChoiceResp resp);

    // 查找小红点成功回调
    void onFindRedPointSuccess(RedPointResp resp);

    // 查找小红点失败回调
    void onFindRedPointError();
}
