/*
 * Carries one shop's shopping-cart result as plain fields: the seller, its name, two price totals,
 * the dish lines as DishInfoBean items, the promotions as ActiveInfoBean items, two single
 * promotions and a status code. It has no logic of its own; callers read and write it only through
 * getters and setters.
 */
package com.talvirio.hj.shop.data.resp.shoppingcart;

import com.talvirio.hj.shop.data.bean.SellInfoBean;
import java.util.List;

public class UserShoppingCartResp {
    private SellInfoBean sellInfo;



    private String sellName;// 商家名称
    /**
     * Both totals are boxed Double values and stay null unless set, so unboxing them without a
     * check throws NullPointerException.
     */
    private Double totalPrice;
    private Double totalDishesPrice;

    private List<DishInfoBean> dishInfos;
    private List<ActiveInfoBean> activeInfos;
    /**
     * Two separate promotion slots; nothing in this class ties them to an entry in activeInfos.
     */
    private ActiveInfoBean nowActive;
    private ActiveInfoBean newActive;

    private int status;

    public SellInfoBean getSellInfo() {
        return sellInfo;
    }

    public void setSellInfo(SellInfoBean sellInfo) {
        this.sellInfo = sellInfo;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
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

    public ActiveInfoBean getNowActive() {
        return nowActive;
    }

    public void setNowActive(ActiveInfoBean nowActive) {
        this.nowActive = nowActive;
    }

    public ActiveInfoBean getNewActive() {
        return newActive;
    }

    public void setNewActive(ActiveInfoBean newActive) {
        this.newActive = newActive;
    }

    public Double getTotalDishesPrice() {
        return totalDishesPrice;
    }

    public void setTotalDishesPrice(Double totalDishesPrice) {
        this.totalDishesPrice = totalDishesPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
