/*
 * Request body with three ids fixed by its constructor. It has no getters, so only a reflective
 * serializer reads them.
 */
package com.talvirio.hj.ecommerce.data.req;

/**
 * 选中收货地址后，按地址重新计算运费
 */
public class AfterChoiceReq {
    private int userAddressId;
    private int sellId;
    private int userId;

    public AfterChoiceReq(int userAddressId, int sellId, int userId) {
        this.userAddressId = userAddressId;
        this.sellId = sellId;
        this.userId = userId;
    }
}
