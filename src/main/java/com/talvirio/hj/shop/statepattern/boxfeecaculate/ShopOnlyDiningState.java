/*
 * Computes cart totals for a dine-in-only shop. It counts dishes and splits dish prices plus
 * per-dish box fees into two amounts by the sharePreferential flag, as the normal strategy does.
 * Unlike the normal strategy, it shows a box fee of 0 and never adds the shop's minimum box fee.
 */
package com.talvirio.hj.shop.statepattern.boxfeecaculate;

import android.app.Activity;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.shop.adapter.ShopShoppingCartAdapter;
import com.talvirio.hj.shop.custom.ShopCarView;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算盒子费用
 */
public class ShopOnlyDiningState implements ShopDishTypeState {
    @Override
    public void refreshShopTrolleyView(int shopId, double shopMinBoxFee, TextView tvBoxFee, Activity activity, ShopCarView shopCarView, ShopShoppingCartAdapter shoppingCartAdapter) {
        // A null or empty cart becomes an empty list, so the views get a zero count and zero
        // amounts.
        List<DishInfoBean> dishesList = ShoppingCartManager.getInstance().getShoppingCartList(shopId);
        if (EmptyUtils.isEmpty(dishesList)) {
            dishesList = new ArrayList<>();
        }
        int totalCount = 0;
        double payGoodsPrice = 0;
        double freeGoodsPrice = 0;
        for (DishInfoBean dishInfoBean : dishesList) {
            totalCount += dishInfoBean.getDishNumber();
            // The per-dish box fee is still computed and folded into the amounts, even though the
            // displayed box fee below stays 0.
            double price = GoodsPriceUtils.caculateBoxFee(dishInfoBean);
            // As in ShopNormalState, dishes flagged 1 go into the first amount, the rest into the
            // second.
            if (1 == dishInfoBean.getSharePreferential()) {
                freeGoodsPrice = BigDecimalUtils.add(BigDecimalUtils.add(freeGoodsPrice, GoodsPriceUtils.dealFoodTotalPrice(dishInfoBean)), price);
            } else {
                payGoodsPrice = BigDecimalUtils.add(BigDecimalUtils.add(payGoodsPrice, GoodsPriceUtils.dealFoodTotalPrice(dishInfoBean)), price);
            }
        }
        // Fixed at zero, so the box-fee label shows 0 whatever the cart holds. shopMinBoxFee is
        // ignored.
        double boxFee = 0;
        GoodsPriceUtils.setBoxFee(boxFee, tvBoxFee, activity);
        shopCarView.showBadge(totalCount);
        shopCarView.updateAmount(freeGoodsPrice, payGoodsPrice);
        shoppingCartAdapter.notifyDataSetChanged();
    }
}
