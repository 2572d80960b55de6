/*
 * Integer customer flags: 0 marks a new customer and 1 a returning one.
 */
package com.talvirio.hj.shop.data.constant;

public interface NewComer {
    int NOT_NEW_CUSTOMER = 1;
    int IS_NEW_CUSTOMER = 0;
}
