package com.talvirio.hj.ecommerce.data.req;

/**
 * One page of a goods item's comments; isGood and hasImg filter only when set.
 */
public class GoodCommentReq {

    private int goodsId;
    private String isGood;
    private String hasImg;
    private int pageNow;
    private int pageSize;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public void setHasImg(String hasImg) {
        this.hasImg = hasImg;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
