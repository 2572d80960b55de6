/*
 * Callbacks for a dish detail screen that receive the dish, its comments, its praise ratio, its
 * spec options and cart changes.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.data.resp.FoodDetailResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.List;
import java.util.Map;

public interface IFoodDetailView extends BaseView {
    void clearShoppingCartSuccess();

    /**
     * Hands back the AddSubWidget and UpdateType that went with the cart change, along with the
     * changed DishInfoBean.
     */
    void updateShoppingCartSuccess(DishInfoBean data, AddSubWidget addSubWidget, UpdateType updateType);

    void fetchDishSuccess(FoodDetailResp data);
    void fetchCommentListSuccess(List<FoodEvaluateEntity> data);
    void fetchPraiseRatioSuccess(DishPraiseRatioBean data);

    /**
     * Spec groups arrive as a map from a string key to GoodsSpecItem lists, together with a
     * FoodDetailBean.
     */
    void getDishSpecSuccess(Map<String, List<GoodsSpecItem>> newSpecs, FoodDetailBean foodDetailBean);
}
