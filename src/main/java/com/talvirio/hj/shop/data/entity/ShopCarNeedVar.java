/*
 * Bundles the shop settings a cart needs: the user's newcomer flag, delivery fee, minimum order
 * for delivery, dining type and the shop's discount activities. It implements Serializable, so it
 * can be written with Java serialization. Each field round-trips through its getter and setter
 * unchanged.
 */
package com.talvirio.hj.shop.data.entity;

import com.talvirio.hj.shop.data.bean.ShopActivityBean;

import java.io.Serializable;
import java.util.List;

public class ShopCarNeedVar implements Serializable {
    /**
     * 用户新客状态
     * 0--是, 1--不是
     * {@link com.talvirio.hj.shop.data.constant.NewComer}
     */
    private int isNewComer;
    /**
     * 配送费
     */
    private double sendFreight;
    /**
     * 配送起送费
     */
    private double sendStartPrice;
    /**
     * 就餐类型
     * 0--正常,1--早餐,2--外卖
     */
    private String dishType;
    /**
     * 商家满减活动，如果商家不满减，为空
     */
    private List<ShopActivityBean> activities;

    /**
     * Leaves both fees at 0 and the string and list null. isNewComer is left at 0, which
     * NewComer.IS_NEW_CUSTOMER treats as a new customer.
     */
    public ShopCarNeedVar() {
    }

    public ShopCarNeedVar(int isNewComer, double sendFreight, double sendStartPrice, String dishType,
                          List<ShopActivityBean> activities) {
        this.isNewComer = isNewComer;
        this.sendFreight = sendFreight;
        this.sendStartPrice = sendStartPrice;
        this.dishType = dishType;
        // Stores the caller's list reference, not a copy. Serializing this object also requires
        // every element in that list to be serializable, or writing it throws
        // NotSerializableException.
        this.activities = activities;
    }

    /**
     * Compare with NewComer, where 0 means a new customer and 1 a returning one.
     */
    public int getIsNewComer() {
        return isNewComer;
    }

    public void setIsNewComer(int isNewComer) {
        this.isNewComer = isNewComer;
    }

    public double getSendFreight() {
        return sendFreight;
    }

    public void setSendFreight(double sendFreight) {
        this.sendFreight = sendFreight;
    }

    public double getSendStartPrice() {
        return sendStartPrice;
    }

    public void setSendStartPrice(double sendStartPrice) {
        this.sendStartPrice = sendStartPrice;
    }

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    /**
     * Returns the same list reference that was set; it is null when the shop has no discount
     * activities.
     */
    public List<ShopActivityBean> getActivities() {
        return activities;
    }

    public void setActivities(List<ShopActivityBean> activities) {
        this.activities = activities;
    }
}
