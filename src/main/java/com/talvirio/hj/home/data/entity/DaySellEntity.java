/*
 * Serializable value object for one daily-sale dish. The all-fields constructor builds it in one
 * step, and plain getters and setters then read or change it. It is the element type of
 * DaySellObjectEntity's list and of HomeEntity's daySellEntities.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class DaySellEntity implements Serializable{

    /**
     * This is the only constructor, so Java adds no no-argument one. Every instance needs all ten
     * values in this order: sellId, dishId, dishName, dishPic, dishSellPrice, dishMarketPrice,
     * discount, dishNowLimit, monthSell, typeLabel. Several neighbours share a type (two ints,
     * three doubles, two ints), so swapped arguments still compile.
     */
    public DaySellEntity(int sellId, int dishId, String dishName, String dishPic, double dishSellPrice, double dishMarketPrice, double discount, int dishNowLimit, int monthSell, String typeLabel) {
        this.sellId = sellId;
        this.dishId = dishId;
        this.dishName = dishName;
        this.dishPic = dishPic;
        this.dishSellPrice = dishSellPrice;
        this.dishMarketPrice = dishMarketPrice;
        this.discount = discount;
        this.dishNowLimit = dishNowLimit;
        this.monthSell = monthSell;
        this.typeLabel = typeLabel;
    }

    /**
     * Ids are int here, while GoodPriceDishesEntity holds its ids as String, so moving an id
     * between the two needs a conversion.
     */
    private int sellId;
    private int dishId;
    private String dishName;
    private String dishPic;
    /**
     * Prices are doubles, so a value such as 0.1 is stored inexactly and sums of several prices
     * can drift by tiny amounts.
     */
    private double dishSellPrice;
    private double dishMarketPrice;
    /**
     * Stored as given. Nothing in this class derives it from the sell and market prices, so it can
     * disagree with them.
     */
    private double discount;
    private int dishNowLimit;
    private int monthSell;
    private String typeLabel;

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

    public double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDishNowLimit() {
        return dishNowLimit;
    }

    public void setDishNowLimit(int dishNowLimit) {
        this.dishNowLimit = dishNowLimit;
    }

    public int getMonthSell() {
        return monthSell;
    }

    public void setMonthSell(int monthSell) {
        this.monthSell = monthSell;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }
}
