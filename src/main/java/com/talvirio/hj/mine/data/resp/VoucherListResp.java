/*
 * Holds one voucher entry with ids, name, price, text fields, three int codes and a selection
 * flag, each behind a plain getter and setter.
 */
package com.talvirio.hj.mine.data.resp;

import java.io.Serializable;

/**
 * Implements Serializable, so an entry can be put whole into an Android Bundle or Intent extra.
 * Every field is a primitive or a String, and both serialize by default.
 */
public class VoucherListResp implements Serializable {
    private int id;
    private int voucherId;
    private String name;
    private double price;
    private String endTimeAndPayInfo;
    private String voucherDesc;
    /**
     * enable, type and payType are ints whose meanings are set by whoever fills them. Unset, each
     * reads 0.
     */
    private int enable;
    private int type;
    private int payType;
    /**
     * Starts false and changes only through setSelected, so callers can mark a picked entry
     * without touching any other field.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEndTimeAndPayInfo() {
        return endTimeAndPayInfo;
    }

    public void setEndTimeAndPayInfo(String endTimeAndPayInfo) {
        this.endTimeAndPayInfo = endTimeAndPayInfo;
    }

    public String getVoucherDesc() {
        return voucherDesc;
    }

    public void setVoucherDesc(String voucherDesc) {
        this.voucherDesc = voucherDesc;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
