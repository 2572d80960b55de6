/*
 * Holds two ids that are set through setters; the class itself offers no getters for them.
 */
package com.talvirio.hj.found.data.req;

/**
 * Stops recommending ignoreUserId to userId.
 */
public class IgnoreUserReq {
    private int userId;
    private int ignoreUserId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setIgnoreUserId(int ignoreUserId) {
        this.ignoreUserId = ignoreUserId;
    }
}
