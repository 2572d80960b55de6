/*
 * Event with a refresh flag fixed at construction and a rating grade that the constructor sets and
 * setCommentGrade can replace later.
 */
package com.talvirio.hj.serve.event;

/**
 * Description : 刷新
 */
public class RefreshShopOrder {

    boolean refreshOrder;

    public RefreshShopOrder(boolean refreshOrder, int commentGrade) {
        this.refreshOrder = refreshOrder;
        this.commentGrade = commentGrade;
    }

    //评分等级
    int commentGrade;

    public int getCommentGrade() {
        return commentGrade;
    }

    public void setCommentGrade(int commentGrade) {
        this.commentGrade = commentGrade;
    }



    public boolean isRefreshOrder() {
        return refreshOrder;
    }
}
