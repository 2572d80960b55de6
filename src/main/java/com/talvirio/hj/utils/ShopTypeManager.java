/*
 * Maps the three shop list type codes to display labels from string resources; any other code
 * gives an empty string.
 */
package com.talvirio.hj.utils;

import android.content.Context;

import com.alvilia.library.utils.ResUtils;
import com.talvirio.hj.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShopTypeManager {
    public static final int  RECENTLY_PURCHASED = 0;
    public static final int NEW_BRAND_STORES = 1;
    public static final int HIGHEST_SCORE = 2;

    /**
     * Retained only in source, so it marks parameters for tools but is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SHOP_TYPE {

    }

    public static String getStateTextForShopList(@SHOP_TYPE int shopType, Context context){
        // Example: 1 returns the shop_new_brand_stores string, while 7 falls to default and
        // returns "".
        switch (shopType){
            case ShopTypeManager.RECENTLY_PURCHASED:
                return ResUtils.getString(context,R.string.shop_recently_purchased);
            case ShopTypeManager.NEW_BRAND_STORES:
                return ResUtils.getString(context,R.string.shop_new_brand_stores);
            case ShopTypeManager.HIGHEST_SCORE:
                return ResUtils.getString(context,R.string.shop_highest_score);
            default:
                return "";
        }
    }
}
