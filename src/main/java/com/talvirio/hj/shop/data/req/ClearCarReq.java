/*
 * Request body with a user id, a sell-info id and a type, all plain properties.
 */
package com.talvirio.hj.shop.data.req;

public class ClearCarReq {

    /**
     * userId is a boxed Integer, so it stays null until set, whereas the two int fields read 0.
     */
    private Integer userId;
    private int sellInfoId;
    private int type;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
