/*
 * Carries an order against one activity: the activity id, user, delivery address, phone and name,
 * coordinates, remark, city code, tableware count, voucher and encrypted price code. Unlike
 * PayOrderReq, it has no shop id, price totals or goods list. Each field has one getter and one
 * setter, and nothing is checked or computed.
 */
package com.talvirio.hj.shop.data.req;

public class SpikeOrderReq {

    /**
     * activityId : 1
     * riderSendPrice : 0
     * appVersion : 10
     * expectedDeliveryTime : ''
     * userId : 1
     * remark : 测试
     * orderLat : 12
     * orderLng : 102
     * sellInfoType : 0
     * orderType : 1
     */
    private String regionId;//":"101181512",城市编码
    /**
     * tablewareNum is an Integer, so it is null until set; unboxing an unset count throws
     * NullPointerException.
     */
    private Integer tablewareNum;


    /**
     * An int, so an unset user id reads 0.
     */
    private int userId;



    /**
     * Stored as given; it is neither built nor checked here.
     */
    private String priceEncryCode;
    /**
     * userVoucherId : 5
     */

    private String userVoucherId;





    /**
     * activityId is an int, 1 in the sample above, and reads 0 if unset.
     */
    private int activityId;
    /**
     * riderSendPrice and appVersion are strings, 0 and 10 in the sample.
     */
    private String riderSendPrice;
    private String appVersion;
    /**
     * The sample shows empty quotes. The time is kept as a string and is never parsed.
     */
    private String expectedDeliveryTime;
    private String remark;
    /**
     * orderLat and orderLng are doubles, 12 and 102 in the sample, and are 0.0 by default.
     */
    private double orderLat;
    private double orderLng;
    /**
     * The address, phone and name are plain strings with no format check.
     */
    private String sendAddress;
    private String sendPhone;
    private String sendUserName;
    /**
     * sellInfoType and orderType are strings, 0 and 1 in the sample, so any value is accepted.
     */
    private String sellInfoType;
    private String orderType;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public Integer getTablewareNum() {
        return tablewareNum;
    }

    public void setTablewareNum(Integer tablewareNum) {
        this.tablewareNum = tablewareNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserVoucherId() {
        return userVoucherId;
    }

    public void setUserVoucherId(String userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    public String getPriceEncryCode() {
        return priceEncryCode;
    }

    public void setPriceEncryCode(String priceEncryCode) {
        this.priceEncryCode = priceEncryCode;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getRiderSendPrice() {
        return riderSendPrice;
    }

    public void setRiderSendPrice(String riderSendPrice) {
        this.riderSendPrice = riderSendPrice;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }




    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getOrderLat() {
        return orderLat;
    }

    public void setOrderLat(double orderLat) {
        this.orderLat = orderLat;
    }

    public double getOrderLng() {
        return orderLng;
    }

    public void setOrderLng(double orderLng) {
        this.orderLng = orderLng;
    }



    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }


    public String getSellInfoType() {
        return sellInfoType;
    }

    public void setSellInfoType(String sellInfoType) {
        this.sellInfoType = sellInfoType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
