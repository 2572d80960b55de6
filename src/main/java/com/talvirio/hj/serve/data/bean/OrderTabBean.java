package com.talvirio.hj.serve.data.bean;

/**
 * One order-list tab: its title and whether it shows a red point.
 */
public class OrderTabBean {
    private String tabName;
    private boolean showRed;

    public OrderTabBean(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }
}
