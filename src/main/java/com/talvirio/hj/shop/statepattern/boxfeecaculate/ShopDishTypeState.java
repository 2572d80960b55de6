/*
 * Strategy contract for rebuilding the cart display. An implementation reads the shop's cart,
 * works out the totals and the box fee, and pushes them into the given views and adapter.
 */
package com.talvirio.hj.shop.statepattern.boxfeecaculate;

import android.app.Activity;
import android.widget.TextView;

import com.talvirio.hj.shop.adapter.ShopShoppingCartAdapter;
import com.talvirio.hj.shop.custom.ShopCarView;

public interface ShopDishTypeState {
    //计算购物车总价
    //刷新购物车
    void refreshShopTrolleyView(final int shopId,
                                final double shopMinBoxFee,
                                TextView tvBoxFee,
                                Activity activity,
                                ShopCarView shopCarView,
                                ShopShoppingCartAdapter shoppingCartAdapter);
}
