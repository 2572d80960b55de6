/*
 * Names one voucher list entry by its id, which is fixed at construction.
 */
package com.talvirio.hj.mine.data.req;

public class VoucherListDetailsIdReq {
    private int id;

    public VoucherListDetailsIdReq(int id) {
        this.id = id;
    }
}
