/*
 * Carries an UpdateType and one ShopTrolleyItemBean to receivers of cart item changes.
 */
package com.talvirio.hj.ecommerce.data.event;

import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.constant.UpdateType;

/**
 * 购物车商品变更通知
 */
public class EShoppingTrolleyChangeEvent {
    private UpdateType updateType;//数据变更类型
    /**
     * The field is named shopFoodBean, but it is read and written only through
     * getShopTrolleyItemBean and setShopTrolleyItemBean. It stays null until it is set.
     */
    private ShopTrolleyItemBean shopFoodBean;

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
