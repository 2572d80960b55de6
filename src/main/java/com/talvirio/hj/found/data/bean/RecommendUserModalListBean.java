/*
 * Read-only holder for a recommended user, except for the follow flag. A screen can flip that flag
 * in place after a follow change, without reloading the user.
 */
package com.talvirio.hj.found.data.bean;

/**
 * A recommended user; focused is 0 when not followed.
 */
public class RecommendUserModalListBean {
    private int userId;
    private String userName;
    private String userHead;
    private int deliciousLevel;
    private int focused;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getDeliciousLevel() {
        return deliciousLevel;
    }

    public int getFocused() {
        return focused;
    }

    /**
     * The only setter in the class, so focused is the one value a caller can change after the bean
     * is filled.
     */
    public void setFocused(int focused) {
        this.focused = focused;
    }
}
