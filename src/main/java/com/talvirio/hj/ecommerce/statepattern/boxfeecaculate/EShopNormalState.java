/*
 * Recomputes a shop's cart summary from the ecommerce cart manager and pushes it to the cart
 * widget. It sums item counts for the badge and accumulates market and current prices with
 * BigDecimalUtils. When the cart has items, it adds the shop box fee to the market total, then
 * updates the view and refreshes the adapter.
 */
package com.talvirio.hj.ecommerce.statepattern.boxfeecaculate;

import android.app.Activity;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.ecommerce.adapter.EShopShoppingCartAdapter;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;

import java.util.ArrayList;
import java.util.List;

public class EShopNormalState implements EShopGoodTypeState {
    @Override
    public void refreshShopTrolleyView(int shopId, double shopBoxFee, TextView tvSelectHint, Activity activity, EShopCarView eShopCartFrame, EShopShoppingCartAdapter mAdapter) {
        List<GoodsListBean> mSelectedFoodList = EShoppingCartManager.getInstance().getShoppingCartList(shopId);
        // A null or empty cart becomes an empty list, so the loop is skipped and all totals stay
        // zero.
        if(EmptyUtils.isEmpty(mSelectedFoodList)) {
            mSelectedFoodList = new ArrayList<>();
        }

        int badgeCount = 0;
        double sellPrice = 0; //原价
        double mSumPrice = 0; //现价
        boolean canBoxFee = false;
        for (GoodsListBean goodsListBean : mSelectedFoodList) {
            badgeCount += goodsListBean.getGoodsCount();
            sellPrice = BigDecimalUtils.add(sellPrice, GoodsPriceUtils.dealFoodMarketPrice(goodsListBean));
            mSumPrice = BigDecimalUtils.add(mSumPrice, GoodsPriceUtils.dealFoodTotalPrice(goodsListBean));
            // Set on the first item, so canBoxFee is true exactly when the list has at least one
            // entry.
            if(!canBoxFee) {
                canBoxFee = true;
            }
        }
        double totalPrice;
        // Example: market prices 12.5 and 7.5 with shopBoxFee 2 give totalPrice 22, while an empty
        // cart gives 0 with no fee.
        if(mSelectedFoodList.size() > 0 && canBoxFee) {
            totalPrice = BigDecimalUtils.add(sellPrice, shopBoxFee);
        } else {
            totalPrice = sellPrice;
        }
        //设置购物车 和 提示订单金额
        eShopCartFrame.showBadge(badgeCount);
        eShopCartFrame.updateAmount(totalPrice, mSumPrice);
        mAdapter.notifyDataSetChanged();
    }
}
