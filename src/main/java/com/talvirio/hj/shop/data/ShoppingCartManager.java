/*
 * Keeps an in-memory shopping cart for each shop, keyed by shop id, and reports changes to the
 * rest of the app through the default EventBus. sycShoppingCart stores a cart for a shop, first
 * dropping entries whose count is 0 or whose status is not 0, and then posts a sync event.
 * addFood, subtractFood and updateFood edit that stored cart through update and post a change
 * event. A shop with no stored cart ignores these edits, so a sync must come before them. All
 * state lives in the singleton's map and in one change-event object that is reused for every post.
 */
package com.talvirio.hj.shop.data;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.event.ShoppingCartChangedEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyClearEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleySycEvent;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.UserShoppingCartResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 购物车
 *
 *
 */
public class ShoppingCartManager {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static ShoppingCartManager instance;
    /**
     * Shop id to that shop's cart; only sycShoppingCart adds or replaces entries here.
     */
    private Map<Integer, UserShoppingCartResp> mapShop = new HashMap<>();



    /**
     * One event object serves every change post, and its fields are overwritten each time, so a
     * subscriber that keeps a reference sees the latest change, not the one it was first given.
     */
    private ShoppingCartChangedEvent shoppingCartChangedEvent ;


    public static ShoppingCartManager getInstance() {
        if (instance == null)
            instance = new ShoppingCartManager();
        return instance;
    }

    private ShoppingCartManager() {
        super();
        shoppingCartChangedEvent = new ShoppingCartChangedEvent();
    }

    /**
     * 添加一个商品
     */
    public void addFood(int shopId, DishInfoBean foodBean) {
        // addFood, subtractFood and updateFood all run the same update logic, and the UpdateType
        // only tags the posted event. So subtracting still sets the entry to the bean's dishNumber
        // instead of decrementing it.
        update(foodBean, UpdateType.ADD, shopId);
    }

    /**
     * 移除一个商品
     */
    public void subtractFood(int shopId, DishInfoBean dishInfoBean) {
        update(dishInfoBean, UpdateType.SUBTRACT, shopId);
    }

    /**
     * 更新一个商品信息
     */
    public void updateFood(int shopId, DishInfoBean groupFood) {
        update(groupFood, UpdateType.UPDATE, shopId);
    }

    /**
     * 把商品信息更新到购物车中
     */
    private void update(DishInfoBean dishinfo, UpdateType updateType, int shopId) {
        // If no cart has been synced for this shop, the method returns without changing anything
        // or posting an event.
        UserShoppingCartResp userShopCart = mapShop.get(shopId);
        if (EmptyUtils.isEmpty(userShopCart)) {
            return;
        }
        List<DishInfoBean> foodBeanList = userShopCart.getDishInfos();
        boolean flag = false;
        for (DishInfoBean dishInfoBean : foodBeanList) {
            //如果购物车中已有此商品，则更新此商品数量，没有的话再添加
            if (dishInfoBean.getDishId() == dishinfo.getDishId()&&dishInfoBean.getSpecIds().equalsIgnoreCase(dishinfo.getSpecIds())) {
                // An entry matches on dish id and on specIds compared without case. Only its count
                // is copied from the incoming bean, and its other fields stay as they were.
                flag = true;
                dishInfoBean.setDishNumber(dishinfo.getDishNumber());

                //如果商品数量小于等于0，则从购物车中删除此商品
                if (dishInfoBean.getDishNumber() <= 0) {
                    // Removing inside the for-each works only because break follows at once; going
                    // on with the loop after remove would make the iterator throw
                    // ConcurrentModificationException. Example: an entry with dish 5, specs "1,13"
                    // and count 2, updated with count 0, is set to 0, removed, and the loop stops.
                    foodBeanList.remove(dishInfoBean);
                }
                break;
            }
        }
        // A dish not already in the cart is appended only with a positive count. A count of 0 or
        // less leaves the list as it is, but the event below is still posted.
        if (!flag && dishinfo.getDishNumber() > 0)
            foodBeanList.add(dishinfo);
        // The event carries the caller's bean, not the list entry that was changed.
        shoppingTrolleyChanged(dishinfo,updateType);

    }

    /**
     * 通知数据改变事件
     *
     * @param fb 友好界面显示中的商品信息
     */
    private void shoppingTrolleyChanged(DishInfoBean fb, UpdateType type) {
        shoppingCartChangedEvent.setShopFoodBean(fb);
        shoppingCartChangedEvent.setUpdateType(type);
        EventBus.getDefault().post(shoppingCartChangedEvent);
    }

    /**
     * 用户操作后，同步购物车数据
     */
    public void sycShoppingCart(int shopId, UserShoppingCartResp userShopCartResp) {
        // A null or empty response is replaced with a fresh one, so the shop still gets a stored
        // cart and later edits are applied to it.
        if (EmptyUtils.isEmpty(userShopCartResp)) {
            userShopCartResp = new UserShoppingCartResp();
        }
        List<DishInfoBean> foodBeanList = userShopCartResp.getDishInfos();
        // Makes sure the stored cart always has a list, so update and getShoppingCartList can use
        // it directly.
        if(EmptyUtils.isEmpty(foodBeanList)){
            foodBeanList = new ArrayList<>();
            userShopCartResp.setDishInfos(foodBeanList);
        }
        List<DishInfoBean> deleteList = new ArrayList<>();
        //删除所有数量为0或者商品状态为失效的商品
        for (DishInfoBean dishInfoBean : foodBeanList) {
            // Only a count of exactly 0 is dropped; a negative count stays. Example: counts and
            // statuses of (2,0), (0,0) and (1,1) keep only the first entry.
            if (dishInfoBean.getDishNumber() == 0 || dishInfoBean.getStatus() != 0) {
                deleteList.add(dishInfoBean);
            }
        }
        // Matches are collected first and removed afterwards, because removing during the for-each
        // would throw ConcurrentModificationException.
        foodBeanList.removeAll(deleteList);
        mapShop.put(shopId, userShopCartResp);
        EventBus.getDefault().post(new ShoppingTrolleySycEvent());
    }

    /**
     * For a shop with no stored cart this returns a new empty list that is not put into mapShop,
     * so additions to it never reach the cart.
     */
    public List<DishInfoBean> getShoppingCartList(Integer shopId) {
        UserShoppingCartResp userShopCartResp = mapShop.get(shopId);
        if (EmptyUtils.isEmpty(userShopCartResp)) {
            userShopCartResp = new UserShoppingCartResp();
        }
        if (null == userShopCartResp.getDishInfos()) {
            userShopCartResp.setDishInfos(new ArrayList<DishInfoBean>());
        }
        return userShopCartResp.getDishInfos();
    }

    /**
     * Clears the stored list in place, so the shop keeps its map entry with an empty list. For a
     * shop with no stored cart only the temporary list is cleared, and the clear event is posted
     * in both cases.
     */
    public void  clearTrolley(int shopid){
        List<DishInfoBean> list = getShoppingCartList(shopid);
        list.clear();
        EventBus.getDefault().post(new ShoppingTrolleyClearEvent(shopid));
    }
}
