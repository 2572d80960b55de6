/*
 * String codes for the shop type passed to ShopDishTypeContext.initState.
 */
package com.talvirio.hj.shop.statepattern.boxfeecaculate;

public class ShopStateConstant {
    public static String SHOP_NORMAL = "1";
    //仅仅堂食
    public static String SHOP_ONLY_DIDING = "0";
}
