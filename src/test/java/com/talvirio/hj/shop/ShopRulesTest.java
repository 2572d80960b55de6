/*
 * Tests of plain shop rules: a dish line's total and box fee from GoodsPriceUtils,
 * ShoppingCartManager's cart lines per shop after a sync, adds and a subtract, and two
 * ShopStateCheckUtil flags. The cart test gets the manager through getInstance() and uses shop ids
 * 9 and 77.
 */
package com.talvirio.hj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.UserShoppingCartResp;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Cart sums, the cart's lines per dish and spec, and the shop state flags. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    private static DishInfoBean dish(int id, String specs, int count) {
        DishInfoBean d = new DishInfoBean();
        d.setDishId(id);
        d.setSpecIds(specs);
        d.setDishNumber(count);
        return d;
    }

    @Test
    public void unitsAboveTheLimitCostTheMarketPriceAndBoxFeesAddUp() {
        DishInfoBean d = dish(1, "", 5);
        d.setPrice(8);
        d.setDishMarketPrice(10);
        d.setDishOverLimit(3);
        // The expected 44 is 3 units at the price 8 plus the 2 units above the limit at the market
        // price 10.
        assertEquals(44, GoodsPriceUtils.dealFoodTotalPrice(d), 1e-9);
        d.setDishOverLimit(0);
        // With the limit at 0, every unit costs 8: 5 × 8 = 40.
        assertEquals(40, GoodsPriceUtils.dealFoodTotalPrice(d), 1e-9);

        d.setBoxFee(1.5);
        // The box fee is charged per unit: 5 × 1.5 = 7.5.
        assertEquals(7.5, GoodsPriceUtils.caculateBoxFee(d), 1e-9);
        d.setBoxFee(0);
        assertEquals(0, GoodsPriceUtils.caculateBoxFee(d), 1e-9);
    }

    @Test
    public void cartKeepsOneLinePerDishAndSpecAndDropsEmptyLines() {
        ShoppingCartManager cart = ShoppingCartManager.getInstance();
        UserShoppingCartResp resp = new UserShoppingCartResp();
        List<DishInfoBean> lines = new ArrayList<>();
        lines.add(dish(1, "a", 2));
        lines.add(dish(2, "", 0));
        resp.setDishInfos(lines);
        cart.sycShoppingCart(9, resp);
        // The sync drops dish 2's zero-count line, so only dish 1's spec-a line is left.
        assertEquals(1, cart.getShoppingCartList(9).size());

        cart.addFood(9, dish(1, "A", 3));
        cart.addFood(9, dish(1, "b", 1));
        List<DishInfoBean> now = cart.getShoppingCartList(9);
        // Spec A lands on the existing spec-a line, so only spec b adds a line, and the merged
        // line holds 3.
        assertEquals(2, now.size());
        assertEquals(3, now.get(0).getDishNumber());

        cart.subtractFood(9, dish(1, "a", 0));
        assertEquals(1, cart.getShoppingCartList(9).size());
        cart.addFood(77, dish(1, "", 1));
        // Shop 77 was never synced, so the add leaves its list empty.
        assertTrue(cart.getShoppingCartList(77).isEmpty());
    }

    @Test
    public void shopFlags() {
        assertTrue(ShopStateCheckUtil.isJoinActive("1"));
        assertFalse(ShopStateCheckUtil.isJoinActive(null));
        assertFalse(ShopStateCheckUtil.checkShopStatus(false));
    }
}
