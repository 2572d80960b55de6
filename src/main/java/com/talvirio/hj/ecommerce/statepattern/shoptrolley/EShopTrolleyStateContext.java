/*
 * Holds the trolley's current behaviour object and forwards checkout clicks and price refreshes to
 * it. Three behaviours are built once per instance and kept in a map, and the current one starts
 * as the empty-cart behaviour. refreshTrolleyState swaps the current behaviour, so callers should
 * run it before confirmOrder or refreshTrolleyPrice for those calls to act on the latest cart.
 */
package com.talvirio.hj.ecommerce.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 超市购物车商品状态设计定义类
 *
 */

public class EShopTrolleyStateContext {
    //购物车商品为空的状态
    private static final String KEY_TROLLEY_EMPTY = "KEY_TROLLEY_EMPTY";
    //购物车商品不够起送的状态
    private static final String KEY_TROLLEY_NOT_ENOUGH = "KEY_TROLLEY_NOT_ENOUGH";
    //购物车商品够起送的状态
    private static final String KEY_TROLLEY_ENOUGH = "KEY_TROLLEY_ENOUGH";

    /**
     * Never null after construction, since every map lookup uses a key put in initTrolleyState.
     */
    private EShopTrolleyState shopTrolleyState; //状态体
    private Map<String, EShopTrolleyState> stateMap; //状态集合

    public EShopTrolleyStateContext() {
        // Must run before the lookup below, or stateMap would still be null and the lookup would
        // throw.
        initTrolleyState(); //初始化状态集合
        //默认状态为空状态
        shopTrolleyState = stateMap.get(KEY_TROLLEY_EMPTY);
    }

    /**
     * 初始化状态集合
     */
    private void initTrolleyState() {
        stateMap = new HashMap<String, EShopTrolleyState>();
        stateMap.put(KEY_TROLLEY_EMPTY, new EShopGoodsEmptyState());
        stateMap.put(KEY_TROLLEY_NOT_ENOUGH, new EShopGoodsNotEnoughState());
        stateMap.put(KEY_TROLLEY_ENOUGH, new EShopGoodsEnoughState());
    }

    /**
     * 刷新商品状态
     *
     * @param hasGoods
     * @param startSendPrice
     * @param totalPrice
     */
    public void refreshTrolleyState(boolean hasGoods, double startSendPrice, double totalPrice) {
        // No goods selects the empty behaviour and any goods selects the enough behaviour,
        // whatever the two prices are.
        if (!hasGoods) {
            shopTrolleyState = stateMap.get(KEY_TROLLEY_EMPTY);
        } else {
            shopTrolleyState = stateMap.get(KEY_TROLLEY_ENOUGH);
        }
    }

    /**
     * 结算
     *
     * @param listener
     * @param startSendPrice
     * @param totalPrice
     */
    public void confirmOrder(OnConfirmOrderListener listener,
                             double startSendPrice, double totalPrice, Context context) {
        shopTrolleyState.confirmOrder(listener, startSendPrice, totalPrice, context);
    }

    /**
     * 刷新购物车金额
     *
     * @param tvSendTip
     * @param rlConfirm
     * @param startSendPrice
     * @param totalPrice
     * @param context
     */
    public void refreshTrolleyPrice(TextView tvSendTip, RelativeLayout rlConfirm, double startSendPrice, double totalPrice, Context context) {
        shopTrolleyState.refreshTrolleyPrice(tvSendTip, rlConfirm, startSendPrice, totalPrice, context);
    }
}
