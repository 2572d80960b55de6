/*
 * Integer results of a cart add or remove: 1 for success, 2 when a purchase limit stopped it.
 */
package com.talvirio.hj.shop.data.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加减购物车 操作 返回值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShoppingCartUpdateStatus {
    int STATUS_SUCCESS = 1;
    int STATUS_ERROR_LIMIT = 2;
}
