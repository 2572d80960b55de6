/*
 * Holds one post's detail data as plain fields with getter and setter pairs and no logic between
 * them. Most yes/no style values are ints rather than booleans. Every unset number reads as 0,
 * while unset objects and lists read as null. The replyCount field is reached through two
 * getter/setter pairs, so a value written through one name is read back through the other.
 */
package com.talvirio.hj.found.data.resp;

import com.talvirio.hj.found.data.bean.PicUrlBean;
import com.talvirio.hj.found.data.bean.UnderLineCommentDetailsBean;

import java.util.List;

public class PostDetailsResp {

    private int id;
    private String comment;
    private int dishStar;
    private int serviceStar;
    private int envStar;
    private int userId;
    private double perPay;
    /**
     * isAnonymous, isGood, isZan, isCollection, focused and isFocusUser are ints, so callers
     * compare them against numbers rather than testing them as booleans; an unset one reads 0.
     */
    private int isAnonymous;
    private int replyCount;
    private int isGood;
    private int isZan;
    private int zanCount;
    private int shareCount;
    /**
     * A long, so values beyond int range fit; unset it reads 0.
     */
    private long createTime;
    /**
     * Typed as Object, so any value type can be stored, and callers must check or cast it before
     * use.
     */
    private Object orderNo;
    private String userName;
    private String userHead;
    private int deliciousLevel;
    /**
     * star is a double while dishStar, serviceStar and envStar are ints, so only star can hold a
     * fractional value such as 4.5.
     */
    private double star;
    private int isCollection;
    private int focused;
    private int isFocusUser;
    private String sellPic;
    private String sellName;
    private double sellHereGrade;
    /**
     * perCapita is a String, unlike the numeric perPay, so it is returned as stored, with no
     * number formatting or parsing.
     */
    private String perCapita;
    /**
     * Both lists are null until set and are returned by reference, not copied.
     */
    private List<UnderLineCommentDetailsBean> underLineCommentDetails;
    private List<PicUrlBean> underLineCommentPics;
    private int focusCount;

    /**
     * Declared apart from the other fields but read and written the same way through getSellId and
     * setSellId; it reads 0 until set.
     */
    private int sellId;

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getDishStar() {
        return dishStar;
    }

    public void setDishStar(int dishStar) {
        this.dishStar = dishStar;
    }

    public int getEnvStar() {
        return envStar;
    }

    public void setEnvStar(int envStar) {
        this.envStar = envStar;
    }

    public int getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public double getPerPay() {
        return perPay;
    }

    public void setPerPay(double perPay) {
        this.perPay = perPay;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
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

    public int getDeliciousLevel() {
        return deliciousLevel;
    }

    public void setDeliciousLevel(int deliciousLevel) {
        this.deliciousLevel = deliciousLevel;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getFocused() {
        return focused;
    }

    public void setFocused(int focused) {
        this.focused = focused;
    }

    public int getIsFocusUser() {
        return isFocusUser;
    }

    public void setIsFocusUser(int isFocusUser) {
        this.isFocusUser = isFocusUser;
    }

    public String getSellPic() {
        return sellPic;
    }

    public void setSellPic(String sellPic) {
        this.sellPic = sellPic;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public double getSellHereGrade() {
        return sellHereGrade;
    }

    public void setSellHereGrade(double sellHereGrade) {
        this.sellHereGrade = sellHereGrade;
    }

    public String getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(String perCapita) {
        this.perCapita = perCapita;
    }

    /**
     * Second accessor for replyCount under a different name; it reads the same field as
     * getReplyCount, so both always return the same value.
     */
    public int getReply_count() {
        return replyCount;
    }

    /**
     * Writes the same field as setReplyCount, so the last call to either one wins.
     */
    public void setReply_count(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Returns the list held by this object, so edits made through the result change this object's
     * data.
     */
    public List<UnderLineCommentDetailsBean> getUnderLineCommentDetails() {
        return underLineCommentDetails;
    }

    public void setUnderLineCommentDetails(List<UnderLineCommentDetailsBean> underLineCommentDetails) {
        this.underLineCommentDetails = underLineCommentDetails;
    }

    public List<PicUrlBean> getUnderLineCommentPics() {
        return underLineCommentPics;
    }

    public void setUnderLineCommentPics(List<PicUrlBean> underLineCommentPics) {
        this.underLineCommentPics = underLineCommentPics;
    }
}
