/*
 * Integer sort orders: 1 puts quality first, 2 puts discount first.
 */
package com.talvirio.hj.shop.data.constant;

public interface SortType {
    /**
     * 品质优先
     */
    int HIGH_QUALITY = 1;
    /**
     * 折扣优先
     */
    int DISCOUNT = 2;
}
