/*
 * Describes one home-page activity title as a serializable record: name, icon, status, start and
 * end times, a link and a numeric type. JumpType maps the numeric titleType to one of the three
 * jump-mode constants. NativeJumpUrl returns the link after matching it against the path constants
 * declared below.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

/**
 * 标题实体
 * <p>
 * 首页活动 标题
 */

public class TitleEntity implements Serializable {

    // 跳转方式
    public static final String APP = "app";
    public static final String H5 = "h5";
    public static final String ACTIVITY = "activity";

    /********跳转原生相关 实体****************/

    // 外卖
    public static final String TAKEOUT = "takeout/user/takeout";
    // 堂食
    public static final String DINEIN = "takeout/user/dinein";
    // 公共事业缴费
    public static final String UTILITIES = "takeout/user/utilities";
    //商城活动页面
    public static final String MALL_ACTIVITY = "mall/home";

    // 拼单页面
    public static final String ASSEMABLE_HOME = "fh://assemble/home";


    // 帮我办
    public static final String ERRAND_HOME = "fh://errands/home";

    public static final String WELFAR_ACTIVITY = "takeout/user/welfareActivity";

    public static final String INTEGRAL_CENTER_HOME = "fh://takeout/user/mine/point";

    public static final String SPIKE_ACUTION = "fh://market/seckillauctionlist";


    /********跳转原生相关 实体****************/



    private static final String APP_JUMP_URL = "takeout/user/";
    /**
     * createTime and updateTime are longs that stay 0 when unset. titleStartTime and titleEndTime
     * are kept as strings and are never parsed in this class.
     */
    private long createTime;
    private int id;
    /**
     * May be null, since nothing here creates a subscript.
     */
    private SubscriptEntity subscript;
    private String titleEndTime;
    private String titleName;
    /**
     * 活动图标
     */
    private String titlePicUrl;
    private String titleStartTime;

    /**
     * 活动状态
     */
    private String titleStatus;
    // 跳转地址
    private String titleUrl;
    /**
     * Numeric jump mode read by JumpType: only 1, 2 and 3 are mapped there, and any other value,
     * including the default 0, yields an empty string.
     */
    private int titleType;


    /**
     * 更新时间
     */
    private long updateTime;

    public SubscriptEntity getSubscript() {
        return subscript;
    }

    public void setSubscript(SubscriptEntity subscript) {
        this.subscript = subscript;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getTitleStatus() {
        return titleStatus;
    }

    public void setTitleStatus(String titleStatus) {
        this.titleStatus = titleStatus;
    }

    public String getTitleStartTime() {
        return titleStartTime;
    }

    public void setTitleStartTime(String titleStartTime) {
        this.titleStartTime = titleStartTime;
    }

    public String getTitleEndTime() {
        return titleEndTime;
    }

    public void setTitleEndTime(String titleEndTime) {
        this.titleEndTime = titleEndTime;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public void setTitlePicUrl(String titlePicUrl) {
        this.titlePicUrl = titlePicUrl;
    }

    /**
     * For example, titleType 2 gives "h5" and 3 gives "activity", while 7 matches no case and
     * leaves jumpType as the initial empty string.
     */
    public String JumpType() {
        String jumpType = "";
        switch (getTitleType()) {
            case 1:
                jumpType = APP;
                break;
            case 2:
                jumpType = H5;
                break;
            case 3:
                jumpType = ACTIVITY;
                break;
        }
        return jumpType;
    }


    /**
     * Every case returns the string it matched and the default returns getTitleUrl(), so the
     * result always equals titleUrl. A null titleUrl gives an empty string.
     */
    public String NativeJumpUrl() {
        String url = "";
        // This guard is needed because a Java switch on a null String throws NullPointerException.
        if (getTitleUrl() == null) {
            return url;
        }
        switch (getTitleUrl()) {
            case DINEIN:
                // 堂食
                url = DINEIN;
                break;
            case UTILITIES:
                // 公共事业
                url = UTILITIES;
                break;
            case TAKEOUT:
                // 外卖
                url = TAKEOUT;
                break;
            case WELFAR_ACTIVITY:
                url = WELFAR_ACTIVITY;
                break;
            case INTEGRAL_CENTER_HOME:
                url = INTEGRAL_CENTER_HOME;
                break;
            case SPIKE_ACUTION:
                url = SPIKE_ACUTION;
                break;
            // Any link not among the listed constants, such as a full web address, is returned
            // unchanged.
            default:
                url = getTitleUrl();
                break;
        }
        return url;
    }
}
