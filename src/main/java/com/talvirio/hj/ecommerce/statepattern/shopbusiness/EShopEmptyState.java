/*
 * Inert business state in which every shop action does nothing, so taps on cart, spec, detail or
 * order controls are silently ignored. EShopOpenContext selects it in its constructor and through
 * setShopEmpty. This lets the forwarding methods run before the shop's open or delivery status is
 * set, until setShopState or setShopDeliveryState replaces it.
 */
package com.talvirio.hj.ecommerce.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;

import java.util.List;

public class EShopEmptyState implements EShopBusinessState {
    @Override
    public void confirmOrder(Context context, int shopId) {

    }

    @Override
    public void cantConfirmOrder(String tip) {

    }

    @Override
    public void clearCar(EShopTrolleyUpdate iShopShopTrolleyUpdate, int shopId) {

    }

    @Override
    public void turnFoodDetail(Context context, GoodsListBean goodsListBean, double sellSendPrice, String deliveryAddress, String sellName) {

    }

    @Override
    public void selectSpec(FragmentActivity fragmentActivity, GoodsListBean shopRepertoryBean, int[] carLocation, SerializableMap<List<EGoodsSpecItem>> foodSpecList) {

    }

    @Override
    public void showShopState() {

    }

    @Override
    public void onAddClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId, int position, View curView) {

    }

    @Override
    public void onSubClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId) {

    }
}
