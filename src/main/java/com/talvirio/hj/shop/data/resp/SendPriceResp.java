/*
 * Holds the dish fee and weight, the user voucher and its count, distance info, the price
 * calculation and an endcodeValue string, with plain getters and setters. CartAccountResp has each
 * of these seven fields with the same name and type, so a caller can copy them one to one between
 * the two objects. Nothing here recalculates a price from the fee, weight or distance.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.DistanceInfoBean;
import com.talvirio.hj.shop.data.bean.PriceCalculationBean;
import com.talvirio.hj.shop.data.bean.UserVoucherBean;

public class SendPriceResp {

    /**
     * Doubles default to 0.0, so an unset fee or weight reads as zero, the same as a real zero
     * value.
     */
    private double dishFee;
    private double dishWeight;
    private UserVoucherBean userVoucher;
    private DistanceInfoBean distanceInfo;
    /**
     * The same spelling, endcodeValue, is used in every response here that carries a userVoucher,
     * and the getter and setter keep that exact spelling.
     */
    private String endcodeValue;
    private PriceCalculationBean priceCalculation;
    private int userVoucherCount;

    public int getUserVoucherCount() {
        return userVoucherCount;
    }

    public void setUserVoucherCount(int userVoucherCount) {
        this.userVoucherCount = userVoucherCount;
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

    public UserVoucherBean getUserVoucher() {
        return userVoucher;
    }

    public void setUserVoucher(UserVoucherBean userVoucher) {
        this.userVoucher = userVoucher;
    }

    public DistanceInfoBean getDistanceInfo() {
        return distanceInfo;
    }

    public void setDistanceInfo(DistanceInfoBean distanceInfo) {
        this.distanceInfo = distanceInfo;
    }

    public String getEndcodeValue() {
        return endcodeValue;
    }

    public void setEndcodeValue(String endcodeValue) {
        this.endcodeValue = endcodeValue;
    }

    public PriceCalculationBean getPriceCalculation() {
        return priceCalculation;
    }

    public void setPriceCalculation(PriceCalculationBean priceCalculation) {
        this.priceCalculation = priceCalculation;
    }


}
