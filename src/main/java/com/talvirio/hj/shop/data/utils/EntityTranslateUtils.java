/*
 * Converts beans from other screens into the cart and order beans used by this package. The two
 * transFoodDetail overloads build a new DishInfoBean with empty conditionInfo and specIds,
 * transPayOrderGoodsList maps order lines one by one through a private helper, and
 * transCheckDishes pulls the cart for one shop from the ShoppingCartManager singleton and reduces
 * it to id and spec pairs.
 */
package com.talvirio.hj.shop.data.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.errands.data.bean.ErrandsDishBean;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.CheckDishes;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.PayOrderGoodsBean;
import com.talvirio.hj.shop.data.bean.ShopOrderListBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EntityTranslateUtils {
    public static DishInfoBean transFoodDetail(FoodDetailBean foodDetailBean) {
        DishInfoBean dishInfoBean = new DishInfoBean();
        // Strings pass through EmptyUtils.checkStringNull; selectCount becomes dishNumber and
        // proportion becomes the discount. status is not set here, so it stays 0, the value
        // transCheckDishes treats as orderable.
        dishInfoBean.setDishName(EmptyUtils.checkStringNull(foodDetailBean.getDishName()));
        dishInfoBean.setDishId(foodDetailBean.getId());
        dishInfoBean.setConditionInfo("");
        dishInfoBean.setPrice(foodDetailBean.getDishSellPrice());
        dishInfoBean.setDishMarketPrice(foodDetailBean.getDishMarketPrice());
        dishInfoBean.setDishImgUrl(EmptyUtils.checkStringNull(foodDetailBean.getDishImgUrl()));
        dishInfoBean.setDishCategory(EmptyUtils.checkStringNull(foodDetailBean.getDishCategory()));
        dishInfoBean.setDishNumber(foodDetailBean.getSelectCount());
        dishInfoBean.setSpecIds("");
        dishInfoBean.setDiscount(foodDetailBean.getProportion());
        dishInfoBean.setBoxFee(foodDetailBean.getBoxFee());
        dishInfoBean.setDishOverLimit(foodDetailBean.getDishOverLimit());
        dishInfoBean.setSharePreferential(foodDetailBean.getSharePreferential());
        return dishInfoBean;
    }

    public static List<PayOrderGoodsBean> transPayOrderGoodsList(List<ShopOrderListBean> list) {
        List<PayOrderGoodsBean> payOrderGoodsList = new ArrayList<>();
        // Output keeps the input order; a null list makes the for-each throw NullPointerException.
        for (ShopOrderListBean shopOrderListBean : list) {
            payOrderGoodsList.add(transPayOrderGoodsBean(shopOrderListBean));
        }
        return payOrderGoodsList;
    }

    private static PayOrderGoodsBean transPayOrderGoodsBean(ShopOrderListBean bean) {
        PayOrderGoodsBean payOrderGoods = new PayOrderGoodsBean();
        payOrderGoods.setDishNumber(bean.getDishNumber());
        payOrderGoods.setDishesId(bean.getDishesId());
        payOrderGoods.setConditionsInfo(bean.getConditionsInfo());
        payOrderGoods.setDishName(bean.getDishName());
        payOrderGoods.setPrice(bean.getPrice());
        payOrderGoods.setDishOverLimitDiscount(bean.getDishOverLimitDiscount());
        // specIds is copied only when non-empty per EmptyUtils; otherwise the PayOrderGoodsBean
        // keeps whatever value its own constructor left.
        if (!EmptyUtils.isEmpty(bean.getSpecIds())) {
            payOrderGoods.setSpecIds(bean.getSpecIds());
        }
        return payOrderGoods;
    }


    public static ArrayList<CheckDishes> transCheckDishes(int shopId) {
        ArrayList<CheckDishes> checkDishes = new ArrayList<>();
        List<DishInfoBean> dishInfoList = ShoppingCartManager.getInstance().getShoppingCartList(shopId);

        // A missing or empty cart yields an empty result rather than a null list.
        if (EmptyUtils.isEmpty(dishInfoList)) {
            dishInfoList = new ArrayList<>();
        }

        for (DishInfoBean dishInfoBean : dishInfoList) {
            // Lines with any other status are skipped; for each kept line only dishId and specIds
            // are copied.
            if (dishInfoBean.getStatus() == 0) {// 如果菜品可用
                CheckDishes cd = new CheckDishes();
                cd.setDishId(dishInfoBean.getDishId());
                cd.setSpecIds(dishInfoBean.getSpecIds());
                checkDishes.add(cd);
            }
        }
        return checkDishes;
    }


    public static DishInfoBean transFoodDetail(ErrandsDishBean dishInfoBeanBase) {
        // Fills fewer fields than the FoodDetailBean overload: market price, box fee and
        // dishOverLimit stay 0, category and discount stay null, so GoodsPriceUtils totals such a
        // line as price times dishNumber with no box fee.
        DishInfoBean dishInfoBean = new DishInfoBean();
        dishInfoBean.setDishName(EmptyUtils.checkStringNull(dishInfoBeanBase.getDishName()));
        dishInfoBean.setDishId(dishInfoBeanBase.getDishId());
        dishInfoBean.setConditionInfo("");
        dishInfoBean.setPrice(dishInfoBeanBase.getDishSellPrice());
        dishInfoBean.setDishImgUrl(EmptyUtils.checkStringNull(dishInfoBeanBase.getDishImgUrl()));
        dishInfoBean.setDishNumber(dishInfoBeanBase.getSelectCount());
        dishInfoBean.setSpecIds("");
        return dishInfoBean;
    }
}
