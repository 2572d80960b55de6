/*
 * Robolectric tests that walk the errand screens through whole jobs: browsing sellers, filling a
 * cart, confirming, paying, cancelling, reordering and rating, with StubServer answering their
 * requests. Each test opens a screen through its own static entry point. It then takes the intent
 * that call started from the shadow application and builds the activity from it, so the screen
 * sees only what the code put into that intent. Results between screens are delivered by hand with
 * receiveResult, pairing the request intent peeked before the child screen is built with the
 * child's result code and intent. Loads are awaited with Sync.until, and standIn reads back what
 * the stub server holds.
 */
package com.talvirio.hj.errands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.model.PayReq;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.auctionandseckill.MarketScreensTest;
import com.talvirio.hj.errands.activity.ErrandEvaluateActivity;
import com.talvirio.hj.errands.activity.ErrandOrderDetailsActivity;
import com.talvirio.hj.errands.activity.ErrandRemarkActivity;
import com.talvirio.hj.errands.activity.ErrandRewardActivity;
import com.talvirio.hj.errands.activity.ErrandsActivity;
import com.talvirio.hj.errands.activity.ErrandsConifrmOrderActivity;
import com.talvirio.hj.errands.activity.ErrandsSellerActivity;
import com.talvirio.hj.errands.data.bean.ErrandsDishBean;
import com.talvirio.hj.errands.data.bean.SellListBean;
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp;
import com.talvirio.hj.mine.AccountChangesTest;
import com.talvirio.hj.mine.AddressTest;
import com.talvirio.hj.mine.activity.ReceivingAddressActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.pay.activity.SuperPayActivity;
import com.talvirio.hj.testing.Sync;

import cn.iwgang.countdownview.CountdownView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The errand jobs, each opened as the code opens it, against the stand-in's errands data. */
@RunWith(RobolectricTestRunner.class)
public class ErrandsJobsTest {
    private Application app;

    /**
     * Runs before each test. StubServer.shared() and Sync.rx() are called before any screen is
     * built. The signed-in user (id 7) and adCode are written straight onto the application
     * singleton, where the screens read them.
     */
    @Before
    public void signedInWithStandIn() {
        StubServer.shared();
        Sync.rx();
        app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        user.setUserName("Zoe");
        LifePlusApplication.getInstance().user = user;
        LifePlusApplication.getInstance().adCode = "1";
    }

