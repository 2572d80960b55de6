/*
 * Wraps one of several row payloads for the food-type list. Each single-argument constructor fills
 * exactly one slot: lunch, liked seller, near shop or dish info. The two-list constructor fills
 * the VIP seller and seller lists together. Every other slot stays null, so a reader must call the
 * getter that matches how the object was built, as shown by the type in FoodTypeMultipleItem.
 * Setters can fill further slots later without clearing the existing ones.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class FootTypeEntity implements Serializable {

    private DishInfoEntity dishInfoEntity;
    private LunchEntity lunchEntity;
    private NearShopEntity nearShopEntity;
    private UserLikeSellEntity userLikeSellEntity;
    private List<VipSellEntity> vipSellEntities;
    private List<SellEntity> sellEntities;


    public FootTypeEntity(LunchEntity lunchEntity) {
        this.lunchEntity = lunchEntity;
    }


    public FootTypeEntity(UserLikeSellEntity userLikeSellEntity) {
        this.userLikeSellEntity = userLikeSellEntity;
    }


    public FootTypeEntity(NearShopEntity nearShopEntity) {
        this.nearShopEntity = nearShopEntity;
    }


    /**
     * The only constructor that fills two slots. Either list may be passed as null.
     */
    public FootTypeEntity(List<VipSellEntity> vipSellEntities, List<SellEntity> sellEntities) {
        this.vipSellEntities = vipSellEntities;
        this.sellEntities = sellEntities;
    }

    public FootTypeEntity(DishInfoEntity dishInfoEntity) {
        this.dishInfoEntity = dishInfoEntity;
    }


    public LunchEntity getLunchEntity() {
        return lunchEntity;
    }

    public void setLunchEntity(LunchEntity lunchEntity) {
        this.lunchEntity = lunchEntity;
    }

    public UserLikeSellEntity getUserLikeSellEntity() {
        return userLikeSellEntity;
    }

    public void setUserLikeSellEntity(UserLikeSellEntity userLikeSellEntity) {
        this.userLikeSellEntity = userLikeSellEntity;
    }

    public NearShopEntity getNearShopEntity() {
        return nearShopEntity;
    }

    public void setNearShopEntity(NearShopEntity nearShopEntity) {
        this.nearShopEntity = nearShopEntity;
    }

    public DishInfoEntity getDishInfoEntity() {
        return dishInfoEntity;
    }

    public void setDishInfoEntity(DishInfoEntity dishInfoEntity) {
        this.dishInfoEntity = dishInfoEntity;
    }

    public List<VipSellEntity> getVipSellEntities() {
        return vipSellEntities;
    }

    public void setVipSellEntities(List<VipSellEntity> vipSellEntities) {
        this.vipSellEntities = vipSellEntities;
    }

    public List<SellEntity> getSellEntities() {
        return sellEntities;
    }

    public void setSellEntities(List<SellEntity> sellEntities) {
        this.sellEntities = sellEntities;
    }
}
