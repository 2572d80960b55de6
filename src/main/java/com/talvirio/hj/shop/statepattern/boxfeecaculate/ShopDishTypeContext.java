/*
 * Process-wide holder that picks how the cart totals and box fee are computed for a shop.
 * initState chooses between the only-dining strategy and the normal strategy, and
 * refreshShopTrolleyView forwards to whichever was chosen last. The instance is built lazily
 * through the holder class and starts with the normal strategy.
 */
package com.talvirio.hj.shop.statepattern.boxfeecaculate;

import android.app.Activity;
import android.widget.TextView;

import com.talvirio.hj.shop.adapter.ShopShoppingCartAdapter;
import com.talvirio.hj.shop.custom.ShopCarView;

import java.util.HashMap;
import java.util.Map;

public class ShopDishTypeContext {
    public static final String KEY_TYPE_NORMAL = "key_type_normal";
    private static final String KEY_TYPE_ONLY_DINING = "key_type_only_dining";
    private ShopDishTypeState shopDishTypeState;
    private Map<String, ShopDishTypeState> stateMap;

    private ShopDishTypeContext() {
        initShopState();
        //默认初始正常的
        initState(ShopStateConstant.SHOP_NORMAL);
    }

    private void initShopState() {
        stateMap = new HashMap<>();
        stateMap.put(KEY_TYPE_ONLY_DINING, new ShopOnlyDiningState());
        stateMap.put(KEY_TYPE_NORMAL, new ShopNormalState());
    }

    //干事的时候记得调用这个方法呀
    public void initState(String shopType) {
        // Only a shopType equal to "0" (case ignored) selects the only-dining strategy. "1", any
        // other value and null all fall back to normal. Because the instance is shared, the choice
        // stays in force until the next call.
        if (ShopStateConstant.SHOP_ONLY_DIDING.equalsIgnoreCase(shopType))
            shopDishTypeState = stateMap.get(KEY_TYPE_ONLY_DINING);
        else
            shopDishTypeState = stateMap.get(KEY_TYPE_NORMAL);
    }

    public static ShopDishTypeContext getInstance() {
        return ShopDishTypeContext.SingletonHolder.mInstance;
    }
    //计算盒子费  计算购物车总价
    //刷新购物车
    public void refreshShopTrolleyView(final int shopId,
                                       final double shopMinBoxFee,
                                       TextView tvBoxFee,
                                       Activity activity,
                                       ShopCarView shopCarView,
                                       ShopShoppingCartAdapter shoppingCartAdapter) {
        shopDishTypeState.refreshShopTrolleyView(shopId, shopMinBoxFee, tvBoxFee, activity, shopCarView, shoppingCartAdapter);
    }


    /**
     * The holder class defers building the instance until getInstance is first called.
     */
    private static class SingletonHolder {
        private static final ShopDishTypeContext mInstance = new ShopDishTypeContext();
    }
}
