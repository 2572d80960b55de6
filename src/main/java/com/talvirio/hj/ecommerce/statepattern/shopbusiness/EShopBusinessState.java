/*
 * Contract for every shop-page action whose outcome depends on the shop's business state: opening
 * a good's detail, choosing a spec, adding or removing items, clearing the cart and confirming an
 * order. EShopOpenContext holds one implementation and forwards each call to it, so the open,
 * closed and empty states each decide how to react.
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

public interface EShopBusinessState {

    void turnFoodDetail(Context context, GoodsListBean goodsListBean, double sellSendPrice, String deliveryAddress, String sellName);

    void selectSpec(FragmentActivity fragmentActivity, GoodsListBean shopRepertoryBean, int[] carLocation, SerializableMap<List<EGoodsSpecItem>> foodSpecList);//从详情页点击选择规格的时候， 或者菜单页

    void showShopState();

    void confirmOrder(Context context, int shopId);

    /**
     * Receives the message to show when an order cannot be confirmed; implementations may replace
     * it.
     */
    void cantConfirmOrder(String tip);

    void clearCar(EShopTrolleyUpdate iShopShopTrolleyUpdate,int shopId);

    void onAddClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId, int position, View curView);

    void onSubClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId);
}
