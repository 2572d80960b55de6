/*
 * Holds one dish of a seller: id, image path, name, price and a locally kept selected count. Its
 * option data comes in two forms: dishSpecJson, JSON text kept as a String, and dishSpecInfo, a
 * list of option groups. It is Serializable, so every field it holds must be serializable as well.
 */
package com.talvirio.hj.errands.data.bean;

import java.io.Serializable;
import java.util.List;

public class ErrandsDishBean implements Serializable {

    /**
     * dishId : 96
     * dishImgUrl : /images/default-dish-pic-one.jpg
     * dishName : 烤串之王
     * hasSpec : 0
     * dishSellPrice : 49
     * dishSpecJson : {"taste":[],"fit":[],"number":""}
     * dishSpecInfo : [{"specName":"甜度","specValueList":[{"priceSurcharge":0,"specValueName":"无糖"},{"priceSurcharge":0,"specValueName":"3分糖"},{"priceSurcharge":0,"specValueName":"5分糖"},{"priceSurcharge":0,"specValueName":"7分糖"},{"priceSurcharge":0,"specValueName":"全糖"}]}]
     */

    private int dishId;
    private String dishImgUrl;
    private String dishName;
    /**
     * An int flag, 0 in the sample; this class does not check its value or compare it with
     * dishSpecInfo.
     */
    private int hasSpec;
    private double dishSellPrice;
    /**
     * Kept as text; nothing here parses it or keeps it in step with dishSpecInfo.
     */
    private String dishSpecJson;
    private List<DishSpecInfoBean> dishSpecInfo;
    /**
     * Not among the sample fields; it starts at 0 and changes only through setSelectCount.
     */
    private int selectCount = 0;

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getHasSpec() {
        return hasSpec;
    }

    public void setHasSpec(int hasSpec) {
        this.hasSpec = hasSpec;
    }

    public double getDishSellPrice() {
        return dishSellPrice;
    }

    public void setDishSellPrice(double dishSellPrice) {
        this.dishSellPrice = dishSellPrice;
    }

    public String getDishSpecJson() {
        return dishSpecJson;
    }

    public void setDishSpecJson(String dishSpecJson) {
        this.dishSpecJson = dishSpecJson;
    }

    public List<DishSpecInfoBean> getDishSpecInfo() {
        return dishSpecInfo;
    }

    public void setDishSpecInfo(List<DishSpecInfoBean> dishSpecInfo) {
        this.dishSpecInfo = dishSpecInfo;
    }

}
