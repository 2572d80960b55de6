package com.talvirio.hj.pay.resp;

/**
 * One payment method offered for an order: paymentType is "aliPay", "wechatPay" or "icbc"; content is shown when showContentFlag is 1; check marks the chosen one.
 */
public class PayListResp {
    private String paymentType;
    private String content;
    private int showContentFlag;
    private boolean check;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShowContentFlag() {
        return showContentFlag;
    }

    public void setShowContentFlag(int showContentFlag) {
        this.showContentFlag = showContentFlag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
