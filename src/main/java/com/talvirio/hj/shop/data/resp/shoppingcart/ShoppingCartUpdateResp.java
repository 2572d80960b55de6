/*
 * Response to a cart update: an int status and an int dishNowLimit, both 0 until filled in.
 */
package com.talvirio.hj.shop.data.resp.shoppingcart;

public class ShoppingCartUpdateResp {

    private int status;
    private int dishNowLimit;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDishNowLimit() {
        return dishNowLimit;
    }

    public void setDishNowLimit(int dishNowLimit) {
        this.dishNowLimit = dishNowLimit;
    }
}
