package com.talvirio.hj.badge.data.bean;

/**
 * Red point of one order tab: type is the tab index as a string, count its unread orders.
 */
public class MallShopOrderBean {
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
