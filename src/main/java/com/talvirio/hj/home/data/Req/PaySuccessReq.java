/*
 * Holds an order id, a user id and a creation time, set once in the constructor; userId may be
 * null.
 */
package com.talvirio.hj.home.data.Req;

public class PaySuccessReq {
    private String orderId;
    private Integer userId;
    private long createTime;

    public PaySuccessReq(String orderId, Integer userId, long createTime) {
        this.orderId = orderId;
        this.userId = userId;
        this.createTime = createTime;
    }
}
