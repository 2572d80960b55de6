package com.talvirio.hj.shop.data.constant;

/**
 * 购物车更新操纵
 */
public enum UpdateType {
    /**
     * 增加
     */
    ADD,
    /**
     * 减少
     */
    SUBTRACT,
    /**
     * 清空
     */
    CLEAR,
    /**
     * 更新
     */
    UPDATE,
}
