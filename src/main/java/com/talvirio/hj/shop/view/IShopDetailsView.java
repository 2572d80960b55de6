package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.UserShoppingCartResp;

import java.util.List;
import java.util.Map;

public interface IShopDetailsView extends BaseView {
	/**
	 * Returns the changed dish with the AddSubWidget, the UpdateType and the row position.
	 */
	void updateShoppingCartSuccess(DishInfoBean dishInfoBean, AddSubWidget addSubWidget, UpdateType type, int position);

	/**
	 * The shop id is delivered together with the cart data.
	 */
	void fetchShopShoppingCartSuccess(UserShoppingCartResp data, int sellInfoId);

	void fetchFoodListSuccess(ShopDetailResp data);

	void fetchFoodListFail();

	void updateCollectSuccess();

	void clearCarSuccess();

	/**
	 * The specs are a map from a string key to its options, passed with the dish they belong to.
	 */
	void getDishSpecSuccess(Map<String, List<GoodsSpecItem>> goodsSpecItems, FoodDetailBean foodDetailBean);
}
