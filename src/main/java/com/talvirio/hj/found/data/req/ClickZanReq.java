package com.talvirio.hj.found.data.req;

/**
 * Toggles the current user's like on a post.
 */
public class ClickZanReq {
    private int id;
    private int userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
