/*
 * Gathers a user id, a shop id, coordinates, a city code, a chosen voucher and an endcodeValue.
 * The class has plain getters and setters and computes nothing.
 */
package com.talvirio.hj.shop.data.req;

public class SendPriceReq {

    /**
     * userId : 1
     * sellId : 2
     */

    private String userId;
    /**
     * sellId is an int while userId above is a string; sellId is 0 when unset.
     */
    private int sellId;

    /**
     * olat and olng are doubles and read 0.0 if never set.
     */
    private double olat;
    private double olng;
    private String regionId;//":"101181512",城市编码
    /**
     * Null when no voucher was chosen.
     */
    private String userVoucherId;


    public String getUserVoucherId() {
        return userVoucherId;
    }

    public void setUserVoucherId(String userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared between methods but behaves like the other fields; stored as given.
     */
    private String endcodeValue;

    public String getEndcodeValue() {
        return endcodeValue;
    }

    public void setEndcodeValue(String endcodeValue) {
        this.endcodeValue = endcodeValue;
    }


    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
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
}
