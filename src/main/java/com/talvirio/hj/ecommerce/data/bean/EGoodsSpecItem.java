package com.talvirio.hj.ecommerce.data.bean;

import java.io.Serializable;

/**
 * One value of a goods spec group, with its id and surcharge.
 */
public class EGoodsSpecItem implements Serializable {

    private int id;
    private String specName;
    private String specValue;
    private double price;

    public int getId() {
        return id;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecValue() {
        return specValue;
    }

    public double getPrice() {
        return price;
    }
}
