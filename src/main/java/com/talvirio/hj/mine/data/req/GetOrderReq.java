/*
 * Asks for one page of a user's orders, filtered by status type; the class has setters but no
 * getters.
 */
package com.talvirio.hj.mine.data.req;

public class GetOrderReq {
    private int userAccountId;
    private int pageNow;
    /**
     * Ten orders per page unless setPageSize changes it.
     */
    private int pageSize = 10;
    private int statusType;

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
}
