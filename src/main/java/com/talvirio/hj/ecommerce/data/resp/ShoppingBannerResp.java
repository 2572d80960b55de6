package com.talvirio.hj.ecommerce.data.resp;

/**
 * One banner of the mall home: its picture and where a tap goes.
 */
public class ShoppingBannerResp {

    private String pictureUrl;
    private String turnToUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getTurnToUrl() {
        return turnToUrl;
    }
}
