/*
 * Request of four int values: the user, a platform code, a foreign id and a type. None is checked,
 * and each reads 0 until set, so an unset field looks the same as a real 0.
 */
package com.talvirio.hj.shop.data.req;

public class ShareRedirectReq {

    private int userId;
    private int platform;
    private int foreignId;
    private int type;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getForeignId() {
        return foreignId;
    }

    public void setForeignId(int foreignId) {
        this.foreignId = foreignId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
