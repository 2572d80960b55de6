/*
 * Holds a dish detail bean, distance info, shop detail as a ShopDetailBean, a list of shop
 * activities, a newcomer flag and an activity-time flag, all through plain getters and setters.
 * Some field declarations come after the first accessors, but all of them are ordinary instance
 * fields. None of the methods derives one value from another.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.DistanceInfoBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.bean.ShopDetailBean;

import java.util.List;

public class FoodDetailResp {

    private FoodDetailBean dishesInfo;
    private DistanceInfoBean distanceInfo;

    public DistanceInfoBean getDistanceInfo() {
        return distanceInfo;
    }

    public void setDistanceInfo(DistanceInfoBean distanceInfo) {
        this.distanceInfo = distanceInfo;
    }

    public ShopDetailBean getSellInfo() {
        return sellInfo;
    }

    public void setSellInfo(ShopDetailBean sellInfo) {
        this.sellInfo = sellInfo;
    }

    private ShopDetailBean sellInfo;
    private List<ShopActivityBean> activeInfo;
    private int isNewComer;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing the result of
     * getActiveTime into a boolean throws NullPointerException when nothing was set.
     */
    private Boolean isActiveTime;

    public FoodDetailBean getDishesInfo() {
        return dishesInfo;
    }

    public void setDishesInfo(FoodDetailBean dishesInfo) {
        this.dishesInfo = dishesInfo;
    }

    public List<ShopActivityBean> getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(List<ShopActivityBean> activeInfo) {
        this.activeInfo = activeInfo;
    }

    public int getIsNewComer() {
        return isNewComer;
    }

    public void setIsNewComer(int isNewComer) {
        this.isNewComer = isNewComer;
    }

    /**
     * The accessors drop the "is" of the field name and are called getActiveTime and
     * setActiveTime.
     */
    public Boolean getActiveTime() {
        return isActiveTime;
    }

    public void setActiveTime(Boolean activeTime) {
        isActiveTime = activeTime;
    }
}
