/*
 * Wraps one user id as a nullable Integer; the no-argument constructor leaves it null.
 */
package com.talvirio.hj.mine.data.req;

public class UserIdReq {

    private Integer userId;

    public UserIdReq() {
    }

    public UserIdReq(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
