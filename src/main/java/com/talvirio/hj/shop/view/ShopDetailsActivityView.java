/*
 * Declares the callbacks a shop-details view implements, on top of BaseView, for shop data,
 * trolley contents and trolley updates.
 */
package com.talvirio.hj.shop.view;

import android.view.View;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.custom.AddWidget;
import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.data.resp.ShoppingTrolleyResp;

public interface ShopDetailsActivityView extends BaseView {


    void fetchFoodListSuccess(ShopDetailResp shopDetailResp);

    void fetchShopTrolleySuccess(int shopId, ShoppingTrolleyResp resp);

    void clearCarSuccess();

    /**
     * The AddWidget and View arrive along with the item and both flags, so the implementation can
     * act on them directly.
     */
    void updateUserCardSuccess(ShopTrolleyItemBean trolleyItemBean, UpdateType addType, boolean isAdd, AddWidget addWidget, View v);

    /**
     * Only a position is given, so the affected entry is found by index.
     */
    void updateTrolleyUnsuccess(int position);
}
