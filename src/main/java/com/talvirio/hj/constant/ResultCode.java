/*
 * Source-retained annotation of int codes numbered 100 to 126 with no gaps, all above the 1 to 23
 * used in RequestCode.
 */
package com.talvirio.hj.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
/**
 * 用于重写Activity的onActivityResult()方法时，requestCode的判定
 */
public @interface ResultCode {
    int SELECT_SHIPPING_ADDRESS_CODE = 100;
    int SELECT_SHIPPING_LAT_LOG_CODE = 101;
    int SELECT_SHIPPING_AGAIN_POSITION = 102;
    int ADD_ADDRESS = 103;
    int LOGIN_SUCCESS = 104;
    int LOGIN_OUT = 105;
    int PUBLIC_WELFARE_RESULT_CODE=106;
    int LOVE_ASSISTANCE_RESULT_CODE=107;
    int WELFARE_DETAILS_RESULT_CODE=108;
    int DINING_RESTAURANT_RESULT_CODE=109;
    int DINING_SHOP_INFO_RESULT_CODE=110;
    int DINING_COUPON_INFO_RESULT_CODE=111;
    int SHOP_DETAILS_RESULT_CODE =112;
    int SEND_CATEGORY_RESULT_CODE =113;
    int SHOP_CENTER_RESULT_CODE =114;
    int ESHOP_RESULT_CODE =115;
    int SHOP_COMMENT_RESULT_CODE =116;
    int GOOD_EVALUATE_RESULT_CODE =117;
    int SYSTEM_MESSAGE_RESULT_CODE =118;
    int SIGN_IN_RESULT_CODE =119;
    int INTEGRAL_CENTER_HOME_RESULT_CODE =120;
    /**
     * Shares its name with RequestCode.COUPON_VOUCHER_LIST_REQUEST_CODE, which is 0x14 (20), not
     * 121, so qualify the name with the interface. The same holds for FEED_BACK_REQUEST_CODE (21
     * vs 122) and ERRAND_ORDER_DETAILS_REQUEST_CODE (23 vs 126).
     */
    int COUPON_VOUCHER_LIST_REQUEST_CODE =121;
    int FEED_BACK_REQUEST_CODE =122;
    int FEED_BACK_SUBMIT_REQUEST_CODE =123;
    int UNOPEN_CITY =124;
    int ERRAND_EVALUATE_RESULT_CODE =125;
    int ERRAND_ORDER_DETAILS_REQUEST_CODE =126;
}
