/*
 * Event carrying a refresh flag and a rating grade. The flag is set only by the constructor and
 * has no setter, while the grade can be overwritten later through setCommentGrade.
 */
package com.talvirio.hj.serve.event;

/**
 * Description : 刷新
 */
public class RefreshOrderDetailEvent {

    boolean refreshOrder;

    public RefreshOrderDetailEvent(boolean refreshOrder,int commentGrade) {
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
