/*
 * Event carrying a public-good id, a status string and a support flag, all set by the one
 * constructor and each replaceable through a setter.
 */
package com.talvirio.hj.event;

public class RefreshWelfareListEvent {

    private int publicGoodId;
    /**
     * Stored exactly as passed in; the constructor and setter accept null without checking.
     */
    private String strStatus;
    private boolean isSupport;//true 支持 false 反对

    public int getPublicGoodId() {
        return publicGoodId;
    }

    public void setPublicGoodId(int publicGoodId) {
        this.publicGoodId = publicGoodId;
    }

    public RefreshWelfareListEvent(int publicGoodId, String strStatus, boolean isSupport) {
        this.publicGoodId = publicGoodId;
        this.strStatus = strStatus;
        this.isSupport = isSupport;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }
}
