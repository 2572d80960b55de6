/*
 * Source-retained annotation listing request codes, mostly written in hex, with values from 1 to
 * 23.
 */
package com.talvirio.hj.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
/**
 * 用于Intent跳转的request_code定义
 */
public @interface RequestCode {
    int HOME_CODE = 0x01;
    int SELECT_SHOP_ADDRESS = 0x02;
    int RECEIVING_ADDRESS = 0x03;
    int SHOP_REMARKS = 0x05;
    int PUBLIC_WELFARE_REQUEST_CODE = 0x05;
    int LOVE_ASSISTANCE_REQUEST_CODE = 0x06;
    int WELFARE_DETAILS_REQUEST_CODE = 0x07;
    int DINING_RESTAURANT_REQUEST_CODE =0x08;
    int DINING_SHOP_INFO_REQUEST_CODE =0x09;
    int DINING_COUPON_INFO_REQUEST_CODE =0x0A;
    int SHOP_DETAILS_REQUEST_CODE =0x0B;
    int SEND_CATEGORY_REQUEST_CODE =0x0C;
    int SHOP_CENTER_REQUEST_CODE =0x0D;
    int ESHOP_REQUEST_CODE =0x0E;
    /**
     * 0x10 is 16 and 0x0F below it is 15, so listing order is not numeric order; check the whole
     * list before picking a new value.
     */
    int GOOD_EVALUATE_REQUEST_CODE =0x10;
    int SHOP_COMMENT_REQUEST_CODE =0x0F;
    int SYSTEM_MESSAGE_REQUEST_CODE =0x11;
    int INTEGRAL_CENTER_HOME_REQUEST_CODE =0x12;
    int SIGN_IN_REQUEST_CODE =0x13;
    int COUPON_VOUCHER_LIST_REQUEST_CODE =0x14;
    int FEED_BACK_REQUEST_CODE =0x15;
    int ERRAND_EVALUATE_REQUEST_CODE =0x16;
    int ERRAND_ORDER_DETAILS_REQUEST_CODE =0x17;
    /**
     * Written in decimal; 4 equals 0x04.
     */
    int CITY_SERARCH_RESULT_CODE =4;

}
