/*
 * Mutable bean for one seller row in a collection list, filled from the collection response and
 * bound to the list adapter. Both collection fragments read sellId to open a detail page and read
 * and flip isCollect when a row's child view is tapped. Flags are mixed in type: isActiveTime is a
 * boolean, isVip and isCollect are ints, and isSend is a String, so each one has to be compared in
 * its own way.
 */
package com.talvirio.hj.mine.entity;

public class SellInfoListBean {

    private String sellGrade;
    private boolean isActiveTime;
    private String sellName;
    private String meter;
    private String freight;
    private double activeProportion;
    private int perCapita;
    private int isVip;
    private int monthCount;
    private double sellSendPrice;
    /**
     * Held as a String, but both fragments pass it to Integer.parseInt when a row is tapped, so a
     * null or non-numeric value throws NumberFormatException there.
     */
    private String sellId;
    private String sellStatus;

    /**
     * The fragments treat 1 as collected and any other value as not collected; a tap sets it to 0
     * when it was 1 and to 1 otherwise. For example, 0 becomes 1 and 5 becomes 1.
     */
    private int isCollect;
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    private String sellImgUrlOne;



    public String getSellImgUrlOne() {
        return sellImgUrlOne;
    }

    public void setSellImgUrlOne(String sellImgUrlOne) {
        this.sellImgUrlOne = sellImgUrlOne;
    }

    public String getSellGrade() {
        return sellGrade;
    }

    public void setSellGrade(String sellGrade) {
        this.sellGrade = sellGrade;
    }

    /**
     * The getter keeps the field's is prefix, which gives the doubled name isIsActiveTime.
     */
    public boolean isIsActiveTime() {
        return isActiveTime;
    }

    public void setIsActiveTime(boolean isActiveTime) {
        this.isActiveTime = isActiveTime;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public double getActiveProportion() {
        return activeProportion;
    }

    public void setActiveProportion(double activeProportion) {
        this.activeProportion = activeProportion;
    }

    public int getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(int perCapita) {
        this.perCapita = perCapita;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public double getSellSendPrice() {
        return sellSendPrice;
    }

    public void setSellSendPrice(double sellSendPrice) {
        this.sellSendPrice = sellSendPrice;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    private String dishType;

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    private String isSend;

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }
}
