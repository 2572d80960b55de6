/*
 * Mutable holder for a single integer sell id, set at construction and changeable through its
 * setter.
 */
package com.talvirio.hj.errands.data.req;

public class SellIdReq {
    private int sellId;

    public SellIdReq(int sellId) {
        this.sellId = sellId;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }
}
