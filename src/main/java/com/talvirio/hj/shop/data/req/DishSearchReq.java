/*
 * Pairs a shop id with a dish name. It is built either empty and filled by setters, or in one step
 * by the two-argument constructor.
 */
package com.talvirio.hj.shop.data.req;

public class DishSearchReq {
    private int sellId;
    /**
     * Stored as given, with no trimming or null check.
     */
    private String dishName;

    public DishSearchReq() {
    }

    public DishSearchReq(int sellId, String dishName) {
        this.sellId = sellId;
        this.dishName = dishName;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }
}
