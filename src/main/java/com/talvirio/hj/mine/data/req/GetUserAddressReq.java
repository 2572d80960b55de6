/*
 * Asks for a user's saved addresses within one region; both values are fixed at construction.
 */
package com.talvirio.hj.mine.data.req;

public class GetUserAddressReq {
    private int userId;
    private String regionId;

    public GetUserAddressReq(int userId, String regionId) {
        this.userId = userId;
        this.regionId = regionId;
    }
}
