/*
 * Holds only a dish name, unlike the serve-side bean of the same name.
 */
package com.talvirio.hj.shop.data.bean;

public class DishPraiseBean {

    private String dishName;

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }
}
