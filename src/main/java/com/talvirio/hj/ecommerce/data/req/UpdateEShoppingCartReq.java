/*
 * Holds the fields of one cart update request: the user, seller and goods, the spec ids, the
 * condition text and the count. Each setter stores its value unchecked, so a zero or negative
 * goodsCount and null strings pass straight through. Ints default to 0 and strings to null.
 */
package com.talvirio.hj.ecommerce.data.req;

public class UpdateEShoppingCartReq {

    private String conditionInfo;
    private int goodsCount;
    private int sellId;
    private String specIds;
    /**
     * userId is the only field here that GoodsListBean does not also have.
     */
    private int userId;
    private int goodsId;

    public String getConditionInfo() {
        return conditionInfo;
    }

    public void setConditionInfo(String conditionInfo) {
        this.conditionInfo = conditionInfo;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
