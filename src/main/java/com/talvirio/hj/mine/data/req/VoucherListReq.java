/*
 * Asks for one page of vouchers; the id, the page number and the page size are all fixed at
 * construction.
 */
package com.talvirio.hj.mine.data.req;

public class VoucherListReq {
    private int userVoucherId;
    private int pageNo;
    private int pageSize;

    public VoucherListReq(int userVoucherId, int pageNo, int pageSize) {
        this.userVoucherId = userVoucherId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
