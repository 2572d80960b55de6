/*
 * Holds one order summary row as plain mutable state: shop, dish, price, payment, contact and
 * timing fields, each reached only through its own getter and setter. No method computes or checks
 * anything, so every rule about these values lives in the code that fills and reads the object.
 * Primitive fields read as 0 or 0.0 until set, so a zero id, price or time cannot be told apart
 * from one that was never supplied.
 */
package com.talvirio.hj.serve.data.bean;

public class ShopOrderModalsBean {
    /**
     * orderState, distributionMethod, dishType, payType and voucherPayType are free Strings with
     * no fixed set of values here; compare them with equals, since == checks identity and can fail
     * for equal text built at runtime.
     */
    private String orderState;
    private String distributionMethod;
    /**
     * id is an int kept separate from the String orderId; neither is derived from the other here.
     */
    private int id;
    private String orderId;
    private int sellId;
    private String sellName;
    private String dishName;
    /**
     * dishCount is text, so it must be parsed before any arithmetic, for example
     * Integer.parseInt("3") giving 3, and a non-numeric value makes that throw
     * NumberFormatException.
     */
    private String dishCount;
    /**
     * Prices are binary doubles, so arithmetic on them can drift: 0.1 + 0.2 gives
     * 0.30000000000000004. Round when showing sums or differences of totalPrice and voucherPrice.
     */
    private double totalPrice;
    private String sellPic;
    private String dishType;
    /**
     * The four long timestamps share one type, but no unit is fixed here; because nowTime is
     * stored alongside them, an interval such as expectedDeliveryTime - nowTime can be taken from
     * the same record.
     */
    private long riderArrivedTime;
    private long createTime;
    private long nowTime;
    private long expectedDeliveryTime;
    private String riderPhone;
    private String sellPhone;
    private double voucherPrice;
    private String voucherPayType;
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getVoucherPayType() {
        return voucherPayType;
    }

    public void setVoucherPayType(String voucherPayType) {
        this.voucherPayType = voucherPayType;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getSellPhone() {
        return sellPhone;
    }

    public void setSellPhone(String sellPhone) {
        this.sellPhone = sellPhone;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }

    public long getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(long expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getRiderArrivedTime() {
        return riderArrivedTime;
    }

    public void setRiderArrivedTime(long riderArrivedTime) {
        this.riderArrivedTime = riderArrivedTime;
    }

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public String getSellPic() {
        return sellPic;
    }

    public void setSellPic(String sellPic) {
        this.sellPic = sellPic;
    }

    public String getDistributionMethod() {
        return distributionMethod;
    }

    public void setDistributionMethod(String distributionMethod) {
        this.distributionMethod = distributionMethod;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getDishCount() {
        return dishCount;
    }

    public void setDishCount(String dishCount) {
        this.dishCount = dishCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
