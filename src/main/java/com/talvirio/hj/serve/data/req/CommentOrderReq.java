/*
 * Carries the body of an order review sent through ServiceService.commentOrder inside an HttpReq:
 * order and account ids, three grade scores, free text, up to three image URLs and per-dish
 * praise. It only stores values. Nothing checks ranges or required fields, so an unset int grade
 * or id goes out as 0 and unset references stay null.
 */
package com.talvirio.hj.serve.data.req;

import com.talvirio.hj.serve.data.DishPraiseBean;

import java.util.List;

public class CommentOrderReq {
    private String orderId;
    private int userAccountId;
    private int riderId;
    /**
     * Images occupy three fixed slots rather than a list, so a review holds at most three;
     * supporting a fourth needs a new field here.
     */
    private String commentImgUrlOne;
    private String commentImgUrlTwo;
    private String commentImgUrlThree;
    private int sellInfoId;
    private String commentContent;
    /**
     * isAnonymous is a String, not a boolean, so the caller must supply the exact text the server
     * expects; nothing here restricts it.
     */
    private String isAnonymous;
    /**
     * The three grades are plain ints with no bounds enforced here, so out-of-range scores pass
     * through unchanged.
     */
    private int speedGrade;
    private int integrityGrade;
    private int tasteGrade;
    private String userName;
    /**
     * setDishPraise stores the caller's list reference as it is, so changes made to that list
     * afterwards still show up in this request.
     */
    private List<DishPraiseBean> dishPraise;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public int getRiderId() {
        return riderId;
    }

    public void setRiderId(int riderId) {
        this.riderId = riderId;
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

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getSpeedGrade() {
        return speedGrade;
    }

    public void setSpeedGrade(int speedGrade) {
        this.speedGrade = speedGrade;
    }

    public int getIntegrityGrade() {
        return integrityGrade;
    }

    public void setIntegrityGrade(int integrityGrade) {
        this.integrityGrade = integrityGrade;
    }

    public int getTasteGrade() {
        return tasteGrade;
    }

    public void setTasteGrade(int tasteGrade) {
        this.tasteGrade = tasteGrade;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<DishPraiseBean> getDishPraise() {
        return dishPraise;
    }

    public void setDishPraise(List<DishPraiseBean> dishPraise) {
        this.dishPraise = dishPraise;
    }
}