    /**
     * Consumes the next started intent, so each call must match one start, in order. The class
     * check fails when a different screen was started, and a missing intent ends the test with a
     * NullPointerException. setup() runs create, start and resume with that exact intent object.
     */
    private <A extends Activity> A started(Class<A> cls) {
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The next screen started, its intent's extras written to a parcel and read back as a device hands them over. */
    private <A extends Activity> ActivityController<A> handedOver(Class<A> cls) {
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Returning the controller rather than the activity lets a caller pause and resume the
        // screen, as the cart loop in the second test does with each shop's counter.
        return Robolectric.buildActivity(cls, parceled(next)).setup();
    }

    /**
     * Round-trips the intent through a Parcel. setDataPosition(0) rewinds after writing; without
     * it createFromParcel would start reading at the end. The extras therefore reach the screen
     * only in the form they take after marshalling.
     */
    private static Intent parceled(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    /**
     * Throws ClassCastException if the RecyclerView's adapter is not a BaseQuickAdapter, and
     * NullPointerException if the id is not in the current layout.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity a, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theErrandsHomeShowsSellersAndTheOrderTabShowsOrders() throws Exception {
        // Posts an empty JSON body to the place-order path before the home screen opens, adding
        // one more order to the list the order tab shows later. The reply is not used.
        standIn("buyer/order/placeOrder");
        Sync.locateAtTheStart(); // Golden Dumpling House is about 150 m away
        ErrandsActivity.goToPage(app);
        ErrandsActivity a = started(ErrandsActivity.class);
        assertTrue(Sync.until(() -> adapter(a, R.id.recycler_view).getData().size() == 2));
        assertEquals("Lakeside Noodles", ((SellListBean) adapter(a, R.id.recycler_view).getData().get(0)).getSellName());
        RecyclerView sellers = a.findViewById(R.id.recycler_view);
        // The two rows' distances are measured from the point Sync.locateAtTheStart sets: the
        // first seller is at it (0m) and the second is 147 m off, in line with the roughly 150 m
        // noted above.
        assertEquals("0m", ((TextView) Sync.row(sellers, 0).findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("147m", ((TextView) Sync.row(sellers, 1).findViewById(R.id.tv_distance)).getText().toString());

        // Switching to the order tab: delayed UI tasks are run so the tab's content is attached.
        // The wait also checks that the list view exists, because findViewById returns null until
        // it does.
        a.findViewById(R.id.ll_order).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(Sync.until(() -> a.findViewById(R.id.order_errand_rv) != null
                && adapter(a, R.id.order_errand_rv).getData().size() >= 3));
        // With the placed order added, at least three orders are listed, and the first one is
        // unpaid (status 0).
        ErrandOrderListResp first = (ErrandOrderListResp) adapter(a, R.id.order_errand_rv).getData().get(0);
        assertEquals(0, first.getOrderStatus());

        // stored order 1, created as the stand-in started: its row, detail and pay screen read the same time left
        RecyclerView list = a.findViewById(R.id.order_errand_rv);
        // Linear search for stored order "1" by id, because its row position depends on the other
        // orders. If it is absent, get() throws and the test fails.
        int one = 0;
        while (!((ErrandOrderListResp) adapter(a, R.id.order_errand_rv).getData().get(one)).getOrderId().equals("1")) {
            one++;
        }
        // MarketScreensTest.seconds turns the row's time text into seconds, the figure that both
        // later screens are compared with.
        long left = MarketScreensTest.seconds(((TextView) Sync.row(list, one).findViewById(R.id.item_errand_time)).getText().toString());
        Sync.row(list, one).performClick();
        ErrandOrderDetailsActivity detail = started(ErrandOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> text(detail, R.id.tv_order_status).equals("待支付")));
        // The two-second tolerance covers the clock moving between reading the row, the detail and
        // the pay screen.
        assertEquals(left, MarketScreensTest.seconds(text(detail, R.id.tv_order_status_hint)), 2);
        detail.findViewById(R.id.tv_right_btn).performClick();
        SuperPayActivity paying = started(SuperPayActivity.class);
        CountdownView payLeft = paying.findViewById(R.id.tv_remaining_time);
        assertTrue(Sync.until(() -> payLeft.getRemainTime() > 0));
        // getRemainTime is in milliseconds, hence the division by 1000 before comparing with the
        // row's seconds.
        assertEquals(left, payLeft.getRemainTime() / 1000, 2);
        // no rider took it: cancelled, its detail names none
        AccountChangesTest.click(detail.findViewById(R.id.tv_left_btn));
        AccountChangesTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok));
        assertTrue(Sync.until(() -> text(detail, R.id.tv_order_status).equals("已取消")));
        assertEquals("", text(detail, R.id.tv_order_status_hint));

        // the order placed first, cancelled from its row, reads 已取消 on its reloaded row and its detail
        Sync.row(list, 0).findViewById(R.id.leftClickTv).performClick();
        // Cancelling from a list row goes through the same confirm dialog. The list then reloads,
        // and status code 14 is what the row renders as 已取消.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(Sync.until(() -> ((ErrandOrderListResp) adapter(a, R.id.order_errand_rv).getData().get(0)).getOrderStatus() == 14));
        assertEquals("已取消", ((TextView) Sync.row(list, 0).findViewById(R.id.tv_order_state)).getText().toString());
        Sync.row(list, 0).performClick();
        ErrandOrderDetailsActivity cancelled = started(ErrandOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> text(cancelled, R.id.tv_order_status).equals("已取消")));
    }

    @Test
    public void aSellersGoodsAreListedAndTheCartAddsThemUp() {
        // The seller is built by hand and passed to gotoPage with seller id 1, so the counter
        // loads that seller's two goods.
        SellListBean seller = new SellListBean();
        seller.setSellId(1);
        seller.setSellName("Lakeside Noodles");
        ErrandsSellerActivity.gotoPage(app, 1, seller, 0);
        ErrandsSellerActivity a = started(ErrandsSellerActivity.class);
        assertEquals("Lakeside Noodles", text(a, R.id.top_center_title));
        // its own goods: noodles and dumplings
        assertTrue(Sync.until(() -> adapter(a, R.id.rv_foods).getData().size() == 2));
        ErrandsDishBean noodles = (ErrandsDishBean) adapter(a, R.id.rv_foods).getData().get(0);
        ErrandsDishBean dumplings = (ErrandsDishBean) adapter(a, R.id.rv_foods).getData().get(1);
        assertEquals("Beef Noodles Pork Dumplings", noodles.getDishName() + " " + dumplings.getDishName());

        // Items are added straight through the activity's add with a null view, each dish
        // converted by EntityTranslateUtils.transFoodDetail. Two dumplings and one noodles make
        // two cart lines and a badge of 3. The later figures give the total: noodles 10.5 plus
        // dumplings 2 × 13.5 = 27 makes 37.5.
        a.add(null, com.talvirio.hj.shop.data.utils.EntityTranslateUtils.transFoodDetail(dumplings), 1);
        a.add(null, com.talvirio.hj.shop.data.utils.EntityTranslateUtils.transFoodDetail(dumplings), 1);
        a.add(null, com.talvirio.hj.shop.data.utils.EntityTranslateUtils.transFoodDetail(noodles), 0);
        assertEquals(2, a.getChoosedFoods().size());
        assertEquals("3", text(a, R.id.car_badge));
        assertEquals("¥37.5", text(a, R.id.tv_amount));

        // Removing the single noodles drops its whole line, leaving only the dumplings line at 2 ×
        // 13.5 = ¥27.
        a.sub(null, com.talvirio.hj.shop.data.utils.EntityTranslateUtils.transFoodDetail(noodles));
        assertEquals(1, a.getChoosedFoods().size());
        assertEquals("¥27", text(a, R.id.tv_amount));

        // two shops from the errands home: each takes a stored address in range; a cart changed by
        // 修改 goes back to its own shop, and once the errand is placed no other shop takes it up
        ErrandsActivity.goToPage(app);
        // Each pass of the loop below opens one home row and checks that a freshly opened counter
        // starts with an empty cart, so nothing carries over from earlier screens or from the
        // previous shop's placed order.
        ErrandsActivity home = started(ErrandsActivity.class);
        RecyclerView shops = home.findViewById(R.id.recycler_view);
        assertTrue(Sync.until(() -> adapter(home, R.id.recycler_view).getData().size() == 2));
        // Each entry is the dish name, two spaces and the quantity, as the confirm screen writes a
        // cart line.
        String[] goods = {"Pork Dumplings  *2", "Shrimp Dumplings  *2"};
        for (int shop = 0; shop < 2; shop++) {
            AccountChangesTest.click(Sync.row(shops, shop));
            ActivityController<ErrandsSellerActivity> opened = handedOver(ErrandsSellerActivity.class);
            ErrandsSellerActivity counter = opened.get();
            assertTrue(Sync.until(() -> adapter(counter, R.id.rv_foods).getData().size() == 2));
            assertEquals(0, counter.getChoosedFoods().size());
            // Shop 0 takes its second dish and shop 1 its first. Each dish is tapped once here and
            // once more on the 修改 screen, which gives the *2 in goods.
            int row = shop == 0 ? 1 : 0;
            AccountChangesTest.click(Sync.row(counter.findViewById(R.id.rv_foods), row).findViewById(R.id.fl_add_button));
            AccountChangesTest.click(counter.findViewById(R.id.car_limit));
            // The counter is paused, as a covered screen would be, before the confirm is built.
            // The second shop resumes it later to check its cart.
            opened.pause();
            ErrandsConifrmOrderActivity confirm = handedOver(ErrandsConifrmOrderActivity.class).get();
            // the quote's distance is the shop's from the address: Lakeside Noodles lies at Lily's
            // and about 150 m from Tom's, Golden Dumpling House at Tom's
            for (String name : shop == 0 ? new String[] {"Lily", "Tom"} : new String[] {"Tom"}) {
                AccountChangesTest.click(confirm.findViewById(R.id.e_co_address_get));
                // peek keeps the request intent for receiveResult before AddressTest.pick consumes
                // the same start to build the address list. The picker must finish itself once an
                // address is picked.
                Intent ask = Shadows.shadowOf(app).peekNextStartedActivity();
                ReceivingAddressActivity addresses = AddressTest.pick(Shadows.shadowOf(app).getNextStartedActivity(), name);
                assertTrue(addresses.isFinishing());
                Shadows.shadowOf(confirm).receiveResult(ask, Shadows.shadowOf(addresses).getResultCode(), Shadows.shadowOf(addresses).getResultIntent());
                assertTrue(text(confirm, R.id.e_co_address_get_text).startsWith(name.equals("Lily") ? "12 West Lake Rd" : "8 Canal St"));
                // The distance is the shop's distance from the picked address. Only the first shop
                // paired with the second address is 147m off; every other pairing is 0m.
                assertEquals((shop == 0 && name.equals("Tom") ? "147m" : "0m") + " | 不含代购商品费", text(confirm, R.id.e_co_distance));
            }

            AccountChangesTest.click(confirm.findViewById(R.id.e_co_body_shop_change));
            // The 修改 screen is started for a result. Its result intent is parceled, so the edited
            // cart returns marshalled, and the confirm's goods line then shows the doubled
            // quantity.
            Intent ask = Shadows.shadowOf(app).peekNextStartedActivity();
            ErrandsSellerActivity change = handedOver(ErrandsSellerActivity.class).get();
            assertTrue(Sync.until(() -> adapter(change, R.id.rv_foods).getData().size() == 2));
            AccountChangesTest.click(Sync.row(change.findViewById(R.id.rv_foods), row).findViewById(R.id.fl_add_button));
            AccountChangesTest.click(change.findViewById(R.id.car_limit));
            assertTrue(change.isFinishing());
            Shadows.shadowOf(confirm).receiveResult(ask, Shadows.shadowOf(change).getResultCode(), parceled(Shadows.shadowOf(change).getResultIntent()));
            assertEquals(goods[shop], text(confirm, R.id.e_co_body_shop_text));
            if (shop == 0) {
                // Placing the first shop's errand finishes the confirm and starts the pay screen
                // with the new order's id as "orderId".
                AccountChangesTest.click(confirm.findViewById(R.id.e_co_commit));
                assertTrue(Sync.until(confirm::isFinishing));
                Intent pay = Shadows.shadowOf(app).getNextStartedActivity();
                assertEquals(SuperPayActivity.class.getName(), pay.getComponent().getClassName());
                // its detail keeps that distance: cancelled, 重新下单 hands it to the confirm
                ErrandOrderDetailsActivity.goToPage(app, pay.getStringExtra("orderId"));
                ErrandOrderDetailsActivity detail = started(ErrandOrderDetailsActivity.class);
                assertTrue(Sync.until(() -> text(detail, R.id.tv_order_status).equals("待支付")));
                AccountChangesTest.click(detail.findViewById(R.id.tv_left_btn));
                AccountChangesTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok));
                // After the cancel, the right button turns to 重新下单. Tapping it starts the confirm
                // with the order as the parcelable "orderinfo", whose delivery distance is 147:
                // the distance for the last address picked for this shop.
                assertTrue(Sync.until(() -> text(detail, R.id.tv_right_btn).equals("重新下单")));
                AccountChangesTest.click(detail.findViewById(R.id.tv_right_btn));
                ErrandOrderListResp placed = Shadows.shadowOf(app).getNextStartedActivity().getParcelableExtra("orderinfo");
                assertEquals(147, placed.getDeliveryDistance(), 0);
            } else {
                // The second shop goes back without placing. The resumed counter then shows the
                // cart as edited on the 修改 screen: two of one dish at ¥15.5 each, ¥31.
                AccountChangesTest.click(confirm.findViewById(R.id.iv_title_back));
                opened.resume();
                assertEquals("2", text(counter, R.id.car_badge));
                assertEquals("¥31", text(counter, R.id.tv_amount));
            }
        }

        // another shop lists its own: Green Leaf Cafe its tea alone
        seller.setSellId(3);
        // Setting seller id 3 on the same bean makes the counter load a list with a single dish.
        seller.setSellName("Green Leaf Cafe");
        ErrandsSellerActivity.gotoPage(app, 3, seller, 0);
        ErrandsSellerActivity cafe = started(ErrandsSellerActivity.class);
        assertTrue(Sync.until(() -> adapter(cafe, R.id.rv_foods).getData().size() == 1));
        assertEquals("Jasmine Tea", ((ErrandsDishBean) adapter(cafe, R.id.rv_foods).getData().get(0)).getDishName());
    }

    @Test
    public void confirmingAnOrderPostsTheRewardRemarkAndAddress() throws Exception {
        // Opened with 0 and no shop, the confirm fills its delivery address from the stored
        // default, which the wait checks.
        ErrandsConifrmOrderActivity.Companion.gotoPage(app, 0);
        ErrandsConifrmOrderActivity a = started(ErrandsConifrmOrderActivity.class);
        assertTrue(Sync.until(() -> text(a, R.id.e_co_address_get_text).startsWith("Lakeside Garden")));
        ((EditText) a.findViewById(R.id.e_co_body_user_edit)).setText("Two bowls of noodles");

        // Committing before a purchase address is chosen is refused with a toast and places
        // nothing.
        a.findViewById(R.id.e_co_commit).performClick();
        assertEquals("请选择购买地址", toast());

        a.findViewById(R.id.e_co_remark).performClick();
        // The remark screen is started for a result. The request intent is peeked before started()
        // consumes it, then the remark's result is delivered back by hand.
        Intent ask = Shadows.shadowOf(app).peekNextStartedActivity();
        ErrandRemarkActivity remark = started(ErrandRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.errand_remark_edit)).setText("Ring twice");
        remark.findViewById(R.id.errand_remark_btn).performClick();
        Shadows.shadowOf(a).receiveResult(ask, Shadows.shadowOf(remark).getResultCode(), Shadows.shadowOf(remark).getResultIntent());

        a.findViewById(R.id.e_co_reward).performClick();
        ask = Shadows.shadowOf(app).peekNextStartedActivity();
        ErrandRewardActivity reward = started(ErrandRewardActivity.class);
        ((EditText) reward.findViewById(R.id.errand_reward_edit)).setText(".");
        // A lone "." is refused with the zero-amount toast and the reward screen stays open; "5"
        // then goes through.
        reward.findViewById(R.id.errand_remark_btn).performClick();
        assertEquals("打赏金额不能为0元", toast());
        ((EditText) reward.findViewById(R.id.errand_reward_edit)).setText("5");
        reward.findViewById(R.id.errand_remark_btn).performClick();
        Shadows.shadowOf(a).receiveResult(ask, Shadows.shadowOf(reward).getResultCode(), Shadows.shadowOf(reward).getResultIntent());
        assertEquals("Ring twice", text(a, R.id.e_co_remark_text));
        assertEquals("¥5", text(a, R.id.e_co_reward_text));

        // Choosing e_co_rb2 sets the errand fee to ¥10.5. With the ¥5 tip, the pay screen receives
        // 10.5 + 5 = 15.5, the same figure as the order's actualPrice.
        a.findViewById(R.id.e_co_rb2).performClick();
        assertTrue(Sync.until(() -> text(a, R.id.e_co_shop_payprice).equals("¥10.5")));
        a.findViewById(R.id.e_co_commit).performClick();
        assertTrue(Sync.until(a::isFinishing));
        Intent pay = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SuperPayActivity.class.getName(), pay.getComponent().getClassName());

        // The stub server's stored order list is read straight back. Its first entry is the order
        // just placed, and an id different from "1" shows it is a new order rather than the stored
        // one.
        JsonObject placed = standIn("buyer/order/listOrder").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(placed.get("orderId").getAsString(), pay.getStringExtra("orderId"));
        assertFalse("1".equals(pay.getStringExtra("orderId")));
        assertEquals(15.5, pay.getDoubleExtra("KEY_ORDER_PRICE", 0), 0.001);
        assertEquals(0, placed.get("orderStatus").getAsInt());
        assertEquals("Two bowls of noodles", placed.get("orderDetails").getAsString());
        assertEquals("Ring twice", placed.get("remark").getAsString());
        assertEquals("5", placed.get("tipFee").getAsString());
        assertEquals("15.5", placed.get("actualPrice").getAsString());
        assertEquals(1, placed.get("isBuyNearby").getAsInt());
        assertTrue(placed.get("sendAddress").getAsString().startsWith("Lakeside Garden"));

        // its pay screen counts from 15:00 and stays; WeChat is handed the order's own id
        SuperPayActivity paying = Robolectric.buildActivity(SuperPayActivity.class, pay).setup().get();
        MarketScreensTest.assertCountsFromFifteenMinutes(paying.findViewById(R.id.tv_remaining_time));
        assertFalse(paying.isFinishing());
        RecyclerView methods = paying.findViewById(R.id.recycler_view);
        // Three pay methods are listed and the second is chosen. A WeChat package is installed
        // before confirming, so the pay screen goes on to hand over the order and record its id in
        // LifePlusApplication.ORDERID.
        assertTrue(Sync.until(() -> methods.getChildCount() == 3));
        methods.getChildAt(1).findViewById(R.id.ll_content_view).performClick();
        Sync.install("com.tencent.mm");
        paying.findViewById(R.id.ll_order_pay_sure).performClick();
        assertTrue(Sync.until(() -> placed.get("orderId").getAsString().equals(LifePlusApplication.ORDERID)));

        // its detail is its own: no shop (帮我购买), unpaid, delivered after it was placed; a moment
        // later its time to pay counts from its placing, as its pay screen does
        MarketScreensTest.aMomentAfter(placed.get("createTime").getAsLong());
        ErrandOrderDetailsActivity.goToPage(app, pay.getStringExtra("orderId"));
        ErrandOrderDetailsActivity detail = started(ErrandOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> text(detail, R.id.tv_order_goods).equals("Two bowls of noodles")));
        assertEquals("待支付", text(detail, R.id.tv_order_status));
        assertEquals("帮我购买", text(detail, R.id.tv_shop_name));
        MarketScreensTest.assertLeftSincePlacing(text(detail, R.id.tv_order_status_hint), placed.get("createTime").getAsLong());
        // Compares the two time texts as strings, which orders them by time only while both share
        // one fixed-width format.
        assertTrue(text(detail, R.id.tv_expected_time).compareTo(text(detail, R.id.tv_create_time)) > 0);

        // cancelled from its detail, it reads 已取消 when the detail reloads
        detail.findViewById(R.id.tv_left_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        // After the cancel the detail reloads: the right button offers 重新下单 and the time-left hint
        // is empty.
        assertTrue(Sync.until(() -> text(detail, R.id.tv_order_status).equals("已取消")));
        assertEquals("重新下单", text(detail, R.id.tv_right_btn));
        assertEquals("", text(detail, R.id.tv_order_status_hint));
    }

    @Test
    public void orderDetailsShowTheOrderAskedFor() {
        // Stored order "1" is unpaid. Its goods and remark read the same text, it offers 取消订单, and
        // it has one image.
        ErrandOrderDetailsActivity.goToPage(app, "1");
        ErrandOrderDetailsActivity a = started(ErrandOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> text(a, R.id.tv_order_status).equals("待支付")));
        assertEquals("Tasty and quick.", text(a, R.id.tv_order_goods));
        assertEquals("Tasty and quick.", text(a, R.id.tv_remark));
        assertEquals("取消订单", text(a, R.id.tv_left_btn));
        assertEquals(1, adapter(a, R.id.rv_errand_order_images).getData().size());

        ErrandOrderDetailsActivity.goToPage(app, "2");
        // Order "2" has been delivered; 确认收货 followed by the dialog's rl_ok moves it to 待评价.
        ErrandOrderDetailsActivity b = started(ErrandOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> text(b, R.id.tv_order_status).equals("骑手已送达")));
        assertEquals("确认收货", text(b, R.id.tv_left_btn));
        b.findViewById(R.id.tv_left_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        assertTrue(Sync.until(() -> text(b, R.id.tv_order_status).equals("待评价")));

        // order 3, from Green Leaf Cafe, ordered again: the new order is that shop's, by its name
        ErrandOrderDetailsActivity.goToPage(app, "3");
        ErrandOrderDetailsActivity c = started(ErrandOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> text(c, R.id.tv_shop_name).equals("Green Leaf Cafe")));
        assertEquals("再来一单", text(c, R.id.tv_right_btn));
        // 再来一单 opens the confirm preset with the shop's name. Committing places a new order whose
        // detail keeps that shop.
        c.findViewById(R.id.tv_right_btn).performClick();
        ErrandsConifrmOrderActivity again = started(ErrandsConifrmOrderActivity.class);
        assertEquals("Green Leaf Cafe", text(again, R.id.e_co_shopname));
        again.findViewById(R.id.e_co_commit).performClick();
        assertTrue(Sync.until(again::isFinishing));
        ErrandOrderDetailsActivity.goToPage(app, Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("orderId"));
        ErrandOrderDetailsActivity placed = started(ErrandOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> text(placed, R.id.tv_order_status).equals("待支付")));
        assertEquals("Green Leaf Cafe", text(placed, R.id.tv_shop_name));
    }

    @Test
    public void evaluatingAnErrandNeedsStarsAndPostsTheComment() throws Exception {
        Intent intent = new Intent(app, ErrandEvaluateActivity.class).putExtra(ErrandEvaluateActivity.KEY_ORDER_ID, "2");
        ErrandEvaluateActivity a = Robolectric.buildActivity(ErrandEvaluateActivity.class, intent).setup().get();
        // Confirming with no stars is refused with a toast.
        a.findViewById(R.id.tv_btn_errand_evaluate_confirm).performClick();
        assertEquals("请对骑手服务态度进行打分", toast());

        ((android.view.ViewGroup) a.findViewById(R.id.er_rider_service_attitude)).getChildAt(4).performClick();
        ((android.view.ViewGroup) a.findViewById(R.id.er_rider_delivery_speed)).getChildAt(3).performClick();
        ((EditText) a.findViewById(R.id.et_evaluation)).setText("Fast and careful");
        // Stars are picked by child index, with grade = index + 1: index 4 gives service grade 5
        // and index 3 gives speed grade 4. The main looper is idled so the picks and the text are
        // applied before confirming.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tv_btn_errand_evaluate_confirm).performClick();
        assertTrue(Sync.until(a::isFinishing));
        // After the comment is posted, the screen finishes with result code 125.
        assertEquals(125, Shadows.shadowOf(a).getResultCode());

        // Reads back the comments the stub server received; the first one is this comment,
        // carrying order id "2".
        JsonObject kept = standIn("buyer/insertComment/received").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Fast and careful", kept.get("comment").getAsString());
        assertEquals(5, kept.get("riderServiceGrade").getAsInt());
        assertEquals(4, kept.get("riderSpeedGrade").getAsInt());
        assertEquals("2", kept.get("orderId").getAsString());
    }

    @Test
    public void payingAnErrandByIcbcReachesTheIcbcStandInAndStaysUnpaid() {
        // Opens the pay screen for order "1", created one minute before now, at 10.5.
        SuperPayActivity.Companion.gotoPage(app, "1", "跑腿代购-跑腿费", System.currentTimeMillis() - 60000, 10.5);
        SuperPayActivity a = started(SuperPayActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(Sync.until(() -> list.getChildCount() == 3));
        list.getChildAt(2).findViewById(R.id.ll_content_view).performClick();
        // ICBCAPI keeps its last request. It is captured by reference so the wait below can see a
        // new request replace it.
        PayReq before = ICBCAPI.getInstance().getLastReq();
        a.findViewById(R.id.ll_order_pay_sure).performClick();

        assertTrue(Sync.until(() -> ICBCAPI.getInstance().getLastReq() != before));
        assertEquals("Tran data 1", ICBCAPI.getInstance().getLastReq().getTranData());
        // StubServer.received() maps each path to the raw body last posted there.
        JsonObject sent = new JsonParser().parse(StubServer.received().get("buyer/order/payOrder")).getAsJsonObject();
        assertEquals("icbc", sent.get("paymentMethod").getAsString());
        assertEquals("工行支付", sent.get("shopName").getAsString());
        // The screen does not finish after the hand-off, so the order stays unpaid.
        assertFalse(a.isFinishing());
    }

    /**
     * Some toasts carry their text only in a custom view. When no plain text was recorded, the
     * latest toast's view is read as a TextView; with no toast at all this throws.
     */
    private static String toast() {
        String shown = ShadowToast.getTextOfLatestToast();
        return shown != null ? shown : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Posts "{}" synchronously to the base URL from the hj.baseUrl system property plus the path,
     * and returns the obj member of the JSON reply. A missing property or body ends in an
     * exception.
     */
    private static com.google.gson.JsonElement standIn(String path) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().get("obj");
    }
}
