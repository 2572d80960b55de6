/*
 * Recomputes a shop's cart summary from the shop-side cart manager, splitting totals between
 * dishes flagged for share discount and all others. Each dish adds its total price plus its own
 * box fee to one of the two sums. The hint's box fee is then set with 0, and the badge, amounts
 * and adapter are refreshed.
 */
package com.talvirio.hj.ecommerce.statepattern.boxfeecaculate;

import android.app.Activity;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.ecommerce.adapter.EShopShoppingCartAdapter;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;

import java.util.ArrayList;
import java.util.List;

public class EShopOnlyDiningState implements EShopGoodTypeState {
    @Override
    public void refreshShopTrolleyView(int shopId, double shopBoxFee, TextView tvSelectHint, Activity activity, EShopCarView eShopCartFrame, EShopShoppingCartAdapter mAdapter) {
        List<DishInfoBean> mSelectedFoodList = ShoppingCartManager.getInstance().getShoppingCartList(shopId);
        if(EmptyUtils.isEmpty(mSelectedFoodList)) {
            mSelectedFoodList = new ArrayList<>();
        }

        int badgeCount = 0;
        double mShareSumPrice = 0; //分享减免的费用
        double mOtherSumPrice = 0;//其他的费用
        for (DishInfoBean dishInfoBean : mSelectedFoodList) {
            badgeCount += dishInfoBean.getDishNumber();
            double boxFee = GoodsPriceUtils.caculateBoxFee(dishInfoBean);
            // getSharePreferential() equal to 1 sends a dish to the share sum, and any other value
            // to the other sum. Example: a flagged dish of 10 with box fee 1 and an unflagged dish
            // of 5 with box fee 0.5 give 11 and 5.5.
            if(dishInfoBean.getSharePreferential()==1) {
                mShareSumPrice = BigDecimalUtils.add(mShareSumPrice, GoodsPriceUtils.dealFoodTotalPrice(dishInfoBean));
                mShareSumPrice = BigDecimalUtils.add(mShareSumPrice, boxFee);
            } else {
                mOtherSumPrice = BigDecimalUtils.add(mOtherSumPrice, GoodsPriceUtils.dealFoodTotalPrice(dishInfoBean));
                mOtherSumPrice = BigDecimalUtils.add(mOtherSumPrice, boxFee);
            }
        }
        //设置购物车 和 提示订单金额
        GoodsPriceUtils.setBoxFee(0, tvSelectHint, activity);
        eShopCartFrame.showBadge(badgeCount);
        // The share sum goes where EShopNormalState passes its fee-inclusive market total, and the
        // other sum where it passes the current total.
        eShopCartFrame.updateAmount(mShareSumPrice, mOtherSumPrice);
        mAdapter.notifyDataSetChanged();
    }
}
