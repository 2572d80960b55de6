/*
 * Pairs a phone number with an openId and a numeric type, all set through setters; type stays 0
 * until set.
 */
package com.talvirio.hj.mine.data.req;

public class MergeUserReq {
    private String userPhone;
    private String openId;
    private int type;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
