package com.talvirio.hj.errands.data.bean;

import java.io.Serializable;

/**
 * One value of a dish spec, e.g. {"priceSurcharge":0,"specValueName":"无糖"}.
 */
public class SpecValueListBean implements Serializable {

    private double priceSurcharge;
    private String specValueName;

    public double getPriceSurcharge() {
        return priceSurcharge;
    }

    public void setPriceSurcharge(double priceSurcharge) {
        this.priceSurcharge = priceSurcharge;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }
}
