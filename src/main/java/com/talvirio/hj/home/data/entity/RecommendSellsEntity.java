/*
 * Serializable read-only record of a recommended dish. It holds the dish's id, name, picture and
 * selling price, plus the id and name of the seller offering it.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class RecommendSellsEntity implements Serializable {
    private int dishId;
    private int sellId;
    private String sellName;
    private String dishName;
    private String dishPic;
    /**
     * Stored as a double, so sums of several prices can carry binary rounding error.
     */
    private double dishSellPrice;

    public int getDishId() {
        return dishId;
    }

    public int getSellId() {
        return sellId;
    }

    public String getSellName() {
        return sellName;
    }

    public String getDishName() {
        return dishName;
    }

    public String getDishPic() {
        return dishPic;
    }

    public double getDishSellPrice() {
        return dishSellPrice;
    }
}
