/*
 * Carries profile changes for the user with the given id. BrowseHeadPicActivity sets only id and
 * userHead, which leaves every other field null.
 */
package com.talvirio.hj.mine.data.req;

public class UpdateUserDataReq {
    private int id;
    private String userName;
    private String userHead;
    private String userBirth;
    private String userPhone;
    /**
     * code is an Integer, not an int, so it can stay null when no code is sent.
     */
    private Integer code;
    /**
     * The field has a setter but no getter.
     */
    private String userPassword;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserBirth() {
        return userBirth;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
