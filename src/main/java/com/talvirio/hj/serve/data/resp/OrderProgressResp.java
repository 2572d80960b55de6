/*
 * Holds one order's id and state plus a timestamp for each stage: creation, payment, seller and
 * rider acceptance, pickup, rider arrival, user confirmation, eating and finish. Every member is a
 * plain getter or setter. Nothing orders or validates the timestamps against each other, so a
 * later stage may hold a smaller value than an earlier one if it was set that way.
 */
package com.talvirio.hj.serve.data.resp;

public class OrderProgressResp {

    /**
     * orderId and orderState are Strings with no enum or check, so any text is accepted as a
     * state.
     */
    private String orderId;
    private String orderState;
    /**
     * Every timestamp is a primitive long, so a stage that was never set reads as 0 and cannot be
     * told from an explicit 0. Their unit is whatever the setter was given.
     */
    private long deliveryTime;
    /**
     * Kept as a long here, unlike the String field of the same name in OrderDetailResp, so values
     * cannot move between the two without conversion.
     */
    private long expectedDeliveryTime;
    private long createTime;
    private long payTime;
    private long sellTakeOrderTime;
    private long riderTakeOrderTime;
    private long riderPickTime;
    private long userSureTime;
    private long orderFinTime;
    /**
     * The accessors getEattingTime and setEattingTime match this field's name exactly, so
     * getter-based and field-based access both see the property eattingTime.
     */
    private long eattingTime;
    private long riderArrivedTime;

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

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(long expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getSellTakeOrderTime() {
        return sellTakeOrderTime;
    }

    public void setSellTakeOrderTime(long sellTakeOrderTime) {
        this.sellTakeOrderTime = sellTakeOrderTime;
    }

    public long getRiderTakeOrderTime() {
        return riderTakeOrderTime;
    }

    public void setRiderTakeOrderTime(long riderTakeOrderTime) {
        this.riderTakeOrderTime = riderTakeOrderTime;
    }

    public long getRiderPickTime() {
        return riderPickTime;
    }

    public void setRiderPickTime(long riderPickTime) {
        this.riderPickTime = riderPickTime;
    }

    public long getUserSureTime() {
        return userSureTime;
    }

    public void setUserSureTime(long userSureTime) {
        this.userSureTime = userSureTime;
    }

    public long getOrderFinTime() {
        return orderFinTime;
    }

    public void setOrderFinTime(long orderFinTime) {
        this.orderFinTime = orderFinTime;
    }

    public long getEattingTime() {
        return eattingTime;
    }

    public void setEattingTime(long eattingTime) {
        this.eattingTime = eattingTime;
    }

    public long getRiderArrivedTime() {
        return riderArrivedTime;
    }

    public void setRiderArrivedTime(long riderArrivedTime) {
        this.riderArrivedTime = riderArrivedTime;
    }
}
