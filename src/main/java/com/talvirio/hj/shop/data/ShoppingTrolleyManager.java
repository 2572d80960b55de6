/*
 * Keeps shopping carts in memory as one list of item beans per seller id, held in a lazily created
 * singleton. Add and subtract find the matching line by dish id and by condition and norm strings
 * compared without case. They then adjust its count, drop the line at zero and post the shared
 * change event on EventBus. Clearing and syncing replace a seller's list contents in place and
 * post a clear or a sync event.
 */
package com.talvirio.hj.shop.data;

import android.content.Context;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyChangeEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyClearEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleySycEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 购物车管理
public class ShoppingTrolleyManager {
    private Context context;
    /**
     * One event object is reused for every change post, so its fields are overwritten by the next
     * add or subtract.
     */
    private ShoppingTrolleyChangeEvent shoppingTrolleyChangeEvent;
    //商家购物列表
    private Map<Integer/** 商家id */, List<ShopTrolleyItemBean>> mapShopList;

    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static ShoppingTrolleyManager instance;

    private ShoppingTrolleyManager() {
        context = LifePlusApplication.getInstance().getContext();

        shoppingTrolleyChangeEvent = new ShoppingTrolleyChangeEvent();
        mapShopList = new HashMap<>();
    }

    public static ShoppingTrolleyManager getInstance() {
        if (null == instance) {
            instance = new ShoppingTrolleyManager();
        }
        return instance;
    }

    //购物车变动
    private void shoppingTrolleyChanged(ShopTrolleyItemBean shopTrolleyItemBean, UpdateType updateType) {
        shoppingTrolleyChangeEvent.setShopTrolleyItemBean(shopTrolleyItemBean);
        shoppingTrolleyChangeEvent.setUpdateType(updateType);
        EventBus.getDefault().post(shoppingTrolleyChangeEvent);
    }

    //清空购物车
    private void clearShoppingTrolley(int sellInfoId) {
        EventBus.getDefault().post(new ShoppingTrolleyClearEvent(sellInfoId));
    }

    /** 添加菜品，菜品数量＋1 **/
    public void addFood(ShopTrolleyItemBean shopTrolleyItemBean) {
        update(shopTrolleyItemBean, UpdateType.ADD);
    }

    /** 减少菜品，菜品数量-1 **/
    public void subtractFood(ShopTrolleyItemBean shopTrolleyItemBean) {
        update(shopTrolleyItemBean, UpdateType.SUBTRACT);
    }

    /**
     * 更新菜品信息
     */
    private void update(ShopTrolleyItemBean shopTrolleyItemBean, UpdateType updateType) {
        // Goes through getShopFoodList, so a seller with no cart yet gets an empty list here
        // rather than null.
        List<ShopTrolleyItemBean> foodListOfShop = getShopFoodList(shopTrolleyItemBean.getSellInfoId());

        int dishesId = shopTrolleyItemBean.getDishesId();
        // Both stored and incoming condition and norm strings pass through the same
        // checkStringNull before equalsIgnoreCase.
        String conditionsInfo = EmptyUtils.checkStringNull(shopTrolleyItemBean.getConditionsInfo());
        String normsInfo = EmptyUtils.checkStringNull(shopTrolleyItemBean.getNormsInfo());

        int index = -1;
        // The loop never breaks, so if duplicates exist the last matching index wins.
        for (int i = 0; i < foodListOfShop.size(); i++) {
            ShopTrolleyItemBean storedItemBean = foodListOfShop.get(i);
            if (storedItemBean.getDishesId() == dishesId &&
                    conditionsInfo.equalsIgnoreCase(EmptyUtils.checkStringNull(storedItemBean.getConditionsInfo())) &&
                    normsInfo.equalsIgnoreCase(EmptyUtils.checkStringNull(storedItemBean.getNormsInfo()))) {
                index = i;
            }
        }

        // A new line on ADD raises the passed bean's own count, e.g. 0 to 1, and stores that bean
        // itself; SUBTRACT on an absent line returns without posting any event.
        if (index < 0) {//没有该美食，再加进列表
            if (updateType == UpdateType.ADD) {
                shopTrolleyItemBean.setDishNumber(shopTrolleyItemBean.getDishNumber() + 1);
            } else if (updateType == UpdateType.SUBTRACT) {
                return;
            }
            foodListOfShop.add(shopTrolleyItemBean);
        } else {
            ShopTrolleyItemBean storedItemBean = foodListOfShop.get(index);
            if (updateType == UpdateType.ADD) {//添加美食
                // The new count comes from the stored bean, not the incoming one: stored 2 plus
                // ADD sets the incoming bean to 3, and that bean replaces the stored one.
                shopTrolleyItemBean.setDishNumber(storedItemBean.getDishNumber() + 1);
            } else if (updateType == UpdateType.SUBTRACT) {//移除美食
                shopTrolleyItemBean.setDishNumber(storedItemBean.getDishNumber() - 1);
            }

            // With a stored count of 1 and SUBTRACT, the count becomes 0 and the line is removed,
            // but the change event is still posted with count 0.
            if (shopTrolleyItemBean.getDishNumber() <= 0) {
                foodListOfShop.remove(index);
            } else {
                foodListOfShop.set(index, shopTrolleyItemBean);//存到本地
            }
        }

        shoppingTrolleyChanged(shopTrolleyItemBean, updateType);
    }

    //清空购物车
    public void clearTrolley(int sellInfoId) {
        // Creates the entry if it is missing, as getShopFoodList does, and posts the clear event
        // even when the cart was already empty.
        List<ShopTrolleyItemBean> foodListOfShop = mapShopList.get(sellInfoId);
        if (foodListOfShop == null) {
            foodListOfShop = new ArrayList<>();
            mapShopList.put(sellInfoId, foodListOfShop);
        }

        foodListOfShop.clear();

        clearShoppingTrolley(sellInfoId);
    }

    //获取商家购物列表
    public List<ShopTrolleyItemBean> getShopFoodList(Integer sellInfoId) {
        List<ShopTrolleyItemBean> foodListOfShop = mapShopList.get(sellInfoId);
        if (foodListOfShop == null) {
            foodListOfShop = new ArrayList<>();
            mapShopList.put(sellInfoId, foodListOfShop);
        }
        // Returns the live list held in the map, so callers' edits change the cart directly.
        return foodListOfShop;
    }

    //用传入的购物车数据同步本地购物车数据
    public void sycShopTrolley(Integer sellInfoId, List<ShopTrolleyItemBean> shopTrolleyList) {
        // Null or empty input becomes an empty list, so the sync then empties the seller's cart.
        if (EmptyUtils.isEmpty(shopTrolleyList)) {
            shopTrolleyList = new ArrayList<>();
        }

        List<ShopTrolleyItemBean> shopFoodList = getShopFoodList(sellInfoId);
        // Clears and refills the existing list instead of replacing the map entry, so lists handed
        // out earlier stay current.
        shopFoodList.clear();
        shopFoodList.addAll(shopTrolleyList);

        // A fresh sync event is posted each time, and it carries no seller id.
        ShoppingTrolleySycEvent shoppingTrolleySycEvent = new ShoppingTrolleySycEvent();
        EventBus.getDefault().post(shoppingTrolleySycEvent);
    }
}
