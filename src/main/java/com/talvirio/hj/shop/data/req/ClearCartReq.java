/*
 * Request body carrying only an int user id, which reads 0 until set.
 */
package com.talvirio.hj.shop.data.req;

public class ClearCartReq {

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
