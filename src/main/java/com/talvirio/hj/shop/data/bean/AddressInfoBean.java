/*
 * Holds a delivery address: the consignee's name and phone, a coordinate pair and three address
 * texts, each as a plain get/set pair with no checks.
 */
package com.talvirio.hj.shop.data.bean;

public class AddressInfoBean {

    private String consigneeName;
    private String consigneePhone;
    /**
     * lat and lng are strings, not numbers, so any map use needs a parse first, and a malformed
     * value fails at that parse rather than here.
     */
    private String lat;
    private String lng;
    /**
     * Three separate address texts; nothing here joins them, so callers choose which to show.
     */
    private String titleAddress;
    private String descAddress;
    private String streetAddress;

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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTitleAddress() {
        return titleAddress;
    }

    public void setTitleAddress(String titleAddress) {
        this.titleAddress = titleAddress;
    }

    public String getDescAddress() {
        return descAddress;
    }

    public void setDescAddress(String descAddress) {
        this.descAddress = descAddress;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }
}
