/*
 * Asks for one page of a user's messages of one type.
 */
package com.talvirio.hj.mine.data.req;

public class SystemMessageReq {
    private String userId;
    private int page;
    /**
     * There is no setter, so every request asks for pages of ten.
     */
    private int pageSize = 10;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
