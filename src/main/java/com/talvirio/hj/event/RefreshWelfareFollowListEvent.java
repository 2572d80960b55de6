/*
 * Event pairing a public-good id with a follow flag; both are set by the constructor and can be
 * changed through setters.
 */
package com.talvirio.hj.event;

public class RefreshWelfareFollowListEvent {
    private int publicGoodId;
    //是否关注 true 关注
    private boolean isFollow = false;

    /**
     * This is the only constructor and it sets both fields, so the false default on isFollow never
     * survives construction.
     */
    public RefreshWelfareFollowListEvent(int publicGoodId, boolean isFollow) {
        this.publicGoodId = publicGoodId;
        this.isFollow = isFollow;
    }

    public int getPublicGoodId() {
        return publicGoodId;
    }

    public void setPublicGoodId(int publicGoodId) {
        this.publicGoodId = publicGoodId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
