/*
 * Carries a seller id to receivers. The no-argument constructor leaves sellId at 0 until setSellId
 * is called.
 */
package com.talvirio.hj.ecommerce.data.event;

/**
 * 购物车商品清空通知
 */
public class EShoppingTrolleyClearEvent {
    private int sellId;

    public EShoppingTrolleyClearEvent() {
    }

    public EShoppingTrolleyClearEvent(int sellId) {
        this.sellId = sellId;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }
}
