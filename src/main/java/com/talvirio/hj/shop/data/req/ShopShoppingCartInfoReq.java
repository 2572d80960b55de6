/*
 * Holds a user id, a shop id, an optional coordinate pair and a city code, all nullable objects.
 * Unlike AllShoppingCartInfoReq it has getters and a regionId. Its three constructors fill zero,
 * two or four fields.
 */
package com.talvirio.hj.shop.data.req;

public class ShopShoppingCartInfoReq {
    private Integer userId;
    private Integer sellInfoId;
    private Double lat;
    private Double lng;
    /**
     * No constructor sets regionId; only setRegionId does.
     */
    private String regionId;


    public ShopShoppingCartInfoReq() {
    }

    /**
     * lat and lng stay null when this constructor is used.
     */
    public ShopShoppingCartInfoReq(Integer userId, Integer sellInfoId) {
        this.userId = userId;
        this.sellInfoId = sellInfoId;
    }


    public ShopShoppingCartInfoReq(Integer userId, Integer sellInfoId, Double lat, Double lng) {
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

    public Integer getUserId() {
        return userId;
    }

    public Integer getSellInfoId() {
        return sellInfoId;
    }

    /**
     * Returns null when the object was built without coordinates, so unboxing the result needs a
     * null check first.
     */
    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
