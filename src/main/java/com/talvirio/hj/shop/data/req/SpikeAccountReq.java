/*
 * Request with an activity id, a region id, a user id and the user's position as userLat and
 * userLng.
 */
package com.talvirio.hj.shop.data.req;

public class SpikeAccountReq {

    private int activityId;
    private String regionId;
    /**
     * userId is a boxed Integer that is null until set; the coordinates are primitive doubles that
     * read 0.0, so an unset position is the point (0, 0).
     */
    private Integer userId;
    private double userLat;
    private double userLng;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public double getUserLat() {
        return userLat;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public void setUserLng(double userLng) {
        this.userLng = userLng;
    }
}
