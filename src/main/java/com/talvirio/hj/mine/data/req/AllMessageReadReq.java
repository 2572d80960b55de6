/*
 * Pairs a user id, held as a string, with a numeric message type that stays 0 until it is set.
 */
package com.talvirio.hj.mine.data.req;

public class AllMessageReadReq {
    private String userId;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
