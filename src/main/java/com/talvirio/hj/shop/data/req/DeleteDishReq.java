/*
 * Names one cart entry by user, shop, dish and spec ids, using plain int and String fields with
 * getters and setters.
 */
package com.talvirio.hj.shop.data.req;

public class DeleteDishReq {

    /**
     * dishesId : 1
     * specIds : 1,2
     */
    private int userId;
    /**
     * The int ids default to 0 when unset.
     */
    private int sellInfoId;
    private int dishesId;
    /**
     * A comma-separated list, as in the sample "1,2"; it is kept as one string and is not split or
     * parsed here.
     */
    private String specIds;


    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public int getDishesId() {
        return dishesId;
    }

    public void setDishesId(int dishesId) {
        this.dishesId = dishesId;
    }
}
