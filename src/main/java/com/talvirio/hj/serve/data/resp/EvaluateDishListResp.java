/*
 * Carries one seller's id, name and dish type, plus a rider id and a list of ShopDishResultBean
 * entries. ShopDishResultBean has no import, so it resolves within this package.
 */
package com.talvirio.hj.serve.data.resp;

import java.util.List;

public class EvaluateDishListResp {

    private int sellInfoId;
    private int riderId;
    private String sellInfoName;
    private String dishType;
    /**
     * Null until setShopDishResult runs. The getter returns the stored list itself, so changes
     * made through it show up in this object.
     */
    private List<ShopDishResultBean> shopDishResult;

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public int getRiderId() {
        return riderId;
    }

    public void setRiderId(int riderId) {
        this.riderId = riderId;
    }

    public String getSellInfoName() {
        return sellInfoName;
    }

    public void setSellInfoName(String sellInfoName) {
        this.sellInfoName = sellInfoName;
    }

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public List<ShopDishResultBean> getShopDishResult() {
        return shopDishResult;
    }

    public void setShopDishResult(List<ShopDishResultBean> shopDishResult) {
        this.shopDishResult = shopDishResult;
    }

   }
