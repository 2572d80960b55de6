/*
 * Serializable value object for one hot-sale dish. It declares no constructor, so Java's default
 * one creates it with zero and null fields, and the setters fill it in. It holds the same dish
 * fields as DaySellEntity, plus sellName and without typeLabel. It is the element type of
 * HotSellObjectEntity's list and of HomeEntity's hotSellEntities.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class HotSellEntity implements Serializable{

    /**
     * Ids are int, matching DaySellEntity but not GoodPriceDishesEntity's String ids.
     */
    private int dishId;
    private int sellId;
    private String sellName;
    private String dishName;
    private String dishPic;
    /**
     * Stored as given; nothing here derives it from the market and sell prices.
     */
    private double discount;
    private double dishMarketPrice;
    private double dishSellPrice;
    private int monthSell;
    private int dishNowLimit;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getDishPic() {
        return dishPic;
    }

    public void setDishPic(String dishPic) {
        this.dishPic = dishPic;
    }

    public double getDishSellPrice() {
        return dishSellPrice;
    }

    public void setDishSellPrice(double dishSellPrice) {
        this.dishSellPrice = dishSellPrice;
    }

    public int getMonthSell() {
        return monthSell;
    }

    public void setMonthSell(int monthSell) {
        this.monthSell = monthSell;
    }

    public double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public int getDishNowLimit() {
        return dishNowLimit;
    }

    public void setDishNowLimit(int dishNowLimit) {
        this.dishNowLimit = dishNowLimit;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }
}
