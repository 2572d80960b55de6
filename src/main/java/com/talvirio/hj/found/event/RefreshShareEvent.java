/*
 * Pairs a blogId with a shared flag given to the constructor; setters can change either one
 * afterward.
 */
package com.talvirio.hj.found.event;

public class RefreshShareEvent {
    private int blogId;
    private boolean isShared;

    public RefreshShareEvent(int blogId, boolean isShared) {
        this.blogId = blogId;
        this.isShared = isShared;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    /**
     * The bean property name is shared, per isShared and setShared.
     */
    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }
}
