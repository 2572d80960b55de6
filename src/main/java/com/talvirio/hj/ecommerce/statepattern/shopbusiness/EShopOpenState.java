/*
 * Business state for a shop that is open and delivers to the user, in which each action does its
 * real work. Order confirmation opens ShopConfirmActivity, and the detail and spec actions open
 * EGoodDetailActivity or ESpecDialogFragment. Cart changes go through the EShopTrolleyUpdate
 * presenter with an UpdateType, and a failed confirmation shows the supplied tip. EShopOpenContext
 * uses it for both the open key and the in-delivery-range key.
 */
package com.talvirio.hj.ecommerce.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.ecommerce.activity.EGoodDetailActivity;
import com.talvirio.hj.ecommerce.activity.ShopConfirmActivity;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.fragment.ESpecDialogFragment;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;

import java.util.List;

public class EShopOpenState implements EShopBusinessState {
    @Override
    public void confirmOrder(Context context, int shopId) {
        ShopConfirmActivity.Companion.gotoPage(context, shopId);
    }

    @Override
    public void cantConfirmOrder(String tip) {
        // Shows the caller's tip as a normal toast, whereas EShopCloseState replaces it with its
        // own centered message.
        ToastUtil.showToast(tip);
    }

    @Override
    public void clearCar(EShopTrolleyUpdate iShopShopTrolleyUpdate,int shopId) {
        iShopShopTrolleyUpdate.clearUserCar(shopId);
    }

    @Override
    public void turnFoodDetail(Context context, GoodsListBean goodsListBean, double sellSendPrice, String deliveryAddress, String sellName) {
        EGoodDetailActivity.goToPage(context, goodsListBean, sellSendPrice, deliveryAddress, sellName);
    }

    @Override
    public void selectSpec(FragmentActivity fragmentActivity, GoodsListBean shopRepertoryBean, int[] carLocation, SerializableMap<List<EGoodsSpecItem>> foodSpecList) {
        ESpecDialogFragment.showSpecificationDialog(fragmentActivity, shopRepertoryBean,carLocation,foodSpecList);
    }

    /**
     * Nothing is reported while the shop is open.
     */
    @Override
    public void showShopState() {

    }

    @Override
    public void onAddClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId, int position, View curView) {
        // curView is null when the call came through EShopOpenContext's overload without a view.
        iShopShopTrolleyUpdate.updateShopShoppingCart(shopId,shopRepertoryBean, addSubWidget, UpdateType.ADD, position, curView);
    }

    @Override
    public void onSubClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId) {
        // Subtraction has no list position or view here, so 0 and null are passed in their place.
        iShopShopTrolleyUpdate.updateShopShoppingCart(shopId,shopRepertoryBean, addSubWidget,UpdateType.SUBTRACT,0, null);
    }
}
