/*
 * Request holding a city id, which the only constructor requires, and an optional parent name.
 */
package com.talvirio.hj.shop.data.req;

public class TypeIdReq {

    private int cityId;
    /**
     * Stays null unless setParentName is called.
     */
    private String parentName;

    public TypeIdReq(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
