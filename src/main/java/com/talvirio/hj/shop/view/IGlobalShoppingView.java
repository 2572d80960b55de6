package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;

import java.util.List;

public interface IGlobalShoppingView extends BaseView {
    void onGlobalCartsDataSuccess(List<GlobalShopingResp> globalShopingResp);


    /**
     * Reports the shop id, dish id and spec ids of the deleted entry.
     */
    void onDeleteDishesSuccess(int sellId, int dishId, String specIds);

    void clearCarSuccess();
}
