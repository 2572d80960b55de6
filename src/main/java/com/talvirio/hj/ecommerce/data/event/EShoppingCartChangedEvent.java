/*
 * Pairs an UpdateType with one GoodsListBean, so a receiver learns both what kind of cart change
 * happened and which goods it concerns. Both fields stay null until their setters are called.
 */
package com.talvirio.hj.ecommerce.data.event;

import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.shop.data.constant.UpdateType;

public class EShoppingCartChangedEvent {

    private UpdateType updateType;
    private GoodsListBean shopFoodBean;

    public GoodsListBean getShopFoodBean() {
        return shopFoodBean;
    }

    public void setShopFoodBean(GoodsListBean shopFoodBean) {
        this.shopFoodBean = shopFoodBean;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }
}
