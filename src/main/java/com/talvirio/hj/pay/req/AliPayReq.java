/*
 * Carries an order id with a shop name and shop info as the body of a payment request, behind
 * plain getters and setters.
 */
package com.talvirio.hj.pay.req;

/**
 * Order to pay by Alipay (the ICBC order sends the same body).
 */
public class AliPayReq {
    private String orderId;
    private String shopName;
    private String shopInfo;

    /**
     * Lets an instance be made empty, with all fields null, and filled through setters. The other
     * constructor fills orderId, shopName and shopInfo in that order.
     */
    public AliPayReq() {
    }

    public AliPayReq(String orderId, String shopName, String shopInfo) {
        this.orderId = orderId;
        this.shopName = shopName;
        this.shopInfo = shopInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
