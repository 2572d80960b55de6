/*
 * Source-retained annotation grouping string constants: Chinese place names and labels, key names,
 * URL scheme prefixes and list-state markers. Compare them with equals when the other side is
 * built at runtime.
 */
package com.talvirio.hj.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StrCode {

    /**
     * ADDRESS_CITY is this string followed by the city name, and ADDRESS_RACE is
     * ADDRESS_RACE_PROVINCE followed by the same name. The RACE forms drop the leading province,
     * so edit the four together.
     */
    String ADDRESS_PROVINCE = "贵州省黔西南布依族苗族自治州";
    String ADDRESS_CITY = "贵州省黔西南布依族苗族自治州兴义市";
    String ADDRESS_RACE = "黔西南布依族苗族自治州兴义市";
    String ADDRESS_RACE_PROVINCE = "黔西南布依族苗族自治州";
    String EXCHANGECORDTYPE = "exchangeRecordType";
    String INTEGRALEXCHANGETYPE = "integralExchangeType";
    String LOVE_TO_BUY = "爱心购买";
    String NEED_HELP = "needHelp";
    //拼团
    String ASSEMBLE = "assemble";
    //拍卖
    String AUCTION = "auction";
    String ENVIRONMENTAL_CHARITY_SALE = "environmentalCharitySale";
    //秒杀
    String SPIKE = "spike";
    //拼团
    String GROUP_BUY = "groupBuy";
    String LOVE_ASSISTANCE = "loveAssistance";
    String LOVE_ASSISTANCE_SEARCH = "loveAssistanceSearch";
    /**
     * Numbers stored as strings, such as "11", so they compare as text rather than as ints.
     */
    String NUMBER_ELEVEN="11";
    String NUMBER_TWELVE="12";
    String NUMBER_ZERO="0";
    String TAKEOUT="takeOut";
    String ANNUAL_BILL="年度账单";
    String WHATEATLABELSENTITY="whatEatLabelsEntity";
    String WHATEATLABELS="whatEatLabels";
    String WHATEATLABELNAME="whatEatLabelName";

    String WHOEATLABELSENTITY="whoEatLabelsEntity";
    String WHOEATLABELS="whoEatLabels";
    String WHOEATLABELNAME="whoEatLabelName";
    String ACTIVITY_LIST ="mActivityList";
    String BREAKFAST_LIST ="mBreakfastList";
    String USERLIKE_SELL_LIST ="mUserLikeSellList";
    String FOODTYPE_LIST ="mFoodTypeList";
    String NATIVE_PREFIX ="fh";
    /**
     * "https" starts with "http", so a startsWith(HTTP_PREFIX) test also matches NHTTPS_PREFIX.
     */
    String HTTP_PREFIX="http";
    String NHTTPS_PREFIX="https";
    String PULL_TYPE ="pullType";
    String ONREFRESH ="onRefresh";
    String STATE_INVISIBLE ="noMoreInvisible";
    String NO_MORE_PULL_TYPE ="noMorePullType";
    String NO_PULL_TYPE ="noPullType";

    //活动
    String ACTIVITY = "活动";


}
