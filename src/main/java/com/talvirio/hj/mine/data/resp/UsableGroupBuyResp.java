/*
 * Mutable data holder for one group-buy entry, with an id, user id, seller name and picture, total
 * price, end time, text code and QR code, filled through paired getters and setters. It contains
 * no logic; values stay exactly as they were set.
 */
package com.talvirio.hj.mine.data.resp;

public class UsableGroupBuyResp {

    private String id;
    private int userId;
    private String sellName;
    private String sellPic;
    /**
     * The price is a double, so totals summed from it can carry binary rounding error.
     */
    private double totalPrice;
    private long setEndTime;
    private String textCode;
    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    private Object qrCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getSellPic() {
        return sellPic;
    }

    public void setSellPic(String sellPic) {
        this.sellPic = sellPic;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getSetEndTime() {
        return setEndTime;
    }

    public void setSetEndTime(long setEndTime) {
        this.setEndTime = setEndTime;
    }

    public String getTextCode() {
        return textCode;
    }

    public void setTextCode(String textCode) {
        this.textCode = textCode;
    }

    public Object getQrCode() {
        return qrCode;
    }

    public void setQrCode(Object qrCode) {
        this.qrCode = qrCode;
    }
}
