/*
 * Holds one dish entry as a mutable record of thirteen private fields. Each field is read and
 * written only through its own public getter and setter, with no logic, validation or conversion
 * in between. Reference fields read as null and numeric ones as zero until a setter runs, so an
 * unset price or count cannot be told apart from a real zero. Fields typed as Object keep whatever
 * value was stored, and callers must check its runtime type before using it.
 */
package com.talvirio.hj.shop.data.bean;

public class SearchDishesBean {
    /**
     * No cast is applied anywhere in this class, so getDiscount returns exactly the reference
     * passed to setDiscount, or null if it was never set.
     */
    private Object discount;
    private String dishImgUrl;
    /**
     * Stored as binary floating point, so a price such as 0.1 is held only approximately, and a
     * sum of several prices can drift in its last digits.
     */
    private double dishMarketPrice;
    private String dishName;
    private double dishSellPrice;
    private String dishStatus;
    private Object examineStatus;
    /**
     * Kept as a String, unlike the int id in SellInfoBean, so two ids must be compared with equals
     * rather than ==.
     */
    private String id;
    private Object label;
    private Object lastBuy;
    private String parentId;
    /**
     * An int, so it starts at 0 and cannot hold more than 2,147,483,647.
     */
    private int salesCount;
    private Object sellName;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDishName() {
        return this.dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public double getDishSellPrice() {
        return this.dishSellPrice;
    }

    public void setDishSellPrice(double dishSellPrice) {
        this.dishSellPrice = dishSellPrice;
    }

    public double getDishMarketPrice() {
        return this.dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public String getDishImgUrl() {
        return this.dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public int getSalesCount() {
        return this.salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public Object getLabel() {
        return this.label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public String getDishStatus() {
        return this.dishStatus;
    }

    public void setDishStatus(String dishStatus) {
        this.dishStatus = dishStatus;
    }

    public Object getLastBuy() {
        return this.lastBuy;
    }

    public void setLastBuy(Object lastBuy) {
        this.lastBuy = lastBuy;
    }

    public Object getDiscount() {
        return this.discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getSellName() {
        return this.sellName;
    }

    public void setSellName(Object sellName) {
        this.sellName = sellName;
    }

    public Object getExamineStatus() {
        return this.examineStatus;
    }

    public void setExamineStatus(Object examineStatus) {
        this.examineStatus = examineStatus;
    }
}
