/*
 * Carries focusUserId with a followed flag; both are set by the constructor and stay mutable
 * through the setters.
 */
package com.talvirio.hj.found.event;

//刷新关注和未关注状态
public class RefreshFollowEvent {

    private int focusUserId;
    private boolean isFollowed;

    public RefreshFollowEvent(int focusUserId, boolean isFollowed) {
        this.focusUserId = focusUserId;
        this.isFollowed = isFollowed;
    }

    public int getFocusUserId() {
        return focusUserId;
    }

    public void setFocusUserId(int focusUserId) {
        this.focusUserId = focusUserId;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * Writes isFollowed; the bean property name is followed, matching isFollowed().
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }
}
