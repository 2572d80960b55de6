/*
 * Holds one subscript record as plain mutable fields: a click strategy, an id, display text, a
 * type, a URL, a title id, and two timestamps. The object can be filled in two ways. The full
 * constructor sets everything at once. The no-argument constructor leaves the fields at their
 * defaults, to be set later through the setters. No getter or setter validates or converts its
 * value, so callers must keep values in range themselves.
 */
package com.talvirio.hj.greendao.entity;

public class ActivitySubscriptEntity {
    private int clickStrategy;
    private int subscriptId;
    private String subscriptText;
    private int subscriptType;
    private String subscriptUrl;
    private String titleId;
    //更新时间
    private Long updateTime;
    //系统时间
    private Long systemTime;

    /**
     * Arguments follow field declaration order. The two times are boxed Long values, so null is
     * accepted and stored as-is, unlike the int fields.
     */
    public ActivitySubscriptEntity(int clickStrategy, int subscriptId, String subscriptText, int subscriptType, String subscriptUrl, String titleId, Long updateTime, Long systemTime) {
        this.clickStrategy = clickStrategy;
        this.subscriptId = subscriptId;
        this.subscriptText = subscriptText;
        this.subscriptType = subscriptType;
        this.subscriptUrl = subscriptUrl;
        this.titleId = titleId;
        this.updateTime = updateTime;
        this.systemTime = systemTime;
    }

    /**
     * Leaves every int field at 0 and every String and Long field null until the setters are
     * called.
     */
    public ActivitySubscriptEntity() {
    }

    public int getClickStrategy() {
        return clickStrategy;
    }

    public void setClickStrategy(int clickStrategy) {
        this.clickStrategy = clickStrategy;
    }

    public int getSubscriptId() {
        return subscriptId;
    }

    public void setSubscriptId(int subscriptId) {
        this.subscriptId = subscriptId;
    }

    public String getSubscriptText() {
        return subscriptText;
    }

    public void setSubscriptText(String subscriptText) {
        this.subscriptText = subscriptText;
    }

    public int getSubscriptType() {
        return subscriptType;
    }

    public void setSubscriptType(int subscriptType) {
        this.subscriptType = subscriptType;
    }

    public String getSubscriptUrl() {
        return subscriptUrl;
    }

    public void setSubscriptUrl(String subscriptUrl) {
        this.subscriptUrl = subscriptUrl;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }
}
