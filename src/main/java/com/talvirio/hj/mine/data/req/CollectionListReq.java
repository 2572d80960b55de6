/*
 * Asks for one user's collections of one type near a position, given as two doubles, within one
 * region.
 */
package com.talvirio.hj.mine.data.req;

public class CollectionListReq {
    private int userId;
    private int type;
    /**
     * olat and olng default to 0.0, a real coordinate, if they are never set.
     */
    private double olat;
    private double olng;
    private String regionId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getOlat() {
        return olat;
    }

    public void setOlat(double olat) {
        this.olat = olat;
    }

    public double getOlng() {
        return olng;
    }

    public void setOlng(double olng) {
        this.olng = olng;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
