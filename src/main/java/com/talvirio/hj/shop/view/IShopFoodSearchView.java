/*
 * Callbacks for searching dishes within a shop: search results, spec options for a chosen dish,
 * and the outcomes of cart updates and cart clearing.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.List;
import java.util.Map;

public interface IShopFoodSearchView extends BaseView {

    void getDishSpecSuccess(Map<String, List<GoodsSpecItem>> goodsSpecItems, FoodDetailBean data);

    /**
     * Hands back the AddSubWidget and UpdateType that went with the change, along with the updated
     * DishInfoBean.
     */
    void updateShoppingCartSuccess(DishInfoBean dishInfoBean, AddSubWidget widget, UpdateType type);
    void clearShoppingCartSuccess();

    void updateShoppingCartFailed();

    void dishSearchSuccess(List<FoodDetailBean> data);

}
