package com.talvirio.hj.pay.resp;

/**
 * Travel payment answer: orderInfo for the payment SDK.
 */
public class TravelPayResp {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
