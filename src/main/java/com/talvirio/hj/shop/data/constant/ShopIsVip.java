package com.talvirio.hj.shop.data.constant;

/**
 * VIP会员
 */

public interface ShopIsVip {
    /**
     * 不是VIP会员
     */
    int NO_VIP = 0;
    /**
     * 是VIP会员
     */
    int IS_VIP = 1;
}
