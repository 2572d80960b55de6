/*
 * Converts between the shop's bean types: dish details and cart goods into fresh GoodsListBean
 * copies, order rows into payment goods, and cart goods back into FoodDetailBean. transCheckDishes
 * also reads the shared cart for a seller from EShoppingCartManager and filters it. Each converter
 * builds a new target object per call and copies only the fields it sets, leaving the rest at the
 * target's defaults.
 */
package com.talvirio.hj.ecommerce.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.PayOrderGoodsBean;
import com.talvirio.hj.shop.data.bean.ShopOrderListBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 电商模块各实体数据转换
 */

public class EcommerceEntityTranslateUtils {
    /**
     * FoodDetailBean转GoodsListBean
     * @param foodDetailBean
     * @return
     */
    public static GoodsListBean transFoodDetail(FoodDetailBean foodDetailBean){
        GoodsListBean goodsListBean = new GoodsListBean();
        // Dish fields map onto goods fields. conditionInfo and specIds are set to empty strings,
        // and goodsId is not set, unlike in the GoodsListBean overload.
        goodsListBean.setGoodsName(EmptyUtils.checkStringNull(foodDetailBean.getDishName()));
        goodsListBean.setId(foodDetailBean.getId());
        goodsListBean.setConditionInfo("");
        goodsListBean.setGoodsSellPrice(foodDetailBean.getDishSellPrice());
        goodsListBean.setGoodsMarketPrice(foodDetailBean.getDishMarketPrice());
        goodsListBean.setGoodsImgUrlOne(EmptyUtils.checkStringNull(foodDetailBean.getDishImgUrl()));
        goodsListBean.setGoodsCategory(EmptyUtils.checkStringNull(foodDetailBean.getDishCategory()));
        goodsListBean.setGoodsCount(foodDetailBean.getSelectCount());
        goodsListBean.setSpecIds("");
        return goodsListBean;
    }

    /**
     * GoodsListBean转GoodsListBean
     * @param foodDetailBean
     * @return
     */
    public static GoodsListBean transFoodDetail(GoodsListBean foodDetailBean){
        GoodsListBean goodsListBean = new GoodsListBean();
        // Copies goodsId, hasSpec and goodsCategoryName on top of the dish overload's fields. The
        // count comes from getSelectCount rather than getGoodsCount.
        goodsListBean.setGoodsId(foodDetailBean.getGoodsId());
        goodsListBean.setGoodsName(EmptyUtils.checkStringNull(foodDetailBean.getGoodsName()));
        goodsListBean.setId(foodDetailBean.getId());
        goodsListBean.setConditionInfo("");
        goodsListBean.setGoodsSellPrice(foodDetailBean.getGoodsSellPrice());
        goodsListBean.setGoodsMarketPrice(foodDetailBean.getGoodsMarketPrice());
        goodsListBean.setGoodsImgUrlOne(EmptyUtils.checkStringNull(foodDetailBean.getGoodsImgUrlOne()));
        goodsListBean.setGoodsCategory(EmptyUtils.checkStringNull(foodDetailBean.getGoodsCategory()));
        goodsListBean.setGoodsCount(foodDetailBean.getSelectCount());
        goodsListBean.setHasSpec(foodDetailBean.getHasSpec());
        goodsListBean.setGoodsCategoryName(foodDetailBean.getGoodsCategoryName());
        goodsListBean.setSpecIds("");
        return goodsListBean;
    }

    /**
     * 支付商品列表加载
     * @param orderGoodsList
     * @return
     */
    public static List<PayOrderGoodsBean> transPayOrderGoodsList(List<ShopOrderListBean> orderGoodsList){
        List<PayOrderGoodsBean> beanList = new ArrayList<>();
        // Produces one output per input in the same order; a null list throws NullPointerException
        // from the for-each.
        for (ShopOrderListBean bean : orderGoodsList){
            beanList.add(transPayOrderGoodsBean(bean));
        }
        return beanList;
    }

    private static PayOrderGoodsBean transPayOrderGoodsBean(ShopOrderListBean shopOrderListBean){
        PayOrderGoodsBean bean = new PayOrderGoodsBean();
        bean.setDishNumber(shopOrderListBean.getDishNumber());
        bean.setDishesId(shopOrderListBean.getDishesId());
        bean.setConditionsInfo(shopOrderListBean.getConditionsInfo());
        bean.setDishName(shopOrderListBean.getDishName());
        bean.setPrice(shopOrderListBean.getPrice());
        // specIds is copied only when non-empty, so an empty source leaves the PayOrderGoodsBean's
        // own default.
        if (!EmptyUtils.isEmpty(shopOrderListBean.getSpecIds()))
            bean.setSpecIds(shopOrderListBean.getSpecIds());
        return bean;
    }

    /**
     * 获取选中商品信息
     * @return
     */
    public static ArrayList<GoodsListBean> transCheckDishes(int sellId){
        ArrayList<GoodsListBean> selectedGoodsBeenList = new ArrayList<>();
        List<GoodsListBean> goodsListBeanList = EShoppingCartManager.getInstance().
                getShoppingCartList(sellId);
        // A null or empty cart becomes an empty list, so the loop always runs and the result is
        // never null.
        if (EmptyUtils.isEmpty(goodsListBeanList)){
            goodsListBeanList = new ArrayList<>();
        }
        for (GoodsListBean goodsListBean : goodsListBeanList){
            // Keeps items whose goodsStatus is 0, the same test checkShoppingCartHasGoods uses.
            // The returned list holds the cart's own objects, not copies.
            if (goodsListBean.getGoodsStatus() == 0){
                selectedGoodsBeenList.add(goodsListBean);
            }
        }
        return selectedGoodsBeenList;
    }

    /**
     * GoodsListBean转FoodDetailBean
     * @return
     */
    public static FoodDetailBean transGoodsListBean(GoodsListBean goodsListBean){
        FoodDetailBean bean = new FoodDetailBean();
        // Only id and sellId are carried over; every other FoodDetailBean field stays at its
        // default.
        bean.setId(goodsListBean.getId());
        bean.setSellId(goodsListBean.getSellId());
        return bean;
    }



}
