/*
 * Lets a screen hand its shopping-cart bar widget to other code.
 */
package com.talvirio.hj.ecommerce.view;

import com.talvirio.hj.ecommerce.widgets.EShopCarView;

/**
 * Description:电商购物车
 */
public interface ECommerceShopCarView {
    EShopCarView getCarView();
}
