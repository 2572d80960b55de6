/*
 * Holds an image count, a total comment count, praise and bad counts, a double grade and a list of
 * comment beans, with plain getters and setters. Field declarations are interleaved with the
 * accessors, but all of them are ordinary instance fields.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.ShopCommentBean;

import java.util.List;

public class ShopCommentResp {
    private int commentImgCount;

    public int getCommentImgCount() {
        return commentImgCount;
    }

    public void setCommentImgCount(int commentImgCount) {
        this.commentImgCount = commentImgCount;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public double getSellGrade() {
        return sellGrade;
    }

    public void setSellGrade(double sellGrade) {
        this.sellGrade = sellGrade;
    }

    /**
     * The counts are independent ints, and nothing here checks how praiseCount and badCount relate
     * to commentTotal, so each holds whatever was set.
     */
    private int commentTotal;
    private int praiseCount;
    private int badCount;
    /**
     * No range is enforced on the grade; an unset value reads 0.0.
     */
    private double sellGrade;

    public List<ShopCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ShopCommentBean> commentList) {
        this.commentList = commentList;
    }

    private List<ShopCommentBean> commentList;
}
