/*
 * Carries an order id and a body text for a WeChat payment request. It is built empty and filled
 * by setters, or filled in one step by the two-argument constructor.
 */
package com.talvirio.hj.pay.req;

/**
 * Order to pay by WeChat.
 */
public class WechatPayReq {
    private String orderId;
    private String body;

    public WechatPayReq() {
    }

    public WechatPayReq(String orderId, String body) {
        this.orderId = orderId;
        this.body = body;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
