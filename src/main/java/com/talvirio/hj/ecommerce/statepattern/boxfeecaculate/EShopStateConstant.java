/*
 * String codes for shop types, passed to EShopGoodTypeContext.initState.
 */
package com.talvirio.hj.ecommerce.statepattern.boxfeecaculate;

public class EShopStateConstant {

    public static String SHOP_NORMAL = "1";
    public static String SHOP_ONLY_DIDING = "0";

}
