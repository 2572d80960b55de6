/*
 * Holds the string codes for whether something is collected ("1") or not ("0"); the annotation is
 * kept in source only.
 */
package com.talvirio.hj.shop.data.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CollectionStatus {
    /**
     * 已收藏
     */
    String STATUS_COLLECTED = "1";
    /**
     * 未收藏
     */
    String STATUS_UNCOLLECT = "0";
}
