package com.talvirio.hj.serve.data.resp;

/**
 * A dish of the order being rated.
 */
public class ShopDishResultBean {
    private int dishId;
    private String dishName;

    public int getDishId() {
        return dishId;
    }

    public String getDishName() {
        return dishName;
    }
}
