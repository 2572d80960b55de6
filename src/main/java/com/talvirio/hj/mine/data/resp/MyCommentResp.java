/*
 * Carries one comment record: who wrote it, the seller it concerns, that seller's scores, the
 * comment text and pictures, and per-comment counters and flags. Each field has a plain getter and
 * setter pair. It can be filled field by field and read back unchanged, because no method checks,
 * converts or derives any value and no field depends on another.
 */
package com.talvirio.hj.mine.data.resp;

import java.util.List;

public class MyCommentResp {
    /**
     * Identifier of this comment record, separate from sellId, which names the seller. Both are
     * primitive ints, so an unset value reads as 0 rather than null.
     */
    private int id;
    private int sellId;
    private String userName;
    private String userHead;
    private int deliciousLevel;
    /**
     * Kept as a long, so a large timestamp value is stored without truncation. The class does not
     * fix its unit.
     */
    private long createTime;
    private String sellName;
    private String sellPic;
    /**
     * Scores are doubles, so fractional values such as 4.5 survive. No range is applied, so any
     * value set comes back as is.
     */
    private double sellHereGrade;
    private double perCapita;
    private double star;
    private String comment;
    /**
     * The setter stores the caller's list itself and the getter returns that same list, so edits
     * made through either reference show in both. It stays null until set.
     */
    private List<String> underLineCommentPics;
    /**
     * Counters default to 0 and change only through their setters. Nothing here keeps them
     * non-negative.
     */
    private int zanCount;
    private int replyCount;
    private int shareCount;
    private int focusCount;
    /**
     * These flags are ints, not booleans, so any int value passes through. Callers must agree on
     * which values mean set.
     */
    private int isZan;
    private int isCollection;
    private int isGood;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getSellPic() {
        return sellPic;
    }

    public void setSellPic(String sellPic) {
        this.sellPic = sellPic;
    }

    public double getSellHereGrade() {
        return sellHereGrade;
    }

    public void setSellHereGrade(double sellHereGrade) {
        this.sellHereGrade = sellHereGrade;
    }

    public double getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(double perCapita) {
        this.perCapita = perCapita;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getUnderLineCommentPics() {
        return underLineCommentPics;
    }

    public void setUnderLineCommentPics(List<String> underLineCommentPics) {
        this.underLineCommentPics = underLineCommentPics;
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

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }
}
