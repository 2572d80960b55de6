/*
 * Announces a cart change by pairing a ShopTrolleyItemBean with an UpdateType. Both fields start
 * null and are filled through the setters.
 */
package com.talvirio.hj.shop.data.event;

import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.constant.UpdateType;

/**
 * 功能描述:购物车改变通知
 **/

public class ShoppingTrolleyChangeEvent {
    private ShopTrolleyItemBean shopFoodBean;
    private UpdateType updateType;

    /**
     * The accessors are named after the bean type, but they read and write the shopFoodBean field.
     */
    public ShopTrolleyItemBean getShopTrolleyItemBean() {
        return shopFoodBean;
    }

    public void setShopTrolleyItemBean(ShopTrolleyItemBean shopFoodBean) {
        this.shopFoodBean = shopFoodBean;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }
}
