/*
 * Mutable holder for one cart change: the changed DishInfoBean and the UpdateType that describes
 * it. Both fields stay null until their setters are called.
 */
package com.talvirio.hj.shop.data.event;

import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

public class ShoppingCartChangedEvent {
    private DishInfoBean shopFoodBean;
    private UpdateType updateType;

    public DishInfoBean getShopFoodBean() {
        return shopFoodBean;
    }

    public void setShopFoodBean(DishInfoBean shopFoodBean) {
        this.shopFoodBean = shopFoodBean;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }
}
