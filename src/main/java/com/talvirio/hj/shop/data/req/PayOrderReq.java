/*
 * Collects the values sent when an order is paid: shop and user account, delivery address, phone
 * and name, coordinates, remark, prices, discounts, voucher and red packet choices, an encrypted
 * price code and the list of goods. Each field has one getter and one setter. Nothing is computed,
 * validated or cross-checked, so nothing here makes settlePrice, orderPrice and the discounts
 * agree with each other. The amounts use mixed types: some are doubles, while moneyOff,
 * activePrice, sendPrice and riderSendPrice are strings.
 */
package com.talvirio.hj.shop.data.req;

import com.talvirio.hj.shop.data.bean.PayOrderGoodsBean;

import java.util.List;

public class PayOrderReq {
    /**
     * regionId : 101181512
     * tablewareNum : 0
     */

    private String regionId;
    /**
     * tablewareNum is an Integer, not an int, so it is null until set. The primitive amounts below
     * default to 0 instead.
     */
    private Integer tablewareNum;


    /**
     * userVoucherId : 5
     * voucherPrice : 3
     */

    private String userVoucherId;
    /**
     * voucherPrice is a double and reads 0.0 when unset. It is stored apart from userVoucherId,
     * and nothing links the price to the voucher.
     */
    private double voucherPrice;




    /**
     * reduceMoneyOff : 0
     * newMoneyOff : 0
     * activeIds :
     * redPacketIds :
     */

    private String priceEncryCode;
    /**
     * reduceMoneyOff and newMoneyOff are doubles. Both are 0 in the sample and start at 0.0 when
     * never set.
     */
    private double reduceMoneyOff;
    private double newMoneyOff;
    /**
     * activeIds and redPacketIds are single strings, empty in the sample; nothing here splits them
     * into separate ids.
     */
    private String activeIds;
    private String redPacketIds;


    /**
     * sellInfoId : 1
     * remark : 测试
     * orderLat : 12
     * orderLng : 102
     * dishType : 0
     * sellInfoType : 0
     * expectedDeliveryTime :
     * settlePrice : 2
     * moneyOff : 0
     * orderPrice : 2
     * activePrice : 0
     * sendPrice : 1
     * riderSendPrice : 0
     * appVersion : 10
     * orderType : 1
     */


    private int userAccountId;
    /**
     * An int, so an unset shop id reads as 0.
     */
    private int sellInfoId;
    private String remark;
    /**
     * orderLat and orderLng are doubles, 12 and 102 in the sample above, and are 0.0 when unset.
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
     * dishType and sellInfoType are strings, 0 in the sample, not enums, so any value passes.
     */
    private String dishType;
    private String sellInfoType;
    /**
     * A string, empty in the sample; no time parsing happens here.
     */
    private String expectedDeliveryTime;
    /**
     * settlePrice and orderPrice are doubles, both 2 in the sample. A double holds an amount such
     * as 0.1 only approximately.
     */
    private double settlePrice;
    /**
     * moneyOff, activePrice, sendPrice and riderSendPrice are strings, 0, 0, 1 and 0 in the
     * sample. They are null when unset, not 0.
     */
    private String moneyOff;
    private double orderPrice;
    private String activePrice;
    private String sendPrice;
    private String riderSendPrice;
    /**
     * appVersion and orderType are strings, 10 and 1 in the sample.
     */
    private String appVersion;
    private String orderType;
    /**
     * Each PayOrderGoodsBean is one line of goods. The setter keeps the caller's list reference,
     * so later edits to that list show through the getter.
     */
    private List<PayOrderGoodsBean> shopOrderList;


    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Returns null when no count was set; unboxing that result into an int throws
     * NullPointerException.
     */
    public Integer getTablewareNum() {
        return tablewareNum;
    }

    public void setTablewareNum(Integer tablewareNum) {
        this.tablewareNum = tablewareNum;
    }

    public String getUserVoucherId() {
        return userVoucherId;
    }

    public void setUserVoucherId(String userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    /**
     * The getters of double fields return 0.0 when a value was never set, which looks the same as
     * an explicit zero.
     */
    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }



    public String getPriceEncryCode() {
        return priceEncryCode;
    }

    public void setPriceEncryCode(String priceEncryCode) {
        this.priceEncryCode = priceEncryCode;
    }

    public double getReduceMoneyOff() {
        return reduceMoneyOff;
    }

    public void setReduceMoneyOff(double reduceMoneyOff) {
        this.reduceMoneyOff = reduceMoneyOff;
    }

    public double getNewMoneyOff() {
        return newMoneyOff;
    }

    public void setNewMoneyOff(double newMoneyOff) {
        this.newMoneyOff = newMoneyOff;
    }

    public String getActiveIds() {
        return activeIds;
    }

    public void setActiveIds(String activeIds) {
        this.activeIds = activeIds;
    }

    public String getRedPacketIds() {
        return redPacketIds;
    }

    public void setRedPacketIds(String redPacketIds) {
        this.redPacketIds = redPacketIds;
    }


    public double getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(double settlePrice) {
        this.settlePrice = settlePrice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getMoneyOff() {
        return moneyOff;
    }

    public void setMoneyOff(String moneyOff) {
        this.moneyOff = moneyOff;
    }

    public String getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(String activePrice) {
        this.activePrice = activePrice;
    }

    public String getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(String sendPrice) {
        this.sendPrice = sendPrice;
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




    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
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


    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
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

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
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

    public List<PayOrderGoodsBean> getShopOrderList() {
        return shopOrderList;
    }

    public void setShopOrderList(List<PayOrderGoodsBean> shopOrderList) {
        this.shopOrderList = shopOrderList;
    }

}
