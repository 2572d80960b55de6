/*
 * Groups a shop's dishes under one category name.
 */
package com.talvirio.hj.shop.data.bean;

import java.util.List;


public class FoodCategoryBean {

    private String categoryName;
    /**
     * shopDishesMap is a list kept in the given order; it stays null until set.
     */
    private List<FoodDetailBean> shopDishesMap;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<FoodDetailBean> getShopDishesMap() {
        return shopDishesMap;
    }

    public void setShopDishesMap(List<FoodDetailBean> shopDishesMap) {
        this.shopDishesMap = shopDishesMap;
    }
}
