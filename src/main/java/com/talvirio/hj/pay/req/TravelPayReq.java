/*
 * Carries a travel order id, a payment method string, and shop name and info. With only the
 * implicit constructor, every field starts null until its setter is called.
 */
package com.talvirio.hj.pay.req;

/**
 * Travel order to pay with the chosen payment method.
 */
public class TravelPayReq {
    private String orderId;
    /**
     * Free text. Nothing here checks it against any list of payment methods.
     */
    private String paymentMethod;
    private String shopName;
    private String shopInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(String shopInfo) {
        this.shopInfo = shopInfo;
    }
}
