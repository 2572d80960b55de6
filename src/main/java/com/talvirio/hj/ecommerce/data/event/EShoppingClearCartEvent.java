package com.talvirio.hj.ecommerce.data.event;

/**
 * 清空购物车通知：收到后按 sellId 重新拉取购物车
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
