/*
 * Drives ShopDetailsActivityPresenter with a proxy IShopDetailsView that appends to got, in call
 * order, the first argument of fetchFoodListSuccess and updateShoppingCartSuccess.
 * fetchShopDetail(1) must answer first, so got[0] is the ShopDetailResp. Adding a dish must then
 * bring the second entry and raise the bean's count in place.
 */
package com.talvirio.hj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.presenter.ShopDetailsActivityPresenter;
import com.talvirio.hj.shop.view.IShopDetailsView;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A shop's page loads its menu, activities and delivery info from the stand-in; adding a dish counts it up. */
@RunWith(RobolectricTestRunner.class)
public class ShopMenuTest {

    @Test
    public void shopDetailBringsTheMenuAndAddingADishCountsItUp() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(1);
        ((LifePlusApplication) RuntimeEnvironment.getApplication()).user = user;
        List<Object> got = new ArrayList<>();
        IShopDetailsView view = (IShopDetailsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IShopDetailsView.class}, (p, m, a) -> {
                    if (m.getName().equals("fetchFoodListSuccess") || m.getName().equals("updateShoppingCartSuccess")) {
                        // A call without arguments adds the method name instead, so it still
                        // raises got's size.
                        got.add(a == null ? m.getName() : a[0]);
                    }
                    // Boolean methods answer false, because null would throw for a primitive
                    // return.
                    return m.getReturnType() == boolean.class ? false : null;
                });
        ShopDetailsActivityPresenter presenter = new ShopDetailsActivityPresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());

        presenter.fetchShopDetail(1);
        assertTrue(Sync.until(() -> !got.isEmpty()));
        // The first entry is cast to ShopDetailResp; if the cart update arrived first, this cast
        // would fail.
        ShopDetailResp resp = (ShopDetailResp) got.get(0);
        assertEquals("Noodles", resp.getCategoryList().get(0).getCategoryName());
        assertEquals("Beef Noodles", resp.getCategoryList().get(0).getShopDishesMap().get(0).getDishName());
        assertEquals("2", resp.getActiveInfo().get(1).getActiveType());
        assertEquals(10.5, resp.getDistanceInfo().getFreight(), 1e-9);

        DishInfoBean dish = new DishInfoBean();
        dish.setDishId(1);
        dish.setDishNumber(3);
        dish.setConditionInfo(""); // as the shop page sets a dish without specs
        dish.setSpecIds("");
        presenter.updateShopShoppingCart(1, dish, null, UpdateType.ADD, 0, null);
        // The second entry is the cart update's answer.
        assertTrue(Sync.until(() -> got.size() == 2));
        // The same bean passed in goes from 3 to 4, so ADD changes the caller's object and not a
        // copy.
        assertEquals(4, dish.getDishNumber());
    }
}
