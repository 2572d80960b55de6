/*
 * Event holding the id of the shop whose cart was emptied, fixed when it is constructed.
 */
package com.talvirio.hj.ecommerce.data.event;

/**
 * 清空购物车后刷新店铺页
 */
public class EShoppingClearCartEvent {
    private int sellId;

    public EShoppingClearCartEvent(int sellId) {
        this.sellId = sellId;
    }

    public int getSellId() {
        return sellId;
    }
}
