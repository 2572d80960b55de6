/*
 * Carries a user id, a phone number and a code, all strings that stay null until set.
 */
package com.talvirio.hj.mine.data.req;

public class PhoneBindReq {
    private String userId;
    private String userPhone;
    private String code;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
