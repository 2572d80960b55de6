/*
 * Null-object state that ShopOpenContext uses before shop data has loaded. Every action is
 * accepted and does nothing, so taps, order confirmation and cart changes are dropped instead of
 * failing on a missing state.
 */
package com.talvirio.hj.shop.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;

import java.util.List;

public class ShopEmptyState implements ShopBusinessState {
    @Override
    public void confirmOrder(Context context, int shopId) {

    }

    @Override
    public void cantConfirmOrder(String errMsg) {

    }

    @Override
    public void clearCar(IShopTrolleyUpdate iShopTrolleyUpdate, int shopId) {

    }

    @Override
    public void turnFoodDetail(Context context, FoodDetailBean dishInfoBean, double freeBoxFeePrice) {

    }

    @Override
    public void selectSpec(FragmentActivity activity, FoodDetailBean dishInfoBean, int[] fristSelectId, SerializableMap<List<GoodsSpecItem>> serializableMap) {

    }

    /**
     * Shows no toast either, unlike the closed state. The user gets no feedback until setShopState
     * or setShopDeliveryState replaces this state.
     */
    @Override
    public void showShopState() {

    }

    @Override
    public void onAddClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId, int position, View rootView) {

    }

    @Override
    public void onSubClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId) {

    }
}
