/*
 * Carries only the phone number that a code is requested for.
 */
package com.talvirio.hj.mine.data.req;

public class GetCaptchaReq {
    private String userPhone;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
