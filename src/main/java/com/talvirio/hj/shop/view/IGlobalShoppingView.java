package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;

import java.util.List;

public interface IGlobalShoppingView extends BaseView {
    void onGlobalCartsDataSuccess(List<GlobalShopingResp> globalShopingResp);


    /**
     * Reports the cart id, dish id and token of the deleted entry.
     */
    void onDeleteDishesSuccess(int sellId, int dishId, String specIds);

    void clearCarSuccess();
}
