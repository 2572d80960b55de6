package com.talvirio.hj.serve.data.req;

/**
 * One page of a user's orders of every kind.
 */
public class GetAllOrderReq {
    private int userId;
    private int pageNo;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
