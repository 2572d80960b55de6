/*
 * Carries feedback with a title and a body, along with the sender's id, name and phone. All five
 * are strings with getters and setters.
 */
package com.talvirio.hj.mine.data.req;

public class FeedbackReq {
    private String userId;
    private String userName;
    private String userPhone;
    private String adviceTitle;
    /**
     * adviceContext holds the body text and adviceTitle holds its heading; both stay null until
     * set.
     */
    private String adviceContext;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getAdviceTitle() {
        return adviceTitle;
    }

    public void setAdviceTitle(String adviceTitle) {
        this.adviceTitle = adviceTitle;
    }

    public String getAdviceContext() {
        return adviceContext;
    }

    public void setAdviceContext(String adviceContext) {
        this.adviceContext = adviceContext;
    }
}
