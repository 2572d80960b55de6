/*
 * Holds seller info, total and dish-total prices, a status code, an unchecked flag, a list of
 * dishes and a list of activities, plus three fields typed only as Object. Getters and setters
 * only store and return values; nothing here totals the dish list or checks the status.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.SellInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.ActiveInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.List;

public class GlobalShopingResp {

    private SellInfoBean sellInfo;
    /**
     * sellName, nowActive and newActive are typed Object, so callers must check the runtime type
     * and cast before use; the class imposes no type of its own.
     */
    private Object sellName;
    /**
     * totalPrice and totalDishesPrice are separate doubles, and nothing here derives either one
     * from the other or from dishInfos, so each holds whatever was set.
     */
    private double totalPrice;
    private Object nowActive;
    private Object newActive;
    private double totalDishesPrice;
    private int status;
    /**
     * Defaults to false and is read through isUnChecked and written through setUnChecked, both
     * named without the field's "is" prefix.
     */
    private boolean isUnChecked;

    private List<DishInfoBean> dishInfos;

    /**
     * ActiveInfoBean here is imported from the shoppingcart package, not the bean package that
     * CartAccountResp and ChooseSendOrDineResp use. The two lists are therefore of different types
     * and cannot be assigned to each other.
     */
    private List<ActiveInfoBean> activeInfos;

    public boolean isUnChecked() {
        return isUnChecked;
    }

    public void setUnChecked(boolean unChecked) {
        isUnChecked = unChecked;
    }

    public SellInfoBean getSellInfo() {
        return sellInfo;
    }

    public void setSellInfo(SellInfoBean sellInfo) {
        this.sellInfo = sellInfo;
    }

    public Object getSellName() {
        return sellName;
    }

    public void setSellName(Object sellName) {
        this.sellName = sellName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Object getNowActive() {
        return nowActive;
    }

    public void setNowActive(Object nowActive) {
        this.nowActive = nowActive;
    }

    public Object getNewActive() {
        return newActive;
    }

    public void setNewActive(Object newActive) {
        this.newActive = newActive;
    }

    public double getTotalDishesPrice() {
        return totalDishesPrice;
    }

    public void setTotalDishesPrice(double totalDishesPrice) {
        this.totalDishesPrice = totalDishesPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DishInfoBean> getDishInfos() {
        return dishInfos;
    }

    public void setDishInfos(List<DishInfoBean> dishInfos) {
        this.dishInfos = dishInfos;
    }

    public List<ActiveInfoBean> getActiveInfos() {
        return activeInfos;
    }

    public void setActiveInfos(List<ActiveInfoBean> activeInfos) {
        this.activeInfos = activeInfos;
    }

}
