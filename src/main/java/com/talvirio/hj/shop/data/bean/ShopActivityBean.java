/*
 * Carries one shop activity: a name, a type kept as a free string, and two double amounts, each
 * with a plain getter and setter and no checks.
 */
package com.talvirio.hj.shop.data.bean;

public class ShopActivityBean {

    private String activeName;
    private String activeType;
    /**
     * Both amounts read 0.0 until set, so a missing amount looks the same as a zero one.
     */
    private double arrivalAmount;
    private double fullAmount;

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public double getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(double fullAmount) {
        this.fullAmount = fullAmount;
    }
}
