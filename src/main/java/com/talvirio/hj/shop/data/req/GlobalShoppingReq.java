/*
 * Request with a user id, a region id and a position given as lat and lng.
 */
package com.talvirio.hj.shop.data.req;

public class GlobalShoppingReq {

    private Integer userId;
    private String regionId;
    /**
     * lat is a primitive double that reads 0.0 when unset, while lng is a boxed Double that stays
     * null; userId is likewise null until set.
     */
    private double lat;
    private Double lng;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
