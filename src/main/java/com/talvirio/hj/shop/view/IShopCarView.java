/*
 * Exposes a ShopCarView widget; unlike the other interfaces here, it does not extend BaseView.
 */
package com.talvirio.hj.shop.view;

import com.talvirio.hj.shop.custom.ShopCarView;

public interface IShopCarView {

	/**
	 * 购物车控件
	 */
	ShopCarView getCarView();
}
