/*
 * Seller comment page request. Paging and sellId are ints that default to 0, while the two filters
 * are nullable.
 */
package com.talvirio.hj.ecommerce.data.req;

/**
 * One page of a seller's comments, optionally only with images (hasImg 1) or only good or bad ones (isPraise 1 or 0).
 */
public class ShoppingSellCommentsReq {

    private int sellId;
    private int pageNow;
    private int pageSize;
    /**
     * A boxed Integer, so null (the default) can mean no image filter, unlike the int fields
     * above.
     */
    private Integer hasImg;
    /**
     * Also nullable: leaving it null asks for both good and bad comments, while 1 or 0 narrows
     * them.
     */
    private Integer isPraise;

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getHasImg() {
        return hasImg;
    }

    public void setHasImg(Integer hasImg) {
        this.hasImg = hasImg;
    }

    public Integer getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
    }
}
