/*
 * Request body with search filters (activity type, sell label, sell name, dish name), a position,
 * a region and a distance, three int selectors named type, orderType and sortType, a child count,
 * paging values and a user account id. Each field is a plain mutable property; the class does no
 * checking or defaulting.
 */
package com.talvirio.hj.shop.data.req;

public class ShopSearchReq {

    private String activeType;
    /**
     * latitude is a primitive double that reads 0.0 when unset, while longitude is a boxed Double
     * that stays null, so the two halves of the position behave differently when omitted.
     */
    private double latitude;
    private Double longitude;
    private String sellLabel;
    private String sellName;
    private int type;
    private int childCount;
    private String dishName;
    private int orderType;
    private int pageNow;
    private int pageSize;
    private String regionId;
    /**
     * sortType is a plain int; the code here doesn't tie it to SortTypeEnum, which declares no
     * constants.
     */
    private int sortType;
    /**
     * userAccountId is a boxed Integer and stays null until set, unlike the int fields, which read
     * 0.
     */
    private Integer userAccountId;
    /**
     * A double whose unit the code doesn't state.
     */
    private double distance;

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getSellLabel() {
        return sellLabel;
    }

    public void setSellLabel(String sellLabel) {
        this.sellLabel = sellLabel;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public Integer getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(Integer userAccountId) {
        this.userAccountId = userAccountId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
