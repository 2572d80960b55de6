/*
 * Holds the outcome of creating an order: an error message, a dish-change marker, the order id,
 * price strings, two timestamps, a project name and a user voucher id, each with a getter and
 * setter and no logic.
 */
package com.talvirio.hj.shop.data.resp;

/**
 * Amounts are kept as String rather than as numbers, so any sum or comparison, such as checking
 * realPrice against voucherPrice, needs parsing by the caller first; this class does no parsing or
 * checking of the text.
 */
public class CreateOrderResp {

    /**
     * A String, not a boolean, so callers compare its text; the class accepts any value, including
     * null.
     */
    private String isDishChange;
    private String errorMsg;
    private String orderId;
    /**
     * 实付金额
     */
    private String actualPrice;
    /**
     * 订单创建时间戳
     */
    private long createTimeStamp;
    /**
     * 当前时间戳
     */
    private long currentTimeStamp;
    /**
     * 项目名
     */
    private String projectName;
    /**
     * 用户券id
     */
    private int userVoucherId;
    /**
     * 抵用券金额
     */

    private String voucherPrice;
    /**
     * 实付金额
     */
    private String realPrice;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getIsDishChange() {
        return isDishChange;
    }

    public void setIsDishChange(String isDishChange) {
        this.isDishChange = isDishChange;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * Both timestamps are long and default to zero when not set, so a zero here cannot be told
     * apart from a value that was never supplied.
     */
    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * An int id that reads zero when not set.
     */
    public int getUserVoucherId() {
        return userVoucherId;
    }

    public void setUserVoucherId(int userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    public String getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(String voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    /**
     * actualPrice and realPrice carry the same existing description but are separate fields with
     * separate setters, so setting one leaves the other unchanged.
     */
    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }
}
