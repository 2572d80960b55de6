/*
 * Carries one shop comment for display: its text and grade, up to three image URLs, a creation
 * time, the praised dishes, a reply text, the author's head image and name, and an anonymity flag.
 * Every field is a plain mutable property with no validation.
 */
package com.talvirio.hj.shop.data.bean;

import java.util.List;


public class ShopCommentBean {

    private String commentContent;
    private int commentGrade;
    /**
     * The three image URLs are separate fields rather than a list, so a comment holds at most
     * three pictures and an unused slot stays null.
     */
    private String commentImgUrlOne;
    private String commentImgUrlTwo;
    private String commentImgUrlThree;
    /**
     * A long whose unit the code doesn't state; it reads 0 until set.
     */
    private long createTime;
    private List<DishPraiseBean> dishPraiseList;
    private String recommentContent;
    private String userHead;
    private String userName;
    /**
     * The anonymity flag is a String, not a boolean, so its value is text rather than true or
     * false.
     */
    private String isAnonymous;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentGrade() {
        return commentGrade;
    }

    public void setCommentGrade(int commentGrade) {
        this.commentGrade = commentGrade;
    }

    public String getCommentImgUrlOne() {
        return commentImgUrlOne;
    }

    public void setCommentImgUrlOne(String commentImgUrlOne) {
        this.commentImgUrlOne = commentImgUrlOne;
    }

    public String getCommentImgUrlTwo() {
        return commentImgUrlTwo;
    }

    public void setCommentImgUrlTwo(String commentImgUrlTwo) {
        this.commentImgUrlTwo = commentImgUrlTwo;
    }

    public String getCommentImgUrlThree() {
        return commentImgUrlThree;
    }

    public void setCommentImgUrlThree(String commentImgUrlThree) {
        this.commentImgUrlThree = commentImgUrlThree;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean; it
     * is null until set.
     */
    public List<DishPraiseBean> getDishPraiseList() {
        return dishPraiseList;
    }

    public void setDishPraiseList(List<DishPraiseBean> dishPraiseList) {
        this.dishPraiseList = dishPraiseList;
    }

    public String getRecommentContent() {
        return recommentContent;
    }

    public void setRecommentContent(String recommentContent) {
        this.recommentContent = recommentContent;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}
