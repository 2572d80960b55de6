/*
 * Blocks every shop action while the shop cannot take orders. Each method, whatever its arguments,
 * only shows a centered toast explaining why. The same class serves both the closed shop and the
 * out-of-range address, told apart by the mark given at construction.
 */
package com.talvirio.hj.shop.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;

import java.util.List;

public class ShopCloseState implements ShopBusinessState {
    /**
     * Key from ShopOpenContext naming the reason. ShopOpenContext creates one instance with
     * KEY_SHOP_CLOSE and one with KEY_OUT_DELIVERY.
     */
    private String strMark;
    public ShopCloseState(String strMark) {
        this.strMark = strMark;
    }

    @Override
    public void confirmOrder(Context context, int shopId) {
        showToast();
    }

    /**
     * errMsg is ignored here; the reason shown comes from the mark instead.
     */
    @Override
    public void cantConfirmOrder(String errMsg) {
        showToast();
    }

    @Override
    public void clearCar(IShopTrolleyUpdate iShopTrolleyUpdate, int shopId) {
        showToast();
    }

    @Override
    public void turnFoodDetail(Context context, FoodDetailBean dishInfoBean, double freeBoxFeePrice) {
        showToast();
    }

    @Override
    public void selectSpec(FragmentActivity activity, FoodDetailBean dishInfoBean, int[] fristSelectId, SerializableMap<List<GoodsSpecItem>> serializableMap) {
        showToast();
    }

    @Override
    public void showShopState() {
        showToast();
    }

    @Override
    public void onAddClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId, int position, View rootView) {
        showToast();
    }

    @Override
    public void onSubClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId) {
        showToast();
    }

    /**
     * Only a mark equal to KEY_SHOP_CLOSE gives the closed-shop message. KEY_OUT_DELIVERY, any
     * other value and null all give the out-of-delivery-range message.
     */
    private void showToast() {
        if (StrUtils.isEquals(ShopOpenContext.KEY_SHOP_CLOSE, strMark)) {
            ToastUtil.showToastCenter("此商铺已打烊不能下单");
        } else {
            ToastUtil.showToastCenter("超出配送范围不能下单");
        }
    }
}
