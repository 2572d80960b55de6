/*
 * Serializable holder for one grouped result: seller lists, a dish info object, a hint string,
 * lunch types, VIP sellers, liked sellers and a boolean flag. The members are plain getters and
 * setters with no checks or copying. Reference fields stay null until set, and flag defaults to
 * false.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class BaseFootTypeEntity implements Serializable {
    private List<SellEntity> sells;
    private DishInfoEntity dishInfo;
    private String hint;
    private List<LunchEntity> types;
    private List<VipSellEntity> vipSells;
    /**
     * Each element can be wrapped in a UserLikeMultipleItem, or in a FootTypeEntity through its
     * UserLikeSellEntity constructor.
     */
    private List<UserLikeSellEntity> userLikeSells;
    /**
     * Only stored and returned here; no code in this class reads it.
     */
    private boolean flag;


    public List<SellEntity> getSells() {
        return sells;
    }

    public void setSells(List<SellEntity> sells) {
        this.sells = sells;
    }

    public DishInfoEntity getDishInfo() {
        return dishInfo;
    }

    public void setDishInfo(DishInfoEntity dishInfo) {
        this.dishInfo = dishInfo;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<LunchEntity> getTypes() {
        return types;
    }

    public void setTypes(List<LunchEntity> types) {
        this.types = types;
    }

    public List<VipSellEntity> getVipSells() {
        return vipSells;
    }

    public void setVipSells(List<VipSellEntity> vipSells) {
        this.vipSells = vipSells;
    }

    public List<UserLikeSellEntity> getUserLikeSells() {
        return userLikeSells;
    }

    public void setUserLikeSells(List<UserLikeSellEntity> userLikeSells) {
        this.userLikeSells = userLikeSells;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
