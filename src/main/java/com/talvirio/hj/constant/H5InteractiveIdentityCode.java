/*
 * Source-retained annotation holding string identifiers whose names and values differ, for example
 * TICKETSHOME holds "openWebview", so match on the value.
 */
package com.talvirio.hj.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface H5InteractiveIdentityCode { //参数为String类型。
    String TICKETSHOME = "openWebview";
    String BADGE = "badge";
    String VOUCHER_LIST = "voucherList";
    String ANNUAL_BILL = "annualBill";
    String GROUPBUYDETAIL = "groupBuyDetail";
    /**
     * "spike" and "auction" equal StrCode.SPIKE and StrCode.AUCTION, so either name matches the
     * same string.
     */
    String SPIKE = "spike";
    String AUCTION = "auction";
    String ANNUAL_BILL_SHARING_LOGO = "annual";
    String INTEGRAL_SHOP_DETAILS = "creditsGoodsDetail";
    String LOVE_LIST = "loveList";
    String PUBLIC_WELFARE = "charity";
    String SHOPDETAIL = "restaurantDetail";
    String RANKLIST = "rankList";
    String COUPON = "sellSet";
    String MARKETINGLIST = "marketingList";
    String ASSEMABLE_ORDER = "groupBuyList";
    /**
     * Distinct from SHOPDETAIL, whose value is "restaurantDetail".
     */
    String SHOP_DETAILS = "shopDetails";
    String POST = "commentDetail";
    String ESHOP_DETAILS ="mallSellDetail";
    String ESHOP_GOOD_DETAILS ="goodsDetail";
}
