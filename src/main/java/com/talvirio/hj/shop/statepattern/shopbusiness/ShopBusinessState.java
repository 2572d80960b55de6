/*
 * Set of user actions on a shop page whose outcome depends on whether the shop can take orders.
 * ShopOpenContext holds one implementation and forwards each call to it. An implementation either
 * performs the action, explains by toast why it is blocked, or ignores it.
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

public interface ShopBusinessState {
    void confirmOrder(Context context, int shopId);

    void cantConfirmOrder(String errMsg);

    void clearCar(IShopTrolleyUpdate iShopTrolleyUpdate, int shopId);

    void turnFoodDetail(Context context, FoodDetailBean dishInfoBean, double freeBoxFeePrice);

    void selectSpec(FragmentActivity activity, FoodDetailBean dishInfoBean, int[] fristSelectId, SerializableMap<List<GoodsSpecItem>> serializableMap);

    void showShopState();

    /**
     * rootView may be null, because ShopOpenContext's shorter overload passes null.
     */
    void onAddClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId, int position, View rootView);

    void onSubClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId);
}
