/*
 * Holds one goods specification as a mutable bean: an int id, a spec name and a spec value as
 * strings, and a price.
 */
package com.talvirio.hj.shop.data.bean;

public class GoodsSpecItem {

    private int id;
    private String specName;
    private String specValue;
    /**
     * The price is a binary double, so sums of prices can pick up rounding error, and an unset
     * price reads 0.0.
     */
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
