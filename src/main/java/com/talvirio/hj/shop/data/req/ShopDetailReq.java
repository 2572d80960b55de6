/*
 * Identifies a shop, a user, their coordinates and a city code. FoodDetailReq extends this class,
 * so these fields also travel with its dish requests.
 */
package com.talvirio.hj.shop.data.req;

public class ShopDetailReq {
    /**
     * The int ids read 0 when unset.
     */
    private int sellInfoId;
    private int userId;
    /**
     * Primitive doubles, so a missing position reads 0.0.
     */
    private double olat;
    private double olng;
    private String regionId;//":"101181512",城市编码

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
