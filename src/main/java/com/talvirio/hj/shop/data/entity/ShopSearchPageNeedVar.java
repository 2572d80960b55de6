/*
 * Carries a shop's ID, delivery fee and packaging fee for the search page as a serializable bean.
 * All three are primitives that read 0 until set.
 */
package com.talvirio.hj.shop.data.entity;

import java.io.Serializable;

public class ShopSearchPageNeedVar implements Serializable {
    /**
     * Shop identifier; it is 0 until setSellId is called.
     */
    private int sellId;
    /**
     * 商家配送费
     */
    private double sellSendPrice;
    /**
     * 餐盒费
     */
    private double packageCost;

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public double getSellSendPrice() {
        return sellSendPrice;
    }

    public void setSellSendPrice(double sellSendPrice) {
        this.sellSendPrice = sellSendPrice;
    }

    public double getPackageCost() {
        return packageCost;
    }

    public void setPackageCost(double packageCost) {
        this.packageCost = packageCost;
    }
}
