package com.talvirio.hj.ecommerce.data.req;

/**
 * A mall shop's details for a user.
 */
public class EShopDetailReq {

    private int sellId;
    private Integer userId;

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
