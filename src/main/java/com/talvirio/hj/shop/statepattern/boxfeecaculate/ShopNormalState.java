/*
 * Computes cart totals for a shop that charges box fees. It sums the dish count and splits dish
 * prices plus box fees into two amounts by the sharePreferential flag. It also adds the shop's
 * minimum box fee when any dish carries no box fee.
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
public class ShopNormalState implements ShopDishTypeState {

    @Override
    public void refreshShopTrolleyView(int shopId, double shopMinBoxFee, TextView tvBoxFee, Activity activity, ShopCarView shopCarView, ShopShoppingCartAdapter shoppingCartAdapter) {
        List<DishInfoBean> dishesList = ShoppingCartManager.getInstance().getShoppingCartList(shopId);
        if (EmptyUtils.isEmpty(dishesList)) {
            dishesList = new ArrayList<>();
        }
        int totalCount = 0;
        boolean isFreeBox = false;
        double freeGoodsPrice = 0;
        double payGoodsPrice = 0;
        double boxFee = 0;
        // Each dish's box fee goes both into its own price group and into the displayed boxFee
        // total.
        for (DishInfoBean dishInfoBean : dishesList) {
            totalCount += dishInfoBean.getDishNumber();
            double price = GoodsPriceUtils.caculateBoxFee(dishInfoBean);
            if (1 == dishInfoBean.getSharePreferential()) {
                freeGoodsPrice = BigDecimalUtils.add(BigDecimalUtils.add(freeGoodsPrice, GoodsPriceUtils.dealFoodTotalPrice(dishInfoBean)), price);
            } else {
                payGoodsPrice = BigDecimalUtils.add(BigDecimalUtils.add(payGoodsPrice, GoodsPriceUtils.dealFoodTotalPrice(dishInfoBean)), price);
            }
            boxFee = BigDecimalUtils.add(boxFee, price);
            // A single dish with a box fee of exactly 0 is enough to trigger the minimum-fee
            // surcharge below.
            if (price == 0) {
                isFreeBox = true;
            }
        }
        // Example: dishes with box fees 2 and 0 and a shopMinBoxFee of 1 give boxFee 2 + 0 + 1 =
        // 3. The 1 is added to freeGoodsPrice whichever group held the zero-fee dish. An empty
        // cart adds nothing.
        if (dishesList.size() > 0) {
            if (isFreeBox) {
                freeGoodsPrice = BigDecimalUtils.add(freeGoodsPrice, shopMinBoxFee);
                boxFee = BigDecimalUtils.add(boxFee, shopMinBoxFee);
            }
        }
        // All four updates run even for an empty cart, which then shows a zero badge and zero
        // amounts.
        GoodsPriceUtils.setBoxFee(boxFee, tvBoxFee, activity);
        shopCarView.showBadge(totalCount);
        shopCarView.updateAmount(freeGoodsPrice, payGoodsPrice);
        shoppingCartAdapter.notifyDataSetChanged();
    }
}
