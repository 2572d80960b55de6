/*
 * Source-retained annotation used as a namespace for int constants; as compile-time constants they
 * are inlined into callers, so changing one needs those callers recompiled.
 */
package com.talvirio.hj.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
/**
 * 请求码注解
 */
public @interface Code {
    //收货地址
    int SHIPPING_ADDRESS_CODE = 0;
    //发货地址
    int RECEIVING_ADDRESS_CODE = 1;
    int INIT_LOCATION = 2;
    int RESET_LOCATION = 3;
    int JUMP_MAIN = 4;
    int HOME_ACTIVITY_PAGE_SIZE = 5;
    int HOME_ENTRANCE_PAGE_SIZE = 10;
    //项目-首页  banner
    int HOME_BANNER = 8;
}
