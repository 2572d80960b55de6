package com.talvirio.hj.ecommerce.data.bean;

/**
 * The latest comment shown on a mall shop's page.
 */
public class LatelyCommentsBean {

    private String userHead;
    private String isAnonymous;
    private String commentContent;

    public String getUserHead() {
        return userHead;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
