/*
 * One page of a shop's comments plus four totals. The totals can label filter tabs independently
 * of how many comments this page holds.
 */
package com.talvirio.hj.ecommerce.data.resp;

import com.talvirio.hj.ecommerce.data.bean.CommentsBean;

import java.util.List;

/**
 * One page of a shop's comments with the counts behind each filter.
 */
public class ShoppingSellCommentsResp {

    /**
     * The four counts come from the response, not from the comments list, so they stay correct
     * across pages.
     */
    private int totalAmount;
    private int praiseAmount;
    private int badAmount;
    private int hasImgAmount;
    private List<CommentsBean> comments;

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getPraiseAmount() {
        return praiseAmount;
    }

    public int getBadAmount() {
        return badAmount;
    }

    public int getHasImgAmount() {
        return hasImgAmount;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }
}
