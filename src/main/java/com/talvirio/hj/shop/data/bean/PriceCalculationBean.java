/*
 * Serializable holder for one price breakdown: original and charged freight, goods price, dish
 * total, deductions and packaging fee. Money values are split between Strings and doubles, so
 * callers must parse the String ones before doing arithmetic.
 */
package com.talvirio.hj.shop.data.bean;

import java.io.Serializable;

public class PriceCalculationBean implements Serializable {

    /**
     * originalFreight : 1.00
     * price : 100.00
     * dishTotalPrice : 89.00
     * fullAmount : 0.00
     * newComerAmount : 0.00
     */

    //配送费（原）
    private String originalFreight;
    //商品价格（含打包费）
    private String price;
    //商品总价
    private double dishTotalPrice;
    /**
     * fullAmount, newComerAmount and voucherPrice are primitive doubles and read 0.0 when unset.
     */
    private double fullAmount;
    private double newComerAmount;
    /**
     * voucherPrice does not appear in the sample list above.
     */
    private double voucherPrice;
    //实收配送费
    private String freight;

    //打包费
    private String packageCost;

    public String getOriginalFreight() {
        return originalFreight;
    }

    public void setOriginalFreight(String originalFreight) {
        this.originalFreight = originalFreight;
    }

    public String getPackageCost() {
        return packageCost;
    }

    public void setPackageCost(String packageCost) {
        this.packageCost = packageCost;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public double getNewComerAmount() {
        return newComerAmount;
    }

    public void setNewComerAmount(double newComerAmount) {
        this.newComerAmount = newComerAmount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getDishTotalPrice() {
        return dishTotalPrice;
    }

    public void setDishTotalPrice(double dishTotalPrice) {
        this.dishTotalPrice = dishTotalPrice;
    }

    /**
     * Returns the stored double.
     */
    public double getFullAmount() {
        return fullAmount;
    }

    /**
     * Takes an int, which widens into the double field, so only whole amounts can be set through
     * this setter. A value such as 0.50 cannot be passed through it.
     */
    public void setFullAmount(int fullAmount) {
        this.fullAmount = fullAmount;
    }
}
