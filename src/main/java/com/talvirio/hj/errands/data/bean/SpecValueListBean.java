package com.talvirio.hj.errands.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One selectable value of a spec group, such as "3分糖", with its price surcharge
 * ({"priceSurcharge":0,"specValueName":"3分糖"}).
 */
public class SpecValueListBean implements Serializable {

    @SerializedName("specValueName")
    private String specValue;
    @SerializedName("priceSurcharge")
    private double price;

    public String getSpecValue() {
        return specValue;
    }

    public double getPrice() {
        return price;
    }
}
