/*
 * Holds one record made of string ids and codes, a price and a creation time, each behind a plain
 * getter and setter.
 */
package com.talvirio.hj.mine.data.resp;

public class VoucherListDetailsResp {
    /**
     * id, orderId, orderState, dishType and type are all Strings, so numeric or coded values
     * arrive as text and compare as strings. Nothing here parses them.
     */
    private String id;
    private String orderId;
    private String orderState;
    private String dishType;
    private String type;
    /**
     * A double, so an amount like 12.5 keeps its fraction but is subject to double rounding.
     */
    private double voucherPrice;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
