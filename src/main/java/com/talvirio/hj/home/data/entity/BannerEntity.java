/*
 * Holds three strings for one banner, each with a getter and setter, all null until set; being
 * Serializable, it can travel in Java-serialized form.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    private String pictureUrl;//图片
    private String turnToUrl;//跳转地址
    private String pictureInfo;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTurnToUrl() {
        return turnToUrl;
    }

    public void setTurnToUrl(String turnToUrl) {
        this.turnToUrl = turnToUrl;
    }

    public String getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(String pictureInfo) {
        this.pictureInfo = pictureInfo;
    }
}
