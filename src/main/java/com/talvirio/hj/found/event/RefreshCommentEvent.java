/*
 * Pairs a blogId with a commented flag set at construction; setters let either value be changed
 * after the event is built.
 */
package com.talvirio.hj.found.event;

public class RefreshCommentEvent {
    private int blogId;
    private boolean isCommented;

    public RefreshCommentEvent(int blogId, boolean isCommented) {
        this.blogId = blogId;
        this.isCommented = isCommented;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    /**
     * The bean property name here is commented.
     */
    public boolean isCommented() {
        return isCommented;
    }

    public void setCommented(boolean commented) {
        isCommented = commented;
    }
}
