/*
 * Serializable value object for one good-price dish. The all-fields constructor builds it, and
 * plain getters and setters then read or change it. It is the element type of HomeEntity's
 * goodPriceDishesEntities.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class GoodPriceDishesEntity implements Serializable{

    /**
     * Parameter order differs from DaySellEntity's constructor. Here the image URL comes after the
     * two prices, and sellName is last. Adjacent doubles and ints can be swapped without a compile
     * error, so check the order when calling.
     */
    public GoodPriceDishesEntity(String id, String sellId, String dishName, double dishSellPrice, double dishMarketPrice, String dishImgUrl, double discount, int dishNowLimit, int monthSell, String sellName) {
        this.id = id;
        this.sellId = sellId;
        this.dishName = dishName;
        this.dishSellPrice = dishSellPrice;
        this.dishMarketPrice = dishMarketPrice;
        this.dishImgUrl = dishImgUrl;
        this.discount = discount;
        this.dishNowLimit = dishNowLimit;
        this.monthSell = monthSell;
        this.sellName = sellName;
    }

    /**
     * Both ids are String here, while DaySellEntity and HotSellEntity hold theirs as int.
     */
    private String id;
    private String sellId;
    private String dishName;
    /**
     * Doubles, so prices such as 0.1 are stored inexactly.
     */
    private double dishSellPrice;
    private double dishMarketPrice;
    private String dishImgUrl;
    /**
     * Stored as given and not derived from the two prices.
     */
    private double discount;
    private int dishNowLimit;
    private int monthSell;
    private String sellName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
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

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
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

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }
}
