package com.talvirio.hj.found.data.req;

/**
 * One page of the feed. focused "1" asks for posts of followed users only; null asks for all.
 */
public class CurrencyBlogReq {
    private Integer userId;
    private int pageNo;
    private int pageSize;
    private String focused;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFocused(String focused) {
        this.focused = focused;
    }
}
