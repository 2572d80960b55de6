/*
 * Request for one page of a shop's comments: the sell-info id, two string options named isPraise
 * and commentImg, and paging values.
 */
package com.talvirio.hj.shop.data.req;

public class ShopCommentReq {

    private int sellInfoId;
    /**
     * Both options are strings rather than booleans, and both stay null until set.
     */
    private String isPraise;
    private String commentImg;
    /**
     * pageNow and pageSize are ints that read 0 until set.
     */
    private int pageNow;
    private int pageSize;

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getCommentImg() {
        return commentImg;
    }

    public void setCommentImg(String commentImg) {
        this.commentImg = commentImg;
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
}
