/*
 * Holds the account's id, name, phone, head picture, password, birth date, token and a new-account
 * flag, each behind a getter and setter pair with no checks.
 */
package com.talvirio.hj.mine.data.resp;

/**
 * The signed-in user as the login, register and user-data calls return it. Kept in
 * LifePlusApplication.user and in Paper under "user_info".
 */
public class User {

    /**
     * An Integer rather than an int, so it can be null when unset, and unboxing it into an int
     * then throws NullPointerException.
     */
    private Integer id;
    private String userName;
    private String userPhone;
    private String userHead;
    private String userPassword;
    /**
     * Kept as a String. No date format is checked or parsed here.
     */
    private String userBirth;
    private String token;
    /**
     * The accessors are isNew and setNew, the JavaBean form for a boolean property named new. An
     * unset value reads false.
     */
    private boolean isNew;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserBirth() {
        return userBirth;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
