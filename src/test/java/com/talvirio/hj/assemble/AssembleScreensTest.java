/*
 * Drives the group-buying screens against StubServer. Before each test, the setup signs in user 7
 * and caches region "1". Each test opens a screen through its goToPage or a click, then builds the
 * activity Robolectric recorded as started through started(), and waits with Sync.until for loaded
 * text before checking. The largest test follows group 2 from joining, through confirm, pay, the
 * order lists and the group's detail, to cancellation after 15 unpaid minutes. It uses the timing
 * and row helpers of MarketScreensTest.
 */
package com.talvirio.hj.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.assemble.activity.AssembleActivity;
import com.talvirio.hj.assemble.activity.AssembleDetailActivity;
import com.talvirio.hj.assemble.activity.AssembleOrderDetailsActivity;
import com.talvirio.hj.assemble.adapter.OrderAssemableAdapter;
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp;
import com.talvirio.hj.assemble.widgets.AssembleCountDownView;
import com.talvirio.hj.dining.activity.DiningCouponOrderConfirmActivity;
import com.talvirio.hj.dining.activity.DiningCouponOrderPayActivity;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.talvirio.hj.auctionandseckill.MarketScreensTest.aMomentAfter;
import static com.talvirio.hj.auctionandseckill.MarketScreensTest.assertCountsFromFifteenMinutes;
import static com.talvirio.hj.auctionandseckill.MarketScreensTest.assertLeftSincePlacing;
import static com.talvirio.hj.auctionandseckill.MarketScreensTest.groupOrderRow;
import static com.talvirio.hj.auctionandseckill.MarketScreensTest.findText;

