/*
 * Holds each shop's mall cart in memory, keyed by shop id, and posts every change to the default
 * EventBus. A shop's cart must first be stored with sycShoppingCart. After that, add, subtract and
 * update change its goods list and post a change event, and clearTrolley empties the list and
 * posts a clear event. The single instance is created lazily on first use and shared by all
 * callers, and so are the goods lists it returns.
 */
package com.talvirio.hj.ecommerce.data;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.event.EShoppingCartChangedEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingTrolleyClearEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingTrolleySycEvent;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.shop.data.constant.UpdateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城购物车管理
 */

public class EShoppingCartManager {
    private static EShoppingCartManager instance;
    private Map<Integer, EcommerceTrolleyResp> mapShop = new HashMap<>();//商家,购物车

    /**
     * One event object is reused for every change post, so its goods and update type are
     * overwritten by the next change.
     */
    private EShoppingCartChangedEvent shoppingCartChangedEvent = new EShoppingCartChangedEvent();//复用,消除对象新建

    public static EShoppingCartManager getInstance() {
        if (instance == null) {
            instance = new EShoppingCartManager();
        }
        return instance;
    }

    private EShoppingCartManager() {
    }

    /**
     * 添加购物单品
     *
     * @param shopId
     * @param bean
     */
    public void addFood(int shopId, GoodsListBean bean) {
        update(bean, UpdateType.ADD, shopId);
    }

    /**
     * 减购物单品
     *
     * @param shopId
     * @param bean
     */
    public void subtractFood(int shopId, GoodsListBean bean) {
        update(bean, UpdateType.SUBTRACT, shopId);
    }

    /**
     * 更新购物单品
     */
    public void updateFood(int shopId, GoodsListBean bean) {
        update(bean, UpdateType.UPDATE, shopId);
    }

    /**
     * All three update types run the same list logic; the type only goes into the event. A line
     * matches on goods id plus specIds, both passed through checkStringNull. A matching line takes
     * the bean's count and is removed at zero or below; an unmatched bean is appended as is,
     * whatever its count. Example: line (7, spec a, count 2) with bean (7, a, 0) is removed, and
     * bean (7, b, 1) becomes a second line.
     */
    private void update(GoodsListBean bean, UpdateType updateType, int shopId) {
        EcommerceTrolleyResp ecommerceTrolleyResp = mapShop.get(shopId);
        // If no cart is stored for this shop, nothing changes and no event is posted.
        if (EmptyUtils.isEmpty(ecommerceTrolleyResp)) {
            return;
        }

        List<GoodsListBean> goodsBeans = ecommerceTrolleyResp.getGoodsList();

        boolean hasFood = false;
        for (GoodsListBean item : goodsBeans) {
            if (item.getGoodsId() == bean.getGoodsId() &&
                    EmptyUtils.checkStringNull(item.getSpecIds()).equals(EmptyUtils.checkStringNull(bean.getSpecIds()))) {//商品相同,做数量修改

                item.setGoodsCount(bean.getGoodsCount());

                if (item.getGoodsCount() <= 0) {
                    goodsBeans.remove(item);
                }
                hasFood = true;
                break;
            }
        }
        if (!hasFood) {
            goodsBeans.add(bean);
        }

        shoppingTrolleyChanged(bean, updateType);
    }

    /**
     * 购物车变化事件
     *
     * @param foodDetailBean
     */
    private void shoppingTrolleyChanged(GoodsListBean foodDetailBean, UpdateType updateType) {
        shoppingCartChangedEvent.setShopFoodBean(foodDetailBean);
        shoppingCartChangedEvent.setUpdateType(updateType);
        EventBus.getDefault().post(shoppingCartChangedEvent);
    }

    /**
     * 同步购物车
     *
     * @param shopId
     * @param shoppingTrolleyBean
     */
    public void sycShoppingCart(int shopId, EcommerceTrolleyResp shoppingTrolleyBean) {
        // A null response or goods list is replaced with an empty one, so the stored cart always
        // has a list.
        if (EmptyUtils.isEmpty(shoppingTrolleyBean)) {
            shoppingTrolleyBean = new EcommerceTrolleyResp();
        }
        List<GoodsListBean> shopFoodBeans = shoppingTrolleyBean.getGoodsList();
        if (EmptyUtils.isEmpty(shopFoodBeans)) {
            shopFoodBeans = new ArrayList<>();
            shoppingTrolleyBean.setGoodsList(shopFoodBeans);
        }
        //过滤商品下架情况
        List<GoodsListBean> removeLists = new ArrayList<>();
        // Drops lines whose count is exactly 0 or whose status is not 0. For example, (count 2,
        // status 0) stays, while (0, 0) and (1, 1) go. They are collected first and removed after
        // the loop.
        for (GoodsListBean bean : shopFoodBeans) {
            if (bean.getGoodsCount() == 0 || bean.getGoodsStatus() != 0) {//数量为0或状态非0的商品移除
                removeLists.add(bean);
            }
        }
        shopFoodBeans.removeAll(removeLists);

        // Replaces any earlier cart for this shop, and a new sync event is posted on every call.
        mapShop.put(shopId, shoppingTrolleyBean);

        EventBus.getDefault().post(new EShoppingTrolleySycEvent());
    }

    /**
     * Returns the stored list itself, so callers' changes alter the cart. For a shop with no
     * stored cart it returns a new empty list that is not kept.
     */
    public List<GoodsListBean> getShoppingCartList(Integer shopId) {

        EcommerceTrolleyResp ecommerceTrolleyResp = mapShop.get(shopId);
        if (EmptyUtils.isEmpty(ecommerceTrolleyResp)) {
            ecommerceTrolleyResp = new EcommerceTrolleyResp();
        }
        if (ecommerceTrolleyResp.getGoodsList() == null) {
            ecommerceTrolleyResp.setGoodsList(new ArrayList<GoodsListBean>());
        }
        return ecommerceTrolleyResp.getGoodsList();
    }

    /**
     * 清空购物车
     *
     * @param shopId
     */
    public void clearTrolley(int shopId) {
        // For a shop with no stored cart this clears a list that is not kept, but the clear event
        // is still posted.
        getShoppingCartList(shopId).clear();

        EventBus.getDefault().post(new EShoppingTrolleyClearEvent(shopId));
    }

}
