package com.talvirio.hj.ecommerce.data.req;

/**
 * A user's cart in one mall shop.
 */
public class EShoppingTrolleyReq {

    private int sellId;
    private Integer userId;

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
