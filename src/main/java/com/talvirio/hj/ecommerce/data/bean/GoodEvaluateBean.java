/*
 * Read-only holder for one comment on a mall goods item. It has the same shape as a shop comment
 * without the praised-goods list, plus an int isGood flag. With no setters, values arrive only
 * reflectively, and absent fields stay null or 0.
 */
package com.talvirio.hj.ecommerce.data.bean;

/**
 * One comment on a mall goods item.
 */
public class GoodEvaluateBean {

    private String userName;
    private String userHead;
    /**
     * Text flag here, while isGood just below is an int, so the two flags must be compared
     * differently.
     */
    private String isAnonymous;
    private int isGood;
    private int commentGrade;
    private String commentContent;
    private String commentImgUrlOne;
    private String commentImgUrlTwo;
    private String commentImgUrlThree;
    private long createTime;
    private String recommentContent;

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public int getIsGood() {
        return isGood;
    }

    public int getCommentGrade() {
        return commentGrade;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentImgUrlOne() {
        return commentImgUrlOne;
    }

    public String getCommentImgUrlTwo() {
        return commentImgUrlTwo;
    }

    public String getCommentImgUrlThree() {
        return commentImgUrlThree;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRecommentContent() {
        return recommentContent;
    }
}
