/*
 * Data holder for one line of goods in an order to be paid: the dish id, the norm and condition
 * ids with their display texts, count, price, shop name, spec ids and image. It has only getters
 * and setters, and some fields are declared between accessors, which makes no difference in Java.
 */
package com.talvirio.hj.shop.data.bean;

public class PayOrderGoodsBean {

    /**
     * dishesId : 2
     * conditionsInfoId : 3
     * normsInfoId : 4
     * dishName : 12312
     * normsInfo : 大份
     * price : 89
     * conditionsInfo : 加辣
     * dishNumber : 2
     */

    private int dishesId;
    private int conditionsInfoId;
    private int normsInfoId;
    private String dishName;
    private String normsInfo;
    /**
     * A String (sample 89), so it has to be parsed before any arithmetic.
     */
    private String price;
    private String conditionsInfo;
    /**
     * A primitive int that defaults to 0; the setter does not check it.
     */
    private int dishNumber;
    private String shopName;
    /**
     * Kept as a single String and not split here.
     */
    private String specIds;
    private String dishImgUrl;
    /**
     * Reads the dishcategory field, which is declared below its accessors.
     */
    public String getDishcategory() {
        return dishcategory;
    }

    public void setDishcategory(String dishcategory) {
        this.dishcategory = dishcategory;
    }

    /**
     * Spelled with a lower-case c, matching its getter and setter names.
     */
    private String dishcategory;

    public String getDishOverLimitDiscount() {
        return dishOverLimitDiscount;
    }

    public void setDishOverLimitDiscount(String dishOverLimitDiscount) {
        this.dishOverLimitDiscount = dishOverLimitDiscount;
    }

    /**
     * A String, not a number, so it has to be parsed before it is used in a calculation.
     */
    private String dishOverLimitDiscount;

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public int getDishNumber() {
        return dishNumber;
    }

    public void setDishNumber(int dishNumber) {
        this.dishNumber = dishNumber;
    }

    public int getDishesId() {
        return dishesId;
    }

    public void setDishesId(int dishesId) {
        this.dishesId = dishesId;
    }

    public int getConditionsInfoId() {
        return conditionsInfoId;
    }

    public void setConditionsInfoId(int conditionsInfoId) {
        this.conditionsInfoId = conditionsInfoId;
    }

    public int getNormsInfoId() {
        return normsInfoId;
    }

    public void setNormsInfoId(int normsInfoId) {
        this.normsInfoId = normsInfoId;
    }

    public String getConditionsInfo() {
        return conditionsInfo;
    }

    public void setConditionsInfo(String conditionsInfo) {
        this.conditionsInfo = conditionsInfo;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getNormsInfo() {
        return normsInfo;
    }

    public void setNormsInfo(String normsInfo) {
        this.normsInfo = normsInfo;
    }

    /**
     * Returns the price text exactly as stored.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }
}
