/*
 * Holds one shop promotion as plain fields with getters and setters; StringAppendUtils reads
 * activeType, arrivalAmount, fullAmount and activeName to build its display text.
 */
package com.talvirio.hj.shop.data.resp.shoppingcart;

public class ActiveInfoBean {

    private String activeName;
    private int id;
    private String activeType;
    /**
     * Both amounts are boxed Double values and may be null; for type "2" StringAppendUtils shows
     * arrivalAmount as the threshold and fullAmount as the amount taken off.
     */
    private Double arrivalAmount;
    private Double fullAmount;

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public Double getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(Double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public Double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(Double fullAmount) {
        this.fullAmount = fullAmount;
    }
}
