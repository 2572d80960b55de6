/*
 * Request values filled only through setters, with no constructor arguments or getters. Any field
 * left unset keeps its default: 0 or 0.0 for the numbers and null for sellName and regionId.
 */
package com.talvirio.hj.home.data.Req;

public class SearchShopReq {
    private double distance;
    private int pageSize;
    /**
     * pageNow and pageSize both start at 0, so a caller that pages must set each of them.
     */
    private int pageNow;
    private double latitude;
    private double longitude;
    private String sellName;
    private String regionId;
    private int orderType;

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
