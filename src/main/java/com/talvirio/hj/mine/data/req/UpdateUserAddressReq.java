/*
 * Carries an edited address: the same fields as AddUserAddressReq plus the id of the address being
 * changed. The coordinates are strings, and any field left unset stays 0 or null.
 */
package com.talvirio.hj.mine.data.req;

public class UpdateUserAddressReq {
    /**
     * Without setId the id stays 0, so the request names no particular address.
     */
    private int id;
    private int userID;
    private String consigneeName;
    private String consigneePhone;
    /**
     * Longitude and latitude are text, the same form GetUserAddressResp holds them in, so a loaded
     * address can be copied across without conversion.
     */
    private String lng;
    private String lat;
    private String streetAddress;
    private String descAddress;
    private String regionId;
    private String titleAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getDescAddress() {
        return descAddress;
    }

    public void setDescAddress(String descAddress) {
        this.descAddress = descAddress;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getTitleAddress() {
        return titleAddress;
    }

    public void setTitleAddress(String titleAddress) {
        this.titleAddress = titleAddress;
    }
}
