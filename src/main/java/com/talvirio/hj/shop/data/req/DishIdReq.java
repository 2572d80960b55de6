/*
 * Request body holding one dish id, which the only constructor requires and setDishId can change.
 */
package com.talvirio.hj.shop.data.req;

public class DishIdReq {

    private int dishId;

    public DishIdReq(int dishId) {
        this.dishId = dishId;
    }

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }
}
