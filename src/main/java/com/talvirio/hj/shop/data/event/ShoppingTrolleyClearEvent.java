/*
 * Clear-cart event that carries a seller id. The no-argument constructor leaves sellId at 0.
 */
package com.talvirio.hj.shop.data.event;

/**
 * 功能描述：清空购物车
 **/

public class ShoppingTrolleyClearEvent {
    private int sellId;

    public ShoppingTrolleyClearEvent() {

    }

    public ShoppingTrolleyClearEvent(int sellId) {
        this.sellId = sellId;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }
}
