/*
 * Holder for one feed post: the author, the post text and rating, social counters, the shop it is
 * about, pictures and recommended dishes. Identity, text and shop fields have only getters. The
 * like, reply, share, follow and collection values also have setters, so a screen can update a
 * shown post in place after an action without reloading it. Absent fields keep null or 0.
 */
package com.talvirio.hj.found.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the feed. Int flags use 1 for yes and 0 for no.
 */
public class UnderLineCommentModalListBean {
    private int id;
    private int userId;
    private String userName;
    private String userHead;
    /**
     * An int flag here, while the mall comment beans keep isAnonymous as a String.
     */
    private int isAnonymous;
    private int deliciousLevel;
    private long createTime;
    private String comment;
    /**
     * A double star rating, while the shop grade below is stored as text.
     */
    private double star;
    private int isGood;
    /**
     * isZan and zanCount have separate setters, so a caller that flips the like flag must adjust
     * the count itself; nothing here keeps the two in step.
     */
    private int isZan;
    private int zanCount;
    private int replyCount;
    private int shareCount;
    /**
     * focused concerns the author, while focusCount is a separate counter with its own setter.
     */
    private int focused;
    private int isCollection;
    private int focusCount;
    private int sellId;
    private String sellName;
    private String sellPic;
    /**
     * A String grade, so any numeric use needs parsing first.
     */
    private String sellHereGrade;
    /**
     * Per-capita spend as a double, to be formatted for display.
     */
    private double perCapita;
    /**
     * Declared as a concrete ArrayList rather than List, so callers get ArrayList methods
     * directly; it may still be null.
     */
    private ArrayList<PicUrlBean> underLineCommentPics;
    /**
     * Each element names one recommended dish through getDishName; the list may be null when
     * unset.
     */
    private List<UnderLineCommentDetailsBean> underLineCommentDetails;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public int getDeliciousLevel() {
        return deliciousLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getComment() {
        return comment;
    }

    public double getStar() {
        return star;
    }

    public int getIsGood() {
        return isGood;
    }

    public int getIsZan() {
        return isZan;
    }

    /**
     * Setting isZan leaves zanCount unchanged, so adjust it with setZanCount.
     */
    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getFocused() {
        return focused;
    }

    public void setFocused(int focused) {
        this.focused = focused;
    }

    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Collection state has no matching count, unlike likes, replies, shares and follows.
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getSellId() {
        return sellId;
    }

    public String getSellName() {
        return sellName;
    }

    public String getSellPic() {
        return sellPic;
    }

    public String getSellHereGrade() {
        return sellHereGrade;
    }

    public double getPerCapita() {
        return perCapita;
    }

    public ArrayList<PicUrlBean> getUnderLineCommentPics() {
        return underLineCommentPics;
    }

    public List<UnderLineCommentDetailsBean> getUnderLineCommentDetails() {
        return underLineCommentDetails;
    }
}
