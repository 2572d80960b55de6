/*
 * Process-wide switch that routes shop-page actions to the state matching whether the shop can
 * take orders. initShopState builds one state per key, and the constructor starts in the empty
 * state. setShopState, setShopDeliveryState and setShopEmpty swap which state the forwarding
 * methods call. Open and in-range map to separate ShopOpenState instances. Closed and out-of-range
 * map to ShopCloseState instances carrying their own key, which picks the toast text.
 */
package com.talvirio.hj.shop.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopOpenContext {
    //商铺未打烊的情况
    private static final String KEY_SHOP_OPEN = "KEY_SHOP_OPEN";
    //商铺打烊的情况
    public static final String KEY_SHOP_CLOSE = "KEY_SHOP_CLOSE";
    //超出配送范围的情况
    public static final String KEY_OUT_DELIVERY = "KEY_OUT_DELIVERY";
    //还没有加载数据到的情况  默认啊
    private static final String KEY_SHOP_EMPTY = "KEY_SHOP_EMPTY";
    //配送范围
    private static final String KEY_SCOPE_DELIVERY = "KEY_SCOPE_DELIVERY";
    /**
     * The one active state. Every forwarding method below reads it, and each setter assigns a
     * non-null state, so it is set from construction onward.
     */
    private ShopBusinessState shopBusinessState;
    /**
     * Built in initShopState; each setter looks up its key here.
     */
    private Map<String, ShopBusinessState> stateMap;

    /**
     * initShopState must run before setShopEmpty, which reads the map.
     */
    private ShopOpenContext() {
        initShopState();
        //空对象
        setShopEmpty();
    }

    private void initShopState() {
        stateMap = new HashMap<>();
        stateMap.put(KEY_SHOP_OPEN, new ShopOpenState());
        stateMap.put(KEY_SHOP_CLOSE, new ShopCloseState(KEY_SHOP_CLOSE));
        stateMap.put(KEY_SHOP_EMPTY, new ShopEmptyState());
        stateMap.put(KEY_SCOPE_DELIVERY, new ShopOpenState());
        stateMap.put(KEY_OUT_DELIVERY, new ShopCloseState(KEY_OUT_DELIVERY));
    }


    public static ShopOpenContext getInstance() {
        return ShopOpenContext.SingletonHolder.mInstance;
    }


    public void turnFoodDetail(Context context, FoodDetailBean dishInfoBean, double freeBoxFeePrice) {
        shopBusinessState.turnFoodDetail(context, dishInfoBean, freeBoxFeePrice);
    }

    public void selectSpec(FragmentActivity activity, FoodDetailBean dishInfoBean, int[] fristSelectId, SerializableMap<List<GoodsSpecItem>> serializableMap) {
        shopBusinessState.selectSpec(activity, dishInfoBean, fristSelectId, serializableMap);
    }

    public void showShopState() {
        shopBusinessState.showShopState();
    }

    /**
     * Shares shopBusinessState with setShopDeliveryState, so whichever of the two runs last
     * decides the behaviour. For example, setShopState(true) followed by
     * setShopDeliveryState(false) leaves the out-of-range toast in force.
     */
    public void setShopState(boolean isShopOpen) {
        if (isShopOpen) {
            setShopOpen();
        } else {
            setShopClose();
        }
    }

    /**
     * An isInScope of true selects the open behaviour even if setShopState(false) ran earlier.
     */
    public void setShopDeliveryState(boolean isInScope) {
        if (isInScope) {
            setShopScopeOfDelivery();
        } else {
            setShopOutOfDelivery();
        }
    }

    /**
     * Public, so callers can drop back to the no-op state. The branch that creates a state only
     * runs if the key is missing from the map.
     */
    public void setShopEmpty() {
        ShopBusinessState shopEmptyState = stateMap.get(KEY_SHOP_EMPTY);
        if (EmptyUtils.isEmpty(shopEmptyState)) {
            shopEmptyState = new ShopEmptyState();
            stateMap.put(KEY_SHOP_EMPTY, new ShopEmptyState());
        }
        shopBusinessState = shopEmptyState;
    }

    /**
     * ShopOpenState has no fields, so the cached instance is reused on every switch.
     */
    private void setShopOpen() {
        ShopBusinessState shopOpenState = stateMap.get(KEY_SHOP_OPEN);
        if (EmptyUtils.isEmpty(shopOpenState)) {
            shopOpenState = new ShopOpenState();
            stateMap.put(KEY_SHOP_OPEN, new ShopOpenState());
        }
        shopBusinessState = shopOpenState;
    }

    private void setShopScopeOfDelivery() {
        ShopBusinessState shopState = stateMap.get(KEY_SCOPE_DELIVERY);
        if (EmptyUtils.isEmpty(shopState)) {
            shopState = new ShopOpenState();
            stateMap.put(KEY_SCOPE_DELIVERY, new ShopOpenState());
        }
        shopBusinessState = shopState;
    }

    private void setShopOutOfDelivery() {
        ShopBusinessState shopState = stateMap.get(KEY_OUT_DELIVERY);
        if (EmptyUtils.isEmpty(shopState)) {
            shopState = new ShopOpenState();
            stateMap.put(KEY_OUT_DELIVERY, new ShopCloseState(KEY_OUT_DELIVERY));
        }
        shopBusinessState = shopState;
    }

    private void setShopClose() {
        ShopBusinessState shopCloseState = stateMap.get(KEY_SHOP_CLOSE);
        if (EmptyUtils.isEmpty(shopCloseState)) {
            shopCloseState = new ShopCloseState(KEY_SHOP_CLOSE);
            stateMap.put(KEY_SHOP_CLOSE, new ShopCloseState(KEY_SHOP_CLOSE));
        }
        shopBusinessState = shopCloseState;
    }


    /**
     * Only ShopOpenState actually opens the confirm page; the other states show a toast or do
     * nothing.
     */
    public void confirmOrder(Context context, int shopId) {
        shopBusinessState.confirmOrder(context, shopId);
    }

    public void cantConfirmOrder(String errMsg) {
        shopBusinessState.cantConfirmOrder(errMsg);
    }

    public void clearCar(IShopTrolleyUpdate iShopTrolleyUpdate, int shopId) {
        shopBusinessState.clearCar(iShopTrolleyUpdate, shopId);
    }

    /**
     * Overload for callers without a root view; it forwards null as rootView.
     */
    public void onAddClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId, int position) {
        shopBusinessState.onAddClick(iShopTrolleyUpdate, widget, dishInfoBean, shopId, position, null);
    }

    public void onAddClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId, int position, View rootView) {
        shopBusinessState.onAddClick(iShopTrolleyUpdate, widget, dishInfoBean, shopId, position, rootView);
    }

    public void onSubClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId) {
        shopBusinessState.onSubClick(iShopTrolleyUpdate, widget, dishInfoBean, shopId);
    }

    /**
     * Class initialization runs the private constructor once, on the first getInstance call, even
     * when several threads make that first call at the same time.
     */
    private static class SingletonHolder {
        private static final ShopOpenContext mInstance = new ShopOpenContext();
    }
}
