/*
 * Rejects every shop action with a centered toast and is used both for a closed shop and for an
 * address outside the delivery range. Each interface method ignores its arguments and calls
 * showToast, which picks the message from the mark given at construction. EShopOpenContext creates
 * two instances, one per mark.
 */
package com.talvirio.hj.ecommerce.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;

import java.util.List;

public class EShopCloseState implements EShopBusinessState {

    /**
     * Mark from EShopOpenContext: KEY_SHOP_CLOSE selects the closed-shop message, and any other
     * value, such as KEY_OUT_DELIVERY, selects the out-of-delivery-range message.
     */
    private String strMark;

    public EShopCloseState(String strMark) {
        this.strMark = strMark;
    }


    @Override
    public void confirmOrder(Context context, int shopId) {
        showToast();
    }

    @Override
    public void cantConfirmOrder(String tip) {
        // The caller's tip is not shown; the state's own message replaces it.
        showToast();
    }

    @Override
    public void clearCar(EShopTrolleyUpdate iShopShopTrolleyUpdate, int shopId) {
        showToast();
    }

    @Override
    public void turnFoodDetail(Context context, GoodsListBean goodsListBean, double sellSendPrice, String deliveryAddress, String sellName) {
        showToast();
    }

    @Override
    public void selectSpec(FragmentActivity fragmentActivity, GoodsListBean shopRepertoryBean, int[] carLocation, SerializableMap<List<EGoodsSpecItem>> foodSpecList) {
        showToast();
    }

    @Override
    public void showShopState() {
        showToast();
    }

    @Override
    public void onAddClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId, int position, View curView) {
        showToast();
    }

    @Override
    public void onSubClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId) {
        showToast();
    }

    /**
     * Centered toasts only, with no navigation or cart change, so the cart stays as it was.
     */
    private void showToast() {
        if(StrUtils.isEquals(EShopOpenContext.KEY_SHOP_CLOSE, strMark)){
            ToastUtil.showToastCenter("此商铺已打烊不能下单");
        }else {
            ToastUtil.showToastCenter("超出配送范围不能下单");
        }
    }
}
