/*
 * Serializable data for one liked-shop card: shop fields, one featured dish, and optional activity
 * settings. The primitive fields default to zero. The boxed isActiveTime and activeProportion may
 * be null, and UserLikeAdapter treats them as false and 1. The string fields dishType and
 * joinActive are passed to ShopStateCheckUtil for interpretation. No accessor checks or changes
 * values; isVip() is the only derived one.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class UserLikeSellEntity implements Serializable {
    private int id;
    private String sellName;

    /**
     * Passed to DistanceFormatUtils.formatDistance for display.
     */
    private double distance;
    private int time;
    //是否是会员店铺
    private int isVip;
    private double sellDistributionPrice;
    /**
     * The adapter shows this through the start-send price format.
     */
    private double sellSendPrice;
    private double perCapita;


    private int dishId;
    private String dishName;
    private String dishImgUrl;
    private double dishMarketPrice;
    private double dishSellPrice;
    /**
     * Multiplied by 10 for display, so 0.85 shows as 8.5. It is shown only when the scaled value
     * is above 0 and below 10.
     */
    private double discount;
    /**
     * Shown only when positive and not equal to the adapter's -999 constant.
     */
    private int dishNumber;
    /**
     * A value above 0 shows the limit text; 0 or less hides it.
     */
    private int dishLimit;
    /**
     * 是否在活动时间里面
     */
    private Boolean isActiveTime;

    /**
     * 时间段内折扣比例
     */
    private Double activeProportion;

    /**
     * 菜品类别
     */
    private String dishType;

    /**
     * 是否加入时间段限定
     **/
    private String joinActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }



    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }



    public double getSellDistributionPrice() {
        return sellDistributionPrice;
    }

    public void setSellDistributionPrice(double sellDistributionPrice) {
        this.sellDistributionPrice = sellDistributionPrice;
    }

    public double getSellSendPrice() {
        return sellSendPrice;
    }

    public void setSellSendPrice(double sellSendPrice) {
        this.sellSendPrice = sellSendPrice;
    }

    public double getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(double perCapita) {
        this.perCapita = perCapita;
    }



    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public double getDishSellPrice() {
        return dishSellPrice;
    }

    public void setDishSellPrice(double dishSellPrice) {
        this.dishSellPrice = dishSellPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }


    /**
     * True only for the value 1. UserLikeAdapter ignores this and passes getIsVip to
     * ShopStateCheckUtil.isVipShop instead.
     */
    public boolean isVip() {
        return getIsVip() == 1;
    }

    public int getDishNumber() {
        return dishNumber;
    }

    public void setDishNumber(int dishNumber) {
        this.dishNumber = dishNumber;
    }



    public int getDishLimit() {
        return dishLimit;
    }

    public void setDishLimit(int dishLimit) {
        this.dishLimit = dishLimit;
    }

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    /**
     * May return null; callers that need a boolean must handle that before unboxing.
     */
    public Boolean getActiveTime() {
        return isActiveTime;
    }

    public void setActiveTime(Boolean activeTime) {
        isActiveTime = activeTime;
    }

    public Double getActiveProportion() {
        return activeProportion;
    }

    public void setActiveProportion(Double activeProportion) {
        this.activeProportion = activeProportion;
    }



    public String getJoinActive() {
        return joinActive;
    }

    public void setJoinActive(String joinActive) {
        this.joinActive = joinActive;
    }
}
