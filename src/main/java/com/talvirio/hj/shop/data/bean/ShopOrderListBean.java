/*
 * Represents one row of a multi-type order list: each instance carries a type code, returned by
 * getItemType, that a multi-item adapter from the BaseRecyclerViewAdapterHelper library uses to
 * choose a layout, plus whatever shop, dish, price and fee fields that row needs. Constructors set
 * the type together with the fields for a given row kind, and plain getters and setters change the
 * rest afterwards. Several accessor pairs are aliases: getDishId and getDishesId both read dishId,
 * and the setPriceAndGone overloads update price and isGone in a single call.
 */
package com.talvirio.hj.shop.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopOrderListBean implements MultiItemEntity {
    /**
     * Not final but has no setter, so the row kind is fixed once a constructor has run.
     */
    private int type;

    /**
     * Four row-kind codes, starting at 101; any other value in type, such as the default 0,
     * matches none of them.
     */
    public static final int type_title = 101;
    public static final int type_food = 102;
    public static final int type_spike_price = 103;
    public static final int type_item = 104;

    private String shopName;
    private int dishNumber;
    private String conditionInfo;
    private String dishCategory;
    private String dishName;
    /**
     * price is text while dishMarketPrice, dishFee and boxFee are doubles, so totals computed from
     * them need the string parsed first.
     */
    private String price;
    private boolean isGone;
    private String originalFreight;
    private double mDishTotalPrice;
    private Object discount;
    private String dishImgUrl;
    private String specIds;
    private double dishMarketPrice;
    private double dishWeight;
    private double totalDishMarketPrice;
    private int dishId;
    private double boxFee;
    private double dishFee;
    private String dishOverLimitDiscount;
    private int dishOverLimit;
    private int sharePreferential;

    public String getDishOverLimitDiscount() {
        return dishOverLimitDiscount;
    }

    public void setDishOverLimitDiscount(String dishOverLimitDiscount) {
        this.dishOverLimitDiscount = dishOverLimitDiscount;
    }

    public double getDishFee() {
        return dishFee;
    }

    public void setDishFee(double dishFee) {
        this.dishFee = dishFee;
    }

    public double getDishWeight() {
        return dishWeight;
    }

    public void setDishWeight(double dishWeight) {
        this.dishWeight = dishWeight;
    }

    public double getTotalDishMarketPrice() {
        return totalDishMarketPrice;
    }

    public void setTotalDishMarketPrice(double totalDishMarketPrice) {
        this.totalDishMarketPrice = totalDishMarketPrice;
    }

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }

    public double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public int getDishOverLimit() {
        return dishOverLimit;
    }

    public void setDishOverLimit(int dishOverLimit) {
        this.dishOverLimit = dishOverLimit;
    }

    public int getSharePreferential() {
        return sharePreferential;
    }

    public void setSharePreferential(int sharePreferential) {
        this.sharePreferential = sharePreferential;
    }

    public double getBoxFee() {
        return boxFee;
    }

    public void setBoxFee(double boxFee) {
        this.boxFee = boxFee;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    /**
     * Boolean accessor named in the isX/setX pattern, so the property reads as gone rather than
     * isGone.
     */
    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    /**
     * The no-argument constructor is the only one that sets a default type: it makes a food row.
     */
    public ShopOrderListBean() {
        this.type = type_food;
    }

    /**
     * type is left at 0 here, so getItemType returns 0, which is none of the declared codes.
     */
    public ShopOrderListBean(String shopName) {
        this.shopName = shopName;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDishcategory() {
        return dishCategory;
    }

    public void setDishcategory(String dishcategory) {
        this.dishCategory = dishcategory;
    }

    public int getDishNumber() {
        return dishNumber;
    }

    public void setDishNumber(int dishNumber) {
        this.dishNumber = dishNumber;
    }

    /**
     * Alias of getDishId/setDishId: both pairs read and write the same dishId field, so setting
     * one is visible through the other.
     */
    public int getDishesId() {
        return dishId;
    }

    public void setDishesId(int goodsId) {
        this.dishId = goodsId;
    }

    public String getConditionsInfo() {
        return conditionInfo;
    }

    public void setConditionsInfo(String conditionsInfo) {
        this.conditionInfo = conditionsInfo;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Leaves originalFreight unchanged; the three-argument overload sets it in the same call.
     */
    public void setPriceAndGone(String price, boolean isGone) {
        this.price = price;
        this.isGone = isGone;
    }

    public void setPriceAndGone(String price, boolean isGone, String originalFreight) {
        this.price = price;
        this.isGone = isGone;
        this.originalFreight = originalFreight;
    }

    /**
     * Returned to the multi-item adapter, which picks the layout registered for this code; the
     * value is whatever the chosen constructor set.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getOriginalFreight() {
        return originalFreight;
    }

    public void setOriginalFreight(String originalFreight) {
        this.originalFreight = originalFreight;
    }

    public double getmDishTotalPrice() {
        return mDishTotalPrice;
    }

    public void setmDishTotalPrice(double mDishTotalPrice) {
        this.mDishTotalPrice = mDishTotalPrice;
    }

    public ShopOrderListBean(int type, String shopName) {
        this.type = type;
        this.shopName = shopName;
    }

    /**
     * Only type and the total are set; every text field stays null and every other numeric field
     * 0.
     */
    public ShopOrderListBean(int type, double mDishTotalPrice) {
        this.type = type;
        this.mDishTotalPrice = mDishTotalPrice;
    }

    public ShopOrderListBean(int type, String dishCategory, String dishName, String price, boolean isGone) {
        this.type = type;
        this.dishCategory = dishCategory;
        this.dishName = dishName;
        this.price = price;
        this.isGone = isGone;
    }

    /**
     * Same as the five-argument form plus originalFreight, matching what the three-argument
     * setPriceAndGone sets.
     */
    public ShopOrderListBean(int type, String dishCategory, String dishName, String price, boolean isGone, String originalFreight) {
        this.type = type;
        this.dishCategory = dishCategory;
        this.dishName = dishName;
        this.price = price;
        this.isGone = isGone;
        this.originalFreight = originalFreight;
    }
}
