/*
 * Holds a user id and a shop id as nullable Integers; the class has setters and no getters.
 */
package com.talvirio.hj.shop.data.req;

public class ShopShoppingCartClearReq {
    private Integer userId;
    private Integer sellInfoId;

    public ShopShoppingCartClearReq() {
    }


    /**
     * Either argument may be null; nothing is checked.
     */
    public ShopShoppingCartClearReq(Integer userId, Integer sellInfoId) {
        this.userId = userId;
        this.sellInfoId = sellInfoId;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setSellInfoId(Integer sellInfoId) {
        this.sellInfoId = sellInfoId;
    }
}
