/*
 * Wraps one shop id, set by the constructor or the setter; an unset id reads 0.
 */
package com.talvirio.hj.shop.data.req;

public class SellInfoIdReq {
    private int sellInfoId;

    public SellInfoIdReq() {
    }

    public SellInfoIdReq(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }
}
