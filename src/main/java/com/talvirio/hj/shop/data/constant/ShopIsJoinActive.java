package com.talvirio.hj.shop.data.constant;

/**
 * 商家是否参与城市活动
 */

public interface ShopIsJoinActive {
    /**
     * 不参加
     */
    String NO_JOIN = "0";
    /**
     * 参加
     */
    String JOIN = "1";
}
