/*
 * Drives the orders tab end to end against the local StubServer. The tab's fragment is shown in a
 * host activity, its rows are tapped, and the detail, payment and group-buy screens they start are
 * built from the started intents. Each test first calls openOrdersTab, which sets the signed-in
 * user and area code and keeps the host for later tab clicks. Calling it again opens a fresh tab,
 * so actions that must persist are checked again after reopening. Waits go through Sync.until, and
 * small helpers read the state text of rows and details.
 */
package com.talvirio.hj.serve;

import static com.talvirio.hj.auctionandseckill.MarketScreensTest.seconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.serve.activity.OrderActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.data.entity.SellSetDishesEntity;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.data.resp.ShopOrderListResp;
import com.talvirio.hj.serve.fragment.HomeOrderFragment;
import com.talvirio.hj.serve.fragment.OrderDetailQrcodeHeadFragment;
import com.talvirio.hj.serve.fragment.OrderDetailTraceHeadFragment;
import com.talvirio.hj.serve.fragment.OrderDetailVerificationHeadFragment;
import com.talvirio.hj.serve.presenter.DineOrderListPresenter;
import com.talvirio.hj.serve.presenter.HomeOrderShopPresenter;
import com.talvirio.hj.serve.view.IDineOrderListsView;
import com.talvirio.hj.serve.view.IHomeOrderShopView;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The orders tab lists the user's take-out orders by tab; a tapped order opens its own details and header. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest {

    /**
     * Activity that holds the latest orders fragment. Tests click its tab list and refresh layout
     * through it and use it as the context for starting screens.
     */
    private AppCompatActivity host;

    /**
     * Sync.rx, StubServer.shared, the user with id 7 and the area code are all in place before the
     * fragment is shown. Each call replaces host with a new activity.
     */
    private RecyclerView openOrdersTab() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        LifePlusApplication.getInstance().adCode = "110101";
        host = Sync.show(new HomeOrderFragment());
        return host.findViewById(R.id.order_takeout_rc);
    }

    /**
     * Clicks the row and takes the next activity the application recorded as started; it must be
     * the order detail. The detail is then created with that same intent, so it reads the order id
     * the row put in it.
     */
    private OrderDetailActivity tapped(View row) {
        row.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String state(OrderDetailActivity detail) {
        TextView state = detail.findViewById(R.id.tv_order_state);
        // Returns null while the detail has no state view yet, so Sync.until can keep polling
        // instead of failing.
        return state == null ? null : state.getText().toString();
    }

    @Test
    public void ordersTabListsOrdersAndATappedOneShowsItsDetails() throws InterruptedException {
        RecyclerView orders = openOrdersTab();
        // The all tab lists seven orders. The first, order 1, awaits acceptance by the shop.
        assertTrue(Sync.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 7));
        View first = Sync.row(orders, 0);
        assertEquals("Lakeside Noodles", ((TextView) first.findViewById(R.id.tv_shop_name)).getText().toString());
        OrderDetailActivity detail = tapped(first);
        assertEquals("1", detail.getIntent().getStringExtra("orderId"));
        TextView seller = detail.findViewById(R.id.tv_seller_name);
        // The seller name arrives after the detail has started, so the test waits for it before
        // checking the address and the two dishes.
        assertTrue(Sync.until(() -> "Lakeside Noodles".contentEquals(seller.getText())));
        assertEquals("12 West Lake Rd", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_dishes)).getAdapter().getItemCount());
        assertTrue(Sync.until(() -> "待商家接单".equals(state(detail))));

        // The second row's detail awaits a review and names its own seller.
        OrderDetailActivity second = tapped(Sync.row(orders, 1));
        assertTrue(Sync.until(() -> "订单待评价".equals(state(second))));
        assertEquals("Golden Dumpling House", ((TextView) second.findViewById(R.id.tv_seller_name)).getText().toString());

        // 申请退款 from the paid order's row: it reads so after the tab's reload and on reopening
        actedOn(orders, 0, "退款审核中", "已申请退款");
    }

    @Test
    public void theOrdersScreenListsAllTheUsersOrders() {
        // The tab is opened here only for its user and server setup; the separate orders screen
        // must list the same seven orders.
        openOrdersTab();
        RecyclerView orders = Robolectric.buildActivity(OrderActivity.class).setup().get().findViewById(R.id.rv_order);
        assertTrue(Sync.until(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 7));
    }

    @Test
    public void theUnpaidTabListsTheUnpaidOrderWhichCanBeCancelled() throws InterruptedException {
        RecyclerView orders = openOrdersTab();
        assertTrue(Sync.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 7));
        // 全部 loaded to its end first: coming back to it reloads it from its first page
        ((SmartRefreshLayout) host.findViewById(R.id.order_takeout_smart)).autoLoadMore();
        // The end-of-list toast shows the all tab is fully loaded before the test switches to the
        // unpaid tab at index 1, which must hold one order.
        assertTrue(Sync.until(() -> "生活Plus:已经到底了".equals(ShadowToast.getTextOfLatestToast())));
        Sync.row(host.findViewById(R.id.order_takeout_tab_rc), 1).performClick();
        assertTrue(Sync.until(() -> orders.getAdapter().getItemCount() == 1));
        // seconds turns the row's MM:SS countdown into seconds. Two seconds later the detail's
        // countdown must read one to four seconds less, which shows that both count from the
        // order's creation time and not from when each screen opened.
        long rowLeft = seconds(((TextView) Sync.row(orders, 0).findViewById(R.id.item_takeout_time)).getText().toString());
        Thread.sleep(2000);

        OrderDetailActivity detail = tapped(Sync.row(orders, 0));
        assertEquals("4", detail.getIntent().getStringExtra("orderId"));
        assertTrue(Sync.until(() -> detail.findViewById(R.id.tv_order_cancel) != null
                && detail.findViewById(R.id.tv_order_cancel).isShown()));
        // its time to pay counts from when it was made, as its row's two seconds before, and 立即支付 opens its payment with that time left
        TextView pay = detail.findViewById(R.id.tv_take_over_or_pay_or_refund);
        assertTrue(pay.getText().toString(), pay.getText().toString().matches("剩余[0-9]{2}:[0-9]{2} \\| 立即支付"));
        // substring(2, 7) skips the two-character prefix and keeps the five MM:SS characters.
        long detailLeft = seconds(pay.getText().toString().substring(2, 7));
        assertTrue(rowLeft + " " + detailLeft, rowLeft - detailLeft >= 1 && rowLeft - detailLeft <= 4);
        pay.performClick();
        Intent[] paying = new Intent[1];
        assertTrue(Sync.until(() -> (paying[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(PayActivity.class.getName(), paying[0].getComponent().getClassName());
        assertEquals("4", paying[0].getStringExtra("orderId"));
        // The payment screen receives order 4, and its countdown, held in milliseconds, must stay
        // within four seconds of the detail's remaining time.
        CountdownView payLeft = Robolectric.buildActivity(PayActivity.class, paying[0]).setup().get().findViewById(R.id.tv_remaining_time);
        assertTrue(Sync.until(() -> payLeft.getRemainTime() > 0));
        assertEquals(detailLeft, payLeft.getRemainTime() / 1000.0, 4);
        Thread.sleep(1000); // the next tap a second later, as the screen takes it
        detail.findViewById(R.id.tv_order_cancel).performClick();
        // btn_pos confirms the cancel dialog; the detail then finishes and shows the success
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(Sync.until(detail::isFinishing));
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // cancelled on its row and its detail, after the tab's reload and on reopening
        Thread.sleep(600);
        // Tab 0 is the all tab; once it has reloaded, row 3 holds the cancelled order.
        Sync.row(host.findViewById(R.id.order_takeout_tab_rc), 0).performClick();
        assertTrue(Sync.until(() -> orders.getAdapter().getItemCount() == 7 && "用户已取消".equals(rowState(orders, 3))));
        // Reopening creates a new tab that loads again, so the cancelled state must come back from
        // the server.
        RecyclerView reopened = openOrdersTab();
        assertTrue(Sync.until(() -> reopened.getAdapter().getItemCount() == 7 && "用户已取消".equals(rowState(reopened, 3))));
        OrderDetailActivity cancelled = tapped(Sync.row(reopened, 3));
        assertTrue(Sync.until(() -> "用户取消订单".equals(state(cancelled))));
    }

    /**
     * Taps the row's left action and confirms it: the row reads so after the tab's reload, with the
     * toast, and on reopening the tab, which is answered.
     */
    private RecyclerView actedOn(RecyclerView orders, int position, String reads, String toast) throws InterruptedException {
        Thread.sleep(600);
        // leftClickTv is the row's left action, and btn_pos confirms it in the dialog. The row's
        // state text changes once the tab has reloaded, and only then is the toast checked.
        Sync.row(orders, position).findViewById(R.id.leftClickTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(Sync.until(() -> reads.equals(rowState(orders, position))));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The reopened tab must show the same state at the same position once all seven orders are
        // back. It is returned so callers can tap that row again.
        RecyclerView reopened = openOrdersTab();
        assertTrue(Sync.until(() -> reopened.getAdapter().getItemCount() == 7 && reads.equals(rowState(reopened, position))));
        return reopened;
    }

    private static String rowState(RecyclerView orders, int position) {
        // Reads the state text of the row that Sync.row gives for position.
        return ((TextView) Sync.row(orders, position).findViewById(R.id.tv_order_state)).getText().toString();
    }

    @Test
    public void eachOrderOpensWithTheHeaderOfItsState() throws InterruptedException {
        RecyclerView orders = openOrdersTab();
        assertTrue(Sync.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 7));
        // Rows 4, 5 and 6 open details whose header container holds the trace, QR code and
        // verification header fragments, in that order.
        Class<?>[] heads = {OrderDetailTraceHeadFragment.class, OrderDetailQrcodeHeadFragment.class, OrderDetailVerificationHeadFragment.class};
        for (int i = 0; i < heads.length; i++) {
            OrderDetailActivity detail = tapped(Sync.row(orders, 4 + i));
            Class<?> head = heads[i];
            assertTrue(head.getSimpleName(), Sync.until(() -> head.isInstance(detail.getSupportFragmentManager().findFragmentById(R.id.layout_order_head))));
        }

        // 确认收货 from the delivered order's row: it reads 待评价 after the tab's reload, and its detail on reopening
        RecyclerView reopened = actedOn(orders, 6, "待评价", "确认收货成功");
        // Row 6 of the reopened tab, after its receipt was confirmed, opens a detail that awaits a
        // review.
        OrderDetailActivity received = tapped(Sync.row(reopened, 6));
        assertTrue(Sync.until(() -> "订单待评价".equals(state(received))));
    }

    @Test
    public void customerServiceTappedBeforeTheServiceNumberArrivesSaysThereIsNone() {
        openOrdersTab();
        // the detail's requests have not answered yet
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        // With io work held by a TestScheduler that is never advanced, the detail for order 1
        // starts with no service number, so tapping customer service must say there is none.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(host, OrderDetailActivity.class).putExtra("orderId", "1")).setup().get();
        detail.findViewById(R.id.tv_customer_service).performClick();
        assertEquals("商家暂未提供电话", ShadowToast.getTextOfLatestToast());
        Sync.rx();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMallAndGroupBuyTabsListTheOrdersInTheirStates() {
        openOrdersTab();
        Map<String, Object[]> calls = new HashMap<>();
        // Records each call's arguments under its method name, the latest call winning. Methods
        // whose return type is the primitive boolean get false, because a proxy that returns null
        // for a primitive return type throws NullPointerException.
        InvocationHandler record = (p, m, a) -> {
            calls.put(m.getName(), a);
            return m.getReturnType() == boolean.class ? false : null;
        };
        HomeOrderShopPresenter mall = new HomeOrderShopPresenter();
        mall.attachModelView((IHomeOrderShopView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IHomeOrderShopView.class}, record), host);
        // The callback's arguments are read right after this call, so the answer must already have
        // been delivered when it returns. The tab for state "2" lists two orders, in states 1 and
        // 2.
        mall.getShopOrderList(1, "2");
        List<ShopOrderListResp> toShip = (List<ShopOrderListResp>) calls.get("orderListCallBack")[0];
        assertEquals(2, toShip.size());
        assertEquals("1 2", toShip.get(0).getOrderState() + " " + toShip.get(1).getOrderState());

        DineOrderListPresenter group = new DineOrderListPresenter();
        group.attachModelView((IDineOrderListsView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IDineOrderListsView.class}, record), host);
        // Called with 0 and 3, the group-buy list gives one order whose status is 2.
        group.findDineOrderByUserId(0, 3);
        List<DineOrderListResp> used = (List<DineOrderListResp>) calls.get("onFindDineOrderList")[0];
        assertEquals(1, used.size());
        assertEquals(2, used.get(0).getOrderStatus());
        // a stored order's detail, opened by its id as its row does, is its own set's
        assertEquals("8 Canal St 13800000001 Pork Dumplings 2026-12-11 12:00:00 ¥ 13.5 · 券号：610259301486 2026-12-17 13:00", groupBuyDetail(used.get(0).getId()));
        // Order id 3, opened directly, must show its own address, dish, times and coupon code.
        assertEquals("3 River Ave 13800000002 Jasmine Tea 2026-12-12 12:00:00 ¥ 16.5 · 券号：610272640519 2026-12-17 14:00", groupBuyDetail(3));
    }

    /** A group-buy order's detail: its address, phone, dishes, use time, set price, coupon code and time of ordering. */
    private String groupBuyDetail(int id) {
        // goToPage starts the detail through the host, and the recorded intent is then used to
        // create it.
        GroupBuyDetailActivity.goToPage(host, id + "");
        GroupBuyDetailActivity detail = Robolectric.buildActivity(GroupBuyDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The address only arrives after the detail's request answers, so the texts are read once
        // it is filled.
        assertTrue(Sync.until(() -> ((TextView) detail.findViewById(R.id.tv_address_top)).length() > 0));
        StringBuilder shown = new StringBuilder();
        for (int view : new int[]{R.id.tv_address_top, R.id.tv_top_phone}) {
            shown.append(((TextView) detail.findViewById(view)).getText()).append(' ');
        }
        // Header rows of the set list are skipped, and each item row adds its dish name followed
        // by a space.
        for (Object e : ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_coupon_food_list)).getAdapter()).getData()) {
            shown.append(((SellSetDishesEntity) e).getItemType() == SellSetDishesEntity.TYPE_ITEM ? ((SellSetDishesEntity) e).getDishesBean().getDishName() + " " : "");
        }
        // Use time, price, coupon number and order time follow, separated by spaces, in the order
        // the expected strings above list them.
        return shown + ((TextView) detail.findViewById(R.id.tv_userable_time)).getText().toString() + " "
                + ((TextView) detail.findViewById(R.id.tv_price)).getText() + " " + ((TextView) detail.findViewById(R.id.tv_ticket_number)).getText()
                + " " + ((TextView) detail.findViewById(R.id.tv_time_order)).getText();
    }
}
