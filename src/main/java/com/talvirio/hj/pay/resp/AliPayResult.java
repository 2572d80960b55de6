package com.talvirio.hj.pay.resp;

/**
 * Alipay order: orderInfo is handed to the Alipay SDK.
 */
public class AliPayResult {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
