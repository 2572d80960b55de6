package com.talvirio.hj.ecommerce.data.req;

/**
 * A goods search in one shop by name.
 */
public class GoodSearchReq {

    private int sellId;
    private String goodsName;

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
