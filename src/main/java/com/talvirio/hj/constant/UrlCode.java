/*
 * Source-retained annotation of route paths starting with "/" and of full https URLs. Placeholders
 * are filled by String.format in order of appearance: %s takes any value, while %d needs an
 * integer argument and throws IllegalFormatConversionException otherwise.
 */
package com.talvirio.hj.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
//URL
public @interface UrlCode {
    /**
     * Path-only values carry no scheme or host.
     */
    String DINEI_SCENE="/user/dinein/scene";
    String DINEI_STYLE_SO_FCOOK="/user/dinein/stylesofcooking";
    String DINEI_COMBODETAIL="/user/dinein/combodetail";
    String DINEI_STOREDETAIL="/user/dinein/storedetail";
    String SIGN_IN_RULES="https://h5.example/lifeplus_active/#/signInSpecification";
    //拼团-首页
    String ASSEMABLE_HOME="https://h5.example/lifeplus_active/#/groupBuyList?regionId=%s&olat=%s&olng=%s";
    //拼团-详情
    String ASSEMBLE_DETAILS="https://h5.example/lifeplus_active/#/groupBuyDetail?activityId=%s&userId=%s";
    //营销活动列表
    String MARKET_LIST="https://h5.example/lifeplus_active/#/marketingList?regionId=%s&lat=%s&lng=%s";
    //公益首页
    String PUBLIC_WELFARE_HOMEPAGE_URL="/user/publicwelfare/home";
    //公益详情
    String PUBLIC_WELFARE_DETAIL="/user/publicwelfare/detail";
    //我要爱心
    String PUBLIC_WELFARE_LOVE_HELP="/user/publicwelfare/lovehelp";
    //公益分享的网页
    String PUBLIC_WELFARE_SHARE_URL="https://h5.example/lifeplus_active/#/charityShare";

    /**
     * Ends in "/" with no placeholder, so the rest is concatenated: BADGE_HTML_URL + "7" gives
     * .../#/badgenew/7. SHOP_DETAIL_SHAREURL and ESHOP_GOOD_DETAIL_SHAREURL work the same way.
     */
    String BADGE_HTML_URL="https://h5.example/lifeplus_active/#/badgenew/";
    String SHAREURL="https://h5.example/downH5/download.html";
    String TAKEOUT_STOREDETAIL="/user/takeout/storedetail";
    String TAKEOUT_NEAR_LIST="/user/takeout/nearlist";
    String TAKEOUT_SELECTGOODS="/user/takeout/selectgoods";
    String SHARE_URL_POST="https://h5.example/lifeplus_active/#/commentDetail/%s";
    /**
     * Two %s fill the path and then sellId: String.format(SHARE_URL_COUPON, "9", "3") gives
     * .../sellSet/9?sellId=3.
     */
    String SHARE_URL_COUPON="https://h5.example/lifeplus_active/#/sellSet/%s?sellId=%s";
    String SHOP_DETAIL_SHAREURL="https://h5.example/lifeplus_active/#/shop/";
    /**
     * The value is appended after "params=" without being encoded here, so any "&" or "#" in it
     * would be read as part of the URL.
     */
    String ESHOP_DETAIL_SHAREURL="https://h5.example/lifeplus_active/#/downloaded-guide/mallSellDetail?params=";
    String ESHOP_GOOD_DETAIL_SHAREURL="https://h5.example/lifeplus_active/#/goodsDetail/";
    /**
     * Takes an Integer or a Long for %d; 42 gives .../tourConvert/42.
     */
    String SHARE_URL_POINT_PRODUCT_DETAILS="https://h5.example/lifeplus_active/#/tourConvert/%d";
    /**
     * SPIKE_SCHEM and AUCTION_SCHEM start with this path, so a startsWith test on it matches all
     * three.
     */
    String SPIKE_ACUTION="/seckillauctionlist";

    String ACTIVITY_HTML_URL="https://h5.example/lifeplus_active/#/activity/app";
    String INTEGRAL_GOOD_DETAIL="/goods/detail";
    /**
     * ACTIVITY_HTML_URL plus "?activeType=%d"; formatting with 2 gives
     * ...activity/app?activeType=2.
     */
    String ENVIRONMENTAL_CHARITY_AND_SALE_URL="https://h5.example/lifeplus_active/#/activity/app?activeType=%d";
    //积分中心
    String INTEGRAL_CENTER_HOME="/user/mine/point";
    String ACTIVITY="/activity/";
    /**
     * Same value as ERRAND_HOME, so the string alone cannot tell the two apart.
     */
    String MALL_HOME ="/home";
    String MALL_STORE_COMMENT_LIST ="/store/comment/list";
    String MALL_STORE_GOODS_COMMENT_LIST ="/store/goods/comment/list";
    String MALL_STORE_HOME ="/store/home";

    String SPIKE_SCHEM="/seckillauctionlist/seckillDetail";
    String AUCTION_SCHEM="/seckillauctionlist/auctionDetail";
    String ERRAND_HOME="/home";
     //秒杀
    String SECKILL_DETAIL="https://h5.example/lifeplus_active/#/spike?activityId=%s&userId=%s";
     //拍卖
    String AUCTION_DETAIL="https://h5.example/lifeplus_active/#/auction?activityId=%s&userId=%s";
    String VOUCHER_DESCRIPTION_URL ="https://h5.example/lifeplus_active/#/Vouchers_Details";
    /**
     * Five %s are filled in order: areaId, categoryId, lat, lng, regionId. Formatting with "1" to
     * "5" gives rank?areaId=1&categoryId=2&lat=3&lng=4&regionId=5.
     */
    String SHARE_URL_RANK="https://h5.example/lifeplus_active/#/rank?areaId=%s&categoryId=%s&lat=%s&lng=%s&regionId=%s";
    String SHARE_URL_SHOPDETAIL="https://h5.example/lifeplus_active/#/dishDetails?shopId=%s";
}
