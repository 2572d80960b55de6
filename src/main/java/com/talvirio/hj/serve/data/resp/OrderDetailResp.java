/*
 * Data holder for a delivery order's detail: rider, delivery address and contact, order state and
 * payment, voucher and discount amounts, seller contact and coordinates, the ordered dishes, and
 * the marketing order type. The nested static ShopDishListBean describes one ordered dish line and
 * is used as the element type of shopDishList. Apart from isMarketingOrderType, every method only
 * stores or returns a field, so each price here is exactly what its setter received and no total
 * is computed. References stay null and numbers stay 0 until set.
 */
package com.talvirio.hj.serve.data.resp;

import java.util.List;

public class OrderDetailResp {

    /**
     * riderId is a primitive int, so an unset value reads as 0 and cannot be told from an explicit
     * 0.
     */
    private int riderId;
    private String riderName;
    private String riderPhone;
    private int sellId;
    private String distributionMethod;
    private String sendAddress;
    private String dishType;
    /**
     * expectedDeliveryTime, systemTime, createTime and riderArrivedTime are Strings here, not
     * numbers, so comparing or subtracting them needs parsing first. OrderProgressResp keeps
     * fields of the same names as longs.
     */
    private String expectedDeliveryTime;
    private String sendPhone;
    private String sendName;
    /**
     * orderId is a String in this class, while GroupBuyDetailResp stores orderId as an int, so
     * moving values between them needs conversion.
     */
    private String orderId;
    private String orderState;
    private String payType;
    /**
     * userVoucherId is a String while voucherPrice is a double. When neither is set, the id reads
     * null and the price 0.0.
     */
    private String userVoucherId;
    private double voucherPrice;
    private String voucherPayType;
    /**
     * realPrice and actualPrice are separate fields, and neither is calculated from the discount
     * fields below.
     */
    private double realPrice;
    private String systemTime;
    private String createTime;
    private String riderArrivedTime;
    private double commentGrade;
    /**
     * Typed as Object, so it can hold any value the filler supplies. Callers must check its
     * runtime type before casting, or they risk a ClassCastException.
     */
    private Object activeInfoList;
    /**
     * Null until setShopDishList runs. The getter returns the stored list itself rather than a
     * copy, so edits through it change this object.
     */
    private List<ShopDishListBean> shopDishList;
    private int marketingOrderType;
    /**
     * sendPrice, costOfPackage, moneyOff, reduceMoneyOff, newMoneyOff and activePrice are plain
     * doubles stored as given, and this class never combines them. Sums of doubles can carry
     * binary rounding error: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double sendPrice;
    private double costOfPackage;
    private double moneyOff;
    private double reduceMoneyOff;
    private double newMoneyOff;
    private double activePrice;
    private double actualPrice;
    private String sellName;
    private String sellPhone;
    private String sellCall;
    /**
     * sellLat and sellLng default to 0.0 when never set, which reads the same as a real 0.0
     * coordinate.
     */
    private double sellLat;
    private double sellLng;

    public int getRiderId() {
        return riderId;
    }

    public void setRiderId(int riderId) {
        this.riderId = riderId;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }

    public double getCostOfPackage() {
        return costOfPackage;
    }

    public void setCostOfPackage(double costOfPackage) {
        this.costOfPackage = costOfPackage;
    }

    public double getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(double sendPrice) {
        this.sendPrice = sendPrice;
    }

    public double getMoneyOff() {
        return moneyOff;
    }

