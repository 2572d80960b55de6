/*
 * One voucher of the user: a String id, a payment type string and a double price, all plain
 * mutable properties.
 */
package com.talvirio.hj.shop.data.bean;

public class UserVoucherBean {

    /**
     * Unlike most ids in these beans, this id is a String.
     */
    private String id;
    private String payType;
    private double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
