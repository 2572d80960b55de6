/*
 * Describes one cart change by user, shop and dish, with a count, conditions text and spec ids.
 * Every field has a setter, and only typeNumber has a getter.
 */
package com.talvirio.hj.shop.data.req;

public class UpdateShoppingCartReq {

    private int userId;
    private int sellInfoId;
    private int dishesId;
    /**
     * An int, so an unset count reads 0.
     */
    private int typeNumber;
    private String conditionsInfo;
    private String specIds;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public void setDishesId(int dishesId) {
        this.dishesId = dishesId;
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }


    public void setConditionsInfo(String conditionsInfo) {
        this.conditionsInfo = conditionsInfo;
    }


    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    /**
     * The only getter; outside code can reach the other fields only by reflection.
     */
    public int getTypeNumber() {
        return typeNumber;
    }
}