    public void setMoneyOff(double moneyOff) {
        this.moneyOff = moneyOff;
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

    public double getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(double activePrice) {
        this.activePrice = activePrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getSellPhone() {
        return sellPhone;
    }

    public void setSellPhone(String sellPhone) {
        this.sellPhone = sellPhone;
    }

    public String getSellCall() {
        return sellCall;
    }

    public void setSellCall(String sellCall) {
        this.sellCall = sellCall;
    }

    public double getSellLat() {
        return sellLat;
    }

    public void setSellLat(double sellLat) {
        this.sellLat = sellLat;
    }

    public double getSellLng() {
        return sellLng;
    }

    public void setSellLng(double sellLng) {
        this.sellLng = sellLng;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public String getDistributionMethod() {
        return distributionMethod;
    }

    public void setDistributionMethod(String distributionMethod) {
        this.distributionMethod = distributionMethod;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUserVoucherId() {
        return userVoucherId;
    }

    public void setUserVoucherId(String userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getVoucherPayType() {
        return voucherPayType;
    }

    public void setVoucherPayType(String voucherPayType) {
        this.voucherPayType = voucherPayType;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRiderArrivedTime() {
        return riderArrivedTime;
    }

    public void setRiderArrivedTime(String riderArrivedTime) {
        this.riderArrivedTime = riderArrivedTime;
    }

    public double getCommentGrade() {
        return commentGrade;
    }

    public void setCommentGrade(double commentGrade) {
        this.commentGrade = commentGrade;
    }

    public Object getActiveInfoList() {
        return activeInfoList;
    }

    public void setActiveInfoList(Object activeInfoList) {
        this.activeInfoList = activeInfoList;
    }

    public List<ShopDishListBean> getShopDishList() {
        return shopDishList;
    }

    public void setShopDishList(List<ShopDishListBean> shopDishList) {
        this.shopDishList = shopDishList;
    }

    public int getMarketingOrderType() {
        return marketingOrderType;
    }

    public void setMarketingOrderType(int marketingOrderType) {
        this.marketingOrderType = marketingOrderType;
    }

    /**
     * Same rule as in GroupBuyDetailResp: true only for marketingOrderType 1, and false for the
     * default 0 and for any other value. It reads through the getter, not the field.
     */
    public boolean isMarketingOrderType() {
       return getMarketingOrderType()==1;
    }

    /**
     * Declared static, so it can be created without an enclosing OrderDetailResp instance. Code,
     * including reflection, can therefore build it through its implicit no-argument constructor.
     */
    public static class ShopDishListBean {

        private String dishName;
        /**
         * num and unitPrice are kept separately, and no line total is computed here. A caller
         * wanting one multiplies them: num 3 at unitPrice 12.5 gives 37.5.
         */
        private int num;
        private String normsInfo;
        private double unitPrice;
        private String dishImgUrl;
        private int dishId;

        /**
         * sharePreferential is a raw int with no boolean helper, unlike marketingOrderType in the
         * outer class, so callers compare it themselves.
         */
        private int sharePreferential;
        private String conditionInfo;

        /**
         * dishMarketPrice is stored alongside unitPrice, and no rule here relates the two.
         */
        private double dishMarketPrice;

        public double getDishMarketPrice() {
            return dishMarketPrice;
        }

        public void setDishMarketPrice(double dishMarketPrice) {
            this.dishMarketPrice = dishMarketPrice;
        }

        public String getDishName() {
            return dishName;
        }

        public void setDishName(String dishName) {
            this.dishName = dishName;
        }

        public int getDishId() {
            return dishId;
        }

        public void setDishId(int dishId) {
            this.dishId = dishId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getDishImgUrl() {
            return dishImgUrl;
        }

        public void setDishImgUrl(String dishImgUrl) {
            this.dishImgUrl = dishImgUrl;
        }

        public String getNormsInfo() {
            return normsInfo;
        }

        public void setNormsInfo(String normsInfo) {
            this.normsInfo = normsInfo;
        }

        public String getConditionInfo() {
            return conditionInfo;
        }

        public void setConditionInfo(String conditionInfo) {
            this.conditionInfo = conditionInfo;
        }

        public int getSharePreferential() {
            return sharePreferential;
        }

        public void setSharePreferential(int sharePreferential) {
            this.sharePreferential = sharePreferential;
        }
    }
}
