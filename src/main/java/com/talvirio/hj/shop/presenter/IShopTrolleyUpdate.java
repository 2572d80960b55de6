/*
 * Contract for presenters that change one dish's cart count or clear one shop's cart.
 * FoodDetailPresenter implements it.
 */
package com.talvirio.hj.shop.presenter;

import android.view.View;

import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

public interface IShopTrolleyUpdate {

    void updateShopShoppingCart(int sellInfoId, DishInfoBean bean, AddSubWidget addSubWidget, UpdateType updateType, int position, View mainView);

    void clearUserCar(int sellInfoId);
}
