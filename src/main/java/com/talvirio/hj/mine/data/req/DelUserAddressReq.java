/*
 * Names one address to delete by its id, which is fixed at construction.
 */
package com.talvirio.hj.mine.data.req;

public class DelUserAddressReq {
    private int id;

    public DelUserAddressReq(int id) {
        this.id = id;
    }
}
