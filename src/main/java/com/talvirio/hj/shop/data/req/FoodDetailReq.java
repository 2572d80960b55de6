/*
 * Extends ShopDetailReq with a dishesId, so a dish request carries the parent's shop, user,
 * coordinates and city code plus the dish.
 */
package com.talvirio.hj.shop.data.req;

public class FoodDetailReq extends ShopDetailReq{

    /**
     * sellInfoId : 1
     * dishesId : 1
     */

    private int dishesId;

    public int getDishesId() {
        return dishesId;
    }

    public void setDishesId(int dishesId) {
        this.dishesId = dishesId;
    }
}
