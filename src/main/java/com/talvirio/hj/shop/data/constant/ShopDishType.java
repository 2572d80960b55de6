/*
 * String code for dining type, where "0" marks eating in at the shop.
 */
package com.talvirio.hj.shop.data.constant;

public interface ShopDishType {
    /**
     * 到店里
     */
    String EAT_IN = "0";
}
