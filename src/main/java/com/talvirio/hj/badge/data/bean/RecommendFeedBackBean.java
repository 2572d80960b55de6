package com.talvirio.hj.badge.data.bean;

/**
 * Number of unread items behind one red point.
 */
public class RecommendFeedBackBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
