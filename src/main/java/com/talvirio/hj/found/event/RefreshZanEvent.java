/*
 * Pairs a blogId with an isZan flag given at construction; both remain changeable through the
 * setters.
 */
package com.talvirio.hj.found.event;

public class RefreshZanEvent {
    private int blogId;
    private boolean isZan;

    public RefreshZanEvent(int blogId, boolean isZan) {
        this.blogId = blogId;
        this.isZan = isZan;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    /**
     * Boolean bean property named zan, read by isZan and written by setZan.
     */
    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }
}
