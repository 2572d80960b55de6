/*
 * Checks presenter logic against StubServer data without any activity. Each view interface is
 * served by a java.lang.reflect.Proxy that records the arguments of the last call to each method
 * in calls. The assertions then read what the presenter pushed to its view. Coupon and shop
 * presenters are fetched twice with different ids to show that the second answer replaces the
 * first. The ranking and pay presenters are driven with hand-built objects.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvirio.hj.dining.data.entity.CouponFoodEntity;
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp;
import com.talvirio.hj.dining.data.resp.RankListReq;
import com.talvirio.hj.dining.presenter.DiningCouponInfoPresenter;
import com.talvirio.hj.dining.presenter.DiningCouponPayPresenter;
import com.talvirio.hj.dining.presenter.DiningShopInfoPresenter;
import com.talvirio.hj.dining.presenter.DiningTagRankPresenter;
import com.talvirio.hj.dining.view.IDiningCouponInfo;
import com.talvirio.hj.dining.view.IDiningCouponPay;
import com.talvirio.hj.dining.view.IDiningShopInfo;
import com.talvirio.hj.dining.view.IDiningTagRank;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Rules the coupon, shop and ranking presenters apply to what the stand-in answers for the id asked. */
@RunWith(RobolectricTestRunner.class)
public class DiningPresenterRulesTest {
    /**
     * Keyed by method name only, so a later call to the same method overwrites the earlier one and
     * the assertions always see the most recent arguments.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    /** Presenters hold their view weakly: the test keeps it. */
    private final List<Object> views = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // One proxy implements any view interface, so no fake view class is needed per presenter.
        V view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            calls.put(m.getName(), args);
            // Methods that return primitive boolean get false, because a null there would fail on
            // unboxing. All other methods get null.
            return m.getReturnType() == boolean.class ? false : null;
        });
        views.add(view);
        return view;
    }

    @Before
    public void setUp() {
        Sync.rx();
        StubServer.shared();
    }

    @Test
    public void couponDetailGroupsDishesUnderCategoryHeaders() {
        DiningCouponInfoPresenter presenter = new DiningCouponInfoPresenter();
        presenter.attachModelView(view(IDiningCouponInfo.class), RuntimeEnvironment.getApplication());
        // Coupon 1 from StubServer. The presenter pushes a flat row list, holiday note, title and
        // tags through the recorded view calls.
        presenter.fetchCouponInfo(1);

        // Four rows for coupon 1. Row 0 has type 101 and carries the first category name, row 1
        // has type 102, and row 2 carries the second category name. Each category name therefore
        // heads the dishes that follow it.
        List<CouponFoodEntity> rows = (List<CouponFoodEntity>) calls.get("showDishList")[0];
        assertEquals(4, rows.size());
        assertEquals(101, rows.get(0).getItemType());
        assertEquals("Dish category 1", rows.get(0).getDiningSetHeader());
        assertEquals(102, rows.get(1).getItemType());
        assertEquals("Dish category 2", rows.get(2).getDiningSetHeader());
        assertEquals("(法定节假日不通用)", calls.get("showHolidayUseable")[0]);
        assertEquals("Lakeside Noodles", calls.get("showTitle")[0]);
        assertEquals("Noodles", ((List<?>) calls.get("resetTagFlow")[0]).get(0));

        // The same presenter is reused for coupon 2, so title, rows and tags must be replaced
        // rather than merged with coupon 1's.
        presenter.fetchCouponInfo(2);
        assertEquals("Golden Dumpling House", calls.get("showTitle")[0]);
        // its own dishes, as its coupon (under/setDetail#2) lists them
        rows = (List<CouponFoodEntity>) calls.get("showDishList")[0];
        assertEquals(2, rows.size());
        assertEquals("Dish category 2", rows.get(0).getDiningSetHeader());
        assertEquals("Pork Dumplings", rows.get(1).getDiningSetDishItem().getDishName());
        assertEquals(3, rows.get(1).getDiningSetDishItem().getDishNumber());
        assertEquals("Dumplings", ((List<?>) calls.get("resetTagFlow")[0]).get(0));
    }

    @Test
    public void eachShopOpensWithItsOwnName() {
        // User 7 is put on the application before the shop presenter fetches.
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        DiningShopInfoPresenter presenter = new DiningShopInfoPresenter();
        presenter.attachModelView(view(IDiningShopInfo.class), RuntimeEnvironment.getApplication());
        // Shop 1 and then shop 2 on one presenter: the recorded name must follow the latest id.
        presenter.fetchSellInfo(1);
        assertEquals("Lakeside Noodles", calls.get("showShopName")[0]);
        presenter.fetchSellInfo(2);
        assertEquals("Golden Dumpling House", calls.get("showShopName")[0]);
    }

    @Test
    public void collectRaisesCountAndCancelNeverGoesBelowZero() {
        DiningTagRankPresenter presenter = new DiningTagRankPresenter();
        presenter.attachModelView(view(IDiningTagRank.class), RuntimeEnvironment.getApplication());
        RankListReq item = new RankListReq();
        item.setFocus(4);

        // Collect on an item whose count is 4: focused becomes 1, the count becomes 5, and the
        // view's fouceCallBack is invoked.
        presenter.gotoFocus(7, item);
        assertEquals(1, item.getFocused());
        assertEquals(5, item.getFocus());
        assertTrue(calls.containsKey("fouceCallBack"));

        // Cancel with the count already 0 leaves it at 0 rather than -1, while focused returns to
        // 0.
        item.setFocus(0);
        presenter.gotoCancel(7, item);
        assertEquals(0, item.getFocused());
        assertEquals(0, item.getFocus());
    }

    @Test
    public void aGroupBuyCouponCostsItsSetPriceAnAuctionItsBidAndAnActivityNamesTheOrder() {
        DiningCouponPayPresenter presenter = new DiningCouponPayPresenter();
        presenter.attachModelView(view(IDiningCouponPay.class), RuntimeEnvironment.getApplication());
        DiningSetInfoDetailResp coupon = new DiningSetInfoDetailResp();
        coupon.setSellName("Lakeside Noodles");
        coupon.setSellSetName("Set for two");
        coupon.setSellSetPrice(39.5);

        // groupBuy: the name is the shop name and the set name on a second line, and the price is
        // the set's 39.5. The 9.9 argument and the empty activity name are not used.
        presenter.dealDiningCouponInfo(coupon, "groupBuy", 9.9, "");
        assertEquals("Lakeside Noodles\nSet for two", calls.get("showCouponName")[0]);
        assertEquals(39.5, (Double) calls.get("showCouponPrice")[0], 1e-9);

        // auction: the passed 9.9 becomes the price, and the activity name takes the set name's
        // place on the second line.
        presenter.dealDiningCouponInfo(coupon, "auction", 9.9, "Midnight auction");
        assertEquals("Lakeside Noodles\nMidnight auction", calls.get("showCouponName")[0]);
        assertEquals(9.9, (Double) calls.get("showCouponPrice")[0], 1e-9);
    }
}
