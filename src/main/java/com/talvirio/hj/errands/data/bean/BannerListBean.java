/*
 * Carries one banner's picture address and the web address it opens, as two plain strings with
 * unchecked getters and setters.
 */
package com.talvirio.hj.errands.data.bean;

public class BannerListBean {

    /**
     * pictureUrl : 图片地址
     * turnToUrl : web地址
     */

    private String pictureUrl;
    private String turnToUrl;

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
}