/** Group buying: the home tab's groups, a group's detail and a group order's detail. */
@RunWith(RobolectricTestRunner.class)
public class AssembleScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Run before every test, ahead of signing in, so each test's screens find the server.
        StubServer.shared();
        Sync.rx();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        // Set before any screen is started, so a screen reading the cached "regionId" sees "1".
        SPUtil.getInstance().setCache("regionId", "1");
    }

    private <T extends Activity> T started(Class<T> type) {
        // Takes the next intent recorded on the application's shadow; getNextStartedActivity
        // removes it, so each call consumes one recorded start. The type passed is not checked
        // against the intent's component.
        return Robolectric.buildActivity(type, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void homeTabListsTheGroups() {
        AssembleActivity.goToPage(app);
        AssembleActivity a = started(AssembleActivity.class);
        assertTrue(Sync.until(() -> findText(a.getWindow().getDecorView(), "Item two") != null));
        // group 1 runs two hours more from the present, as its detail counts
        String left = ((TextView) Sync.row(a.findViewById(R.id.recycler_view), 0).findViewById(R.id.item_assemable_home_time)).getText().toString();
        // Accepts exactly two hours or 01:59:xx, so seconds that pass before the row renders do
        // not fail the test; "剩余时间: 01:59:58" matches.
        assertTrue(left, left.matches("剩余时间: (02:00:00|01:59:[0-9]{2})"));
    }

    @Test
    public void groupAndOrderDetailsShowTheGroup() {
        AssembleDetailActivity.goToPage(app, 1);
        AssembleDetailActivity detail = started(AssembleDetailActivity.class);
        assertTrue(Sync.until(() -> "Item one".contentEquals(((TextView) detail.findViewById(R.id.tv_activity_name)).getText())));

        AssembleOrderDetailsActivity.goToPage(app, "GB20261210002");
        AssembleOrderDetailsActivity order = started(AssembleOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> "Item two".contentEquals(((TextView) order.findViewById(R.id.tv_sell_name)).getText())));
        assertEquals("拼团详情", ((TextView) order.findViewById(R.id.tv_assemble_list_details_title)).getText().toString());

        // a countdown that ran out tells its listener, and runs again on new data
        AssembleCountDownView count = order.findViewById(R.id.acd_count_down);
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] ended = {false};
        // The end listener is attached before startRun, so a countdown from zero that ends at once
        // is still reported.
        count.calcTime(0).setCountDownEndListener(() -> ended[0] = true).startRun();
        assertTrue(Sync.until(() -> ended[0]));
        // The same view is restarted after ending; nothing is asserted, so this only checks that a
        // rerun with 5000 does not throw.
        count.calcTime(5000).startRun();
    }

    @Test
    public void joiningAGroupPlacesTheOrderUnpaid() throws InterruptedException {
        // The phone number is set on the signed-in user before the detail opens.
        LifePlusApplication.getInstance().user.setUserPhone("13800000000");
        AssembleDetailActivity.goToPage(app, 2);
        AssembleDetailActivity detail = started(AssembleDetailActivity.class);
        assertTrue(Sync.until(() -> "Item two".contentEquals(((TextView) detail.findViewById(R.id.tv_activity_name)).getText())));
        // group 2's own detail: its shop, phone, dishes and the one member it lacks
        assertEquals("8 Canal St", ((TextView) detail.findViewById(R.id.tv_shop_address)).getText().toString());
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());
        assertNotNull(findText(detail.getWindow().getDecorView(), "Pork Dumplings"));
        assertNull(findText(detail.getWindow().getDecorView(), "Beef Noodles"));
        // A loose check: it passes on any lacking-people text containing the digit 1.
        assertTrue(((TextView) detail.findViewById(R.id.tv_lack_people)).getText().toString().contains("1"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_join_assemble).getVisibility());
        detail.findViewById(R.id.tv_join_assemble).performClick();
        DiningCouponOrderConfirmActivity confirm = started(DiningCouponOrderConfirmActivity.class);
        // Both extras fall back to 0 when missing, so 2 here shows that the confirm screen
        // received group 2's ids.
        assertEquals(2, confirm.getIntent().getIntExtra("sellSetId", 0));
        assertEquals(2, confirm.getIntent().getIntExtra("sellId", 0));
        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        DiningCouponOrderPayActivity pay = started(DiningCouponOrderPayActivity.class);
        assertEquals("¥ 13.5", ((TextView) pay.findViewById(R.id.tv_order_pay_sure)).getText().toString());
        assertCountsFromFifteenMinutes(pay.findViewById(R.id.tv_remaining_time));
        int orderId = pay.getIntent().getIntExtra("orderId", 0);
        // The id falls back to 0 when absent; not being 1 shows the pay screen carries an id other
        // than order 1's.
        assertNotEquals(1, orderId);
        // a moment later its row in the 团购 orders counts from its placing, as its pay screen does
        long placedAt = pay.getIntent().getLongExtra("orderCreateTime", 0);
        // aMomentAfter sleeps until 2 s after placedAt, or not at all if that moment has passed; a
        // missing extra gives placedAt 0 and no sleep.
        aMomentAfter(placedAt);
        // With 3 s elapsed since placing, the row must read between 896 and 898 seconds left.
        assertLeftSincePlacing(((TextView) groupOrderRow(orderId).findViewById(R.id.item_group_time)).getText().toString(), placedAt);

        // 返回 opens the order list and on it the order's detail, and closes the pay screen; the
        // detail is group 2's set: its address, phone, dishes and use time
        pay.findViewById(R.id.tv_btn_back).performClick();
        // The two starts are taken in this order; swapping them would give each check the other's
        // intent.
        GroupBuyDetailActivity placed = started(GroupBuyDetailActivity.class);
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        // Class name and KEY_TAG are joined into one string, so a failure shows both values
        // together.
        assertEquals(MainActivity.class.getName() + " dingingOrderList", home.getComponent().getClassName() + " " + home.getStringExtra("KEY_TAG"));
        assertTrue(pay.isFinishing());
        assertEquals(String.valueOf(orderId), placed.getIntent().getStringExtra("order_id"));
        assertTrue(Sync.until(() -> "8 Canal St".contentEquals(((TextView) placed.findViewById(R.id.tv_address_top)).getText())));
        assertEquals("13800000001 2026-12-11 12:00:00", ((TextView) placed.findViewById(R.id.tv_top_phone)).getText() + " "
                + ((TextView) placed.findViewById(R.id.tv_userable_time)).getText());
        assertNotNull(findText(placed.getWindow().getDecorView(), "Pork Dumplings"));
        assertNull(findText(placed.getWindow().getDecorView(), "Beef Noodles"));
        // its own coupon code and time of ordering
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(placedAt)), ((TextView) placed.findViewById(R.id.tv_time_order)).getText().toString());
        assertFalse(((TextView) placed.findViewById(R.id.tv_ticket_number)).getText().toString().matches(".*(6102|Tasty).*"));

        // the 拼团 orders page lists the order first, 拼团中; its detail after a failed payment:
        // group 2, unpaid
        AssembleActivity.goToPage(app, "orderList");
        AssembleActivity orders = started(AssembleActivity.class);
        RecyclerView list = orders.findViewById(R.id.assemable_order_rc);
        // More than three rows must load before row 0 is read.
        assertTrue(Sync.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3));
        View row = Sync.row(list, 0);
        assertEquals("Item two", ((TextView) row.findViewById(R.id.item_assemable_order_shopname)).getText().toString());
        assertEquals("拼团中", ((TextView) row.findViewById(R.id.item_assemable_order_status)).getText().toString());
        // the 拼团成功 tab lists successful groups only
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.assemable_order_tab)).getChildAt(0)).getChildAt(2).performClick();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.assemable_order_vp)).getAdapter();
        RecyclerView succeeded = tabs.getItem(2).getView().findViewById(R.id.assemable_order_rc);
        // The list must be non-empty before the loop, since an empty list would pass the status
        // check vacuously.
        assertTrue(Sync.until(() -> succeeded.getAdapter() != null && !((OrderAssemableAdapter) succeeded.getAdapter()).getData().isEmpty()));
        for (Object listed : ((OrderAssemableAdapter) succeeded.getAdapter()).getData()) {
            assertEquals(1, ((AssemableOrderListResp) listed).getGroupbuyStatus());
        }
        // the row opens the order's own group: 3人团 at ¥13.5, 拼团中, its 2 members and the 1 it lacks,
        // a day left from the present
        row.performClick();
        AssembleOrderDetailsActivity group = started(AssembleOrderDetailsActivity.class);
        assertTrue(Sync.until(() -> "Item two".contentEquals(((TextView) group.findViewById(R.id.tv_sell_name)).getText())));
        assertEquals("3人团", ((TextView) group.findViewById(R.id.tv_cluster_number)).getText().toString());
        assertEquals("¥13.5", ((TextView) group.findViewById(R.id.tv_assemble_list_details_price)).getText().toString());
        assertEquals("拼团中", ((TextView) group.findViewById(R.id.tv_group_buy_status)).getText().toString());
        assertEquals("还差1人", ((TextView) group.findViewById(R.id.tv_less_member)).getText().toString());
        // Three items: the two members and one slot for the member still lacking.
        assertEquals(3, ((RecyclerView) group.findViewById(R.id.rv_assemble_number)).getAdapter().getItemCount());
        // A day less the seconds already passed shows 23 in the hours box, e.g. 23:59:50.
        assertTrue(Sync.until(() -> "23".contentEquals(((TextView) group.findViewById(R.id.tv_hours)).getText())));
        row.findViewById(R.id.item_assemable_order_go_orderdetail).performClick();
        GroupBuyDetailActivity order = started(GroupBuyDetailActivity.class);
        assertEquals(String.valueOf(orderId), order.getIntent().getStringExtra("order_id"));
        assertTrue(Sync.until(() -> "Item two".contentEquals(((TextView) order.findViewById(R.id.tv_order_name)).getText())));
        assertEquals("待支付", ((TextView) order.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("13.5", ((TextView) order.findViewById(R.id.tv_price_total)).getText().toString());

        // left unpaid 15 minutes on its 团购 orders row (which offers no 取消订单), it runs out: the row
        // and the detail read cancelled, and the 拼团 orders page no longer lists it
        View listed = groupOrderRow(orderId);
        RecyclerView rows = (RecyclerView) listed.getParent();
        // GONE, so this row offers no 取消订单 and the order can only run out.
        assertEquals(View.GONE, listed.findViewById(R.id.leftClickTv).getVisibility());
        // Advances the main looper's clock 15 minutes, running every task posted to fall due by
        // then.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        // Row 0 is looked up again on each poll instead of reusing listed.
        assertTrue(Sync.until(() -> "已取消".contentEquals(((TextView) Sync.row(rows, 0).findViewById(R.id.tv_order_state)).getText())));
        GroupBuyDetailActivity.goToPage(app, String.valueOf(orderId));
        GroupBuyDetailActivity cancelled = started(GroupBuyDetailActivity.class);
        assertTrue(Sync.until(() -> "订单已取消".contentEquals(((TextView) cancelled.findViewById(R.id.tv_top_order_status)).getText())));
        AssembleActivity.goToPage(app, "orderList");
        RecyclerView left = started(AssembleActivity.class).findViewById(R.id.assemable_order_rc);
        assertTrue(Sync.until(() -> left.getAdapter() != null && left.getAdapter().getItemCount() > 2));
        for (Object listedGroup : ((OrderAssemableAdapter) left.getAdapter()).getData()) {
            // Compares the int id as a string, since getOrderId is compared against
            // String.valueOf(orderId).
            assertNotEquals(String.valueOf(orderId), ((AssemableOrderListResp) listedGroup).getOrderId());
        }
    }
}
