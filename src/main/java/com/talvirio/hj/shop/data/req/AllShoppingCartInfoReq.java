/*
 * Holds a user id, a shop id and a coordinate pair as nullable boxed values. It has setters but no
 * getters, so outside code can read the values only through reflection, such as a field-based JSON
 * serializer.
 */
package com.talvirio.hj.shop.data.req;

public class AllShoppingCartInfoReq {
    private Integer userId;
    private Integer sellInfoId;
    /**
     * lat and lng are Double, so a coordinate that was never set stays null rather than 0.0.
     */
    private Double lat;
    private Double lng;

    public AllShoppingCartInfoReq() {
    }


    /**
     * Nothing is checked here; null arguments go straight into the fields.
     */
    public AllShoppingCartInfoReq(Integer userId, Integer sellInfoId, Double lat, Double lng) {
        this.userId = userId;
        this.sellInfoId = sellInfoId;
        this.lat = lat;
        this.lng = lng;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setSellInfoId(Integer sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
