/*
 * Holds delivery figures: commission, freight, an expected send time and a send flag, as plain
 * get/set pairs.
 */
package com.talvirio.hj.shop.data.bean;

public class DistanceInfoBean {

    /**
     * commission and isSend are strings while freight is a double, so combining them needs a
     * parse.
     */
    private String commission;
    private long expectedSendDate;
    private double freight;
    private String isSend;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public long getExpectedSendDate() {
        return expectedSendDate;
    }

    public void setExpectedSendDate(long expectedSendDate) {
        this.expectedSendDate = expectedSendDate;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }
}
