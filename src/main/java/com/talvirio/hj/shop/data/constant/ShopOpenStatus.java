/*
 * Shop status codes: string flags for delivery range and the shop's own rest choice, plus integer
 * business flags. Note that the string "1" means in range for one pair but closed for the other.
 */
package com.talvirio.hj.shop.data.constant;

public interface ShopOpenStatus {
    /**
     * 商家营业状态--不在配送范围
     */
    String OUT_OF_DELIVERY = "0";
    /**
     * 商家营业状态--在配送范围
     */
    String SCOPE_OF_DELIVERY = "1";
    /**
     * 商家是否休息(自行决定)--休息
     */
    String SHOP_IS_CLOSE = "1";
    /**
     * 商家是否休息(自行决定)--营业
     */
    String SHOP_IS_OPEN = "0";
    /**
     * Integer business flags: 1 means open for business, 0 means not.
     */
    int SHOP_IS_BUSINESS = 1;
    int SHOP_IS_NO_BUSINESS = 0;
}
