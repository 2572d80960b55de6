/*
 * Wraps the user's cart as one list of ShopTrolleyItemBean, which is null until setUserCart is
 * called and is returned as it was stored.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;

import java.util.List;

public class ShoppingTrolleyResp {

    private List<ShopTrolleyItemBean> userCart;

    public List<ShopTrolleyItemBean> getUserCart() {
        return userCart;
    }

    public void setUserCart(List<ShopTrolleyItemBean> userCart) {
        this.userCart = userCart;
    }
}
