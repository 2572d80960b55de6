package com.talvirio.hj.serve.data.req;

/**
 * One page of a user's dine-in orders; statusType is the tab (0 all, 1 unpaid, 2 unused,
 * 3 used, 4 refund/cancelled).
 */
public class PagingReq {
    private int userId;
    private int pageNo;
    private int pageSize;
    private int statusType;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
}
