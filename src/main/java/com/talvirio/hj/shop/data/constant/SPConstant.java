/*
 * Key string under which the activity sort type is stored.
 */
package com.talvirio.hj.shop.data.constant;

public interface SPConstant {
    /**
     * 活动分到排序类型
     */
    String SP_KEY_SORT_TYPE = "sortType";
}
