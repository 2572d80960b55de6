/*
 * Builds optional label text for dish promotions: each method returns a formatted string resource
 * when its flag is set and an empty string otherwise.
 */
package com.talvirio.hj.shop.utils;

import android.content.Context;

import com.alvilia.library.utils.BigDecimalUtils;
import com.talvirio.hj.R;

/**
 * 三元表达式
 */
public class TernaryExpressionUtils {

    public static String perlimitBuyStr(Context context, boolean isPerlimitBuy, int perlimitNumber) {
        // The count is passed as a String, so the format resource must accept it as %s.
        return isPerlimitBuy ? String.format(context.getString(R.string.shop_food_limit_buy_count_format), String.valueOf(perlimitNumber)) : "";
    }

    public static String discountBuyStr(Context context, boolean isDiscountBuy, int discount) {
        return isDiscountBuy ? String.format(context.getString(R.string.shop_food_limit_discount_format), String.valueOf(discount)) : "";
    }

    public static String foodDiscountRateStr(Context context, boolean isDiscountBuy, double discountRate) {
        // The rate is turned into text by BigDecimalUtils.showNoZeroTwoFloorStr before formatting.
        return isDiscountBuy ? String.format(context.getString(R.string.shop_food_discount_rate_format), BigDecimalUtils.showNoZeroTwoFloorStr(discountRate)) : "";
    }

}
