package com.talvirio.hj.auctionandseckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.widgets.CommonTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.auctionandseckill.activity.AuctionDetailActivity;
import com.talvirio.hj.auctionandseckill.activity.SeckillGoodDetailActivity;
import com.talvirio.hj.auctionandseckill.activity.SpikeAuctionPayActivity;
import com.talvirio.hj.auctionandseckill.data.resp.ActivityX;
import com.talvirio.hj.auctionandseckill.data.resp.AuctionBid;
import com.talvirio.hj.auctionandseckill.data.resp.MarketShopListResp;
import com.talvirio.hj.auctionandseckill.dialog.AuctionDialog;
import com.talvirio.hj.auctionandseckill.event.HintGroupInfoEvent;
import com.talvirio.hj.auctionandseckill.fragment.MarketFragment;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketFollowTabFragment;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketGroupFragment;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketGroupTodayFragment;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketGroupTomorrowFragment;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketTakeOutTodayFragment;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketTakeOutTomorrowFragment;
import com.talvirio.hj.auctionandseckill.widgets.GoodsHeaderView;
import com.talvirio.hj.dining.activity.DiningCouponOrderConfirmActivity;
import com.talvirio.hj.dining.activity.DiningCouponOrderPayActivity;
import com.talvirio.hj.mine.AccountChangesTest;
import com.talvirio.hj.mine.AddressTest;
import com.talvirio.hj.mine.activity.ReceivingAddressActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.fragment.HomeOrderGroupFragment;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.shop.ShopOrderTest;
import com.talvirio.hj.shop.activity.ConfirmOrderActivity;
import com.talvirio.hj.testing.Sync;

import cn.iwgang.countdownview.CountdownView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The market tab and the goods it leads to, with the stand-in's activities. */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        StubServer.shared();
        Sync.rx();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        LifePlusApplication.getInstance().adCode = "330106"; // located, as the app is at start
    }

    public static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void marketTabListsTheFlashSales() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketFragment market = new MarketFragment();
        market.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(Sync.until(() -> findText(screen, "Item two") != null));
        assertNotNull(findText(screen, "Weekend special"));
        // the list's time is the present: sale 4 runs (its progress shows), sale 5 is to come
        RecyclerView sales = host.findViewById(R.id.market_takeout_today_shop_rc);
        assertTrue(Sync.until(() -> ((BaseQuickAdapter<?, ?>) sales.getAdapter()).getData().size() == 2));
        assertEquals(View.VISIBLE, Sync.row(sales, 0).findViewById(R.id.market_item_time_all).getVisibility());
        assertEquals(View.GONE, Sync.row(sales, 0).findViewById(R.id.market_item_state_text).getVisibility());
        assertEquals("取消提醒", ((TextView) Sync.row(sales, 1).findViewById(R.id.market_item_state_text)).getText().toString());
        // the time slots are today's at any hour, 10:00 and 20:00; the list asked for today has today's two sales, not tomorrow's
        RecyclerView slots = host.findViewById(R.id.market_takeout_today_time_rc);
        assertEquals(2, slots.getAdapter().getItemCount());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today + " 10:00:00", ((TextView) Sync.row(slots, 0).findViewById(R.id.item_market_timeline_text)).getText().toString());
        assertEquals(today + " 20:00:00", ((TextView) Sync.row(slots, 1).findViewById(R.id.item_market_timeline_text)).getText().toString());

        // 我的关注's tabs list the followed activities in their state by the present (auctions 1, 2 and sale 4 running, sale 5 to
        // come, none ended), the drop-down those of its kind (秒杀 the sales, 抢购 the auctions); an empty tab shows empty
        tap(tab(host.findViewById(R.id.market_tab), 2));
        View follow = market.getMarketFollowFragment().getView();
        assertEquals("Item one 1;Item two 1;Item one 2;Item two 2;", follows(follow, 0, 0));
        assertEquals("", follows(follow, 1, 0));
        assertEquals("Item one 1;Item two 1;Item one 2;", follows(follow, 2, 0));
        assertEquals("Item two 2;", follows(follow, 3, 0));
        assertEquals("Item one 2;Item two 2;", follows(follow, 0, R.id.market_follow_pop_takeout));
        assertEquals("Item one 2;", follows(follow, 2, 0));
        assertEquals("", follows(follow, 3, R.id.market_follow_pop_group));
        assertEquals("Item one 1;Item two 1;", follows(follow, 0, 0));
        assertEquals("Item one 1;Item two 1;Item one 2;Item two 2;", follows(follow, 0, R.id.market_follow_pop_all));

        // sale 5's reminder cancelled stays so: its row reloads as 提醒我, its detail (which the row opens) offers 提醒我, 我关注的 lacks it
        // and keeps auction 2, another activity of the same name
        Sync.row(sales, 1).findViewById(R.id.market_item_stateall).performClick();
        assertTrue(Sync.until(() -> "提醒我".contentEquals(((TextView) Sync.row(sales, 1).findViewById(R.id.market_item_state_text)).getText())));
        String kept = followed();
        assertFalse(kept.contains("Item two 2"));
        assertTrue(kept.contains("Item two 1"));
        SeckillGoodDetailActivity detail = offersReminder(host, sales);
        // reminded again there, it reopens with 取消提醒 and is on 我关注的 as the sale it is
        Thread.sleep(600);
        detail.findViewById(R.id.tv_remind_activity).performClick();
        SeckillGoodDetailActivity.Companion.goToPage(app, 5, 3);
        SeckillGoodDetailActivity again = Robolectric.buildActivity(SeckillGoodDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> again.findViewById(R.id.tv_cancel_remind).getVisibility() == View.VISIBLE));
        assertTrue(followed().contains("Item two 2"));

        // the reminder is user 7's: user 8 is offered 提醒我 on the sale's row and detail, and once reminded there,
        // their 我关注的 lists the sale alone, once
        User other = new User();
        other.setId(8);
        LifePlusApplication.getInstance().user = other;
        AppCompatActivity theirs = Sync.show(new MarketTakeOutTodayFragment());
        RecyclerView theirSales = theirs.findViewById(R.id.market_takeout_today_shop_rc);
        assertTrue(Sync.until(() -> ((BaseQuickAdapter<?, ?>) theirSales.getAdapter()).getData().size() == 2));
        assertEquals("提醒我", ((TextView) Sync.row(theirSales, 1).findViewById(R.id.market_item_state_text)).getText().toString());
        SeckillGoodDetailActivity theirDetail = offersReminder(theirs, theirSales);
        Thread.sleep(600);
        theirDetail.findViewById(R.id.tv_remind_activity).performClick();
        assertEquals("Item two 2;", followed());
    }

    /** Sale 5's detail, as its row opens it, once it offers 提醒我. */
    private static SeckillGoodDetailActivity offersReminder(android.app.Activity host, RecyclerView sales) {
        Sync.row(sales, 1).performClick();
        SeckillGoodDetailActivity detail = Robolectric.buildActivity(SeckillGoodDetailActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> detail.findViewById(R.id.tv_remind_activity).getVisibility() == View.VISIBLE));
        return detail;
    }

    /** 我关注的 as the market lists it: each activity's name and type. */
    private static String followed() {
        MarketFollowTabFragment tab = new MarketFollowTabFragment();
        Sync.show(tab);
        assertTrue(Sync.until(() -> tab.getMarketFollowAdapter().getData().size() > 0));
        return names(tab);
    }

    private static String names(MarketFollowTabFragment tab) {
        StringBuilder names = new StringBuilder();
        for (Object a : tab.getMarketFollowAdapter().getData()) {
            names.append(((ActivityX) a).getActivityName()).append(' ').append(((ActivityX) a).getActivityType()).append(';');
        }
        return names.toString();
    }

    /**
     * 我的关注's tab, tapped after the drop-down's filter (none for 0), each where it shows: the names and types its list
     * shows, "" where it shows empty.
     */
    private static String follows(View follow, int tab, int filter) {
        if (filter != 0) {
            tap(follow.findViewById(R.id.market_follow_pop_ll));
            tap(follow.findViewById(filter));
        }
        tap(tab(follow.findViewById(R.id.market_follow_tab), tab));
        ViewPager pages = follow.findViewById(R.id.market_follow_viewpager);
        MarketFollowTabFragment page = (MarketFollowTabFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertEquals(tab, pages.getCurrentItem());
        boolean empty = page.getView().findViewById(R.id.market_empty_view).isShown();
        assertEquals(empty, !page.getView().findViewById(R.id.market_follow_rc).isShown());
        assertEquals(empty, page.getMarketFollowAdapter().getData().isEmpty());
        return names(page);
    }

    /** The tab of a tab bar at that position. */
    private static View tab(CommonTabLayout tabs, int position) {
        return Sync.tab(tabs.getTitleView(position));
    }

    /** Taps the view, which shows on the screen, and looks again once the screen has moved and reloaded: 600 ms on, drawn. */
    private static void tap(View view) {
        assertTrue(view.isShown() && view.getGlobalVisibleRect(new Rect()));
        AccountChangesTest.click(view);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View screen = view.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    /** An auction's detail, as its row opens it, once it shows that name. */
    private AuctionDetailActivity openAuction(int id, String name) {
        AuctionDetailActivity.Companion.goToPage(app, id);
        AuctionDetailActivity a = Robolectric.buildActivity(AuctionDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> name.contentEquals(((TextView) a.findViewById(R.id.tv_activity_name)).getText())));
        return a;
    }

    @Test
    public void aBidReachesTheStandInAndTheRanking() {
        // the 团购 list, by the present, has auction 1 running for about an hour, as its detail, which its row opens
        MarketGroupTodayFragment today = new MarketGroupTodayFragment();
        RecyclerView auctions = Sync.show(today).findViewById(R.id.market_group_today_shop_rc);
        assertTrue(Sync.until(() -> ((BaseQuickAdapter<?, ?>) auctions.getAdapter()).getData().size() == 2));
        // a later page that comes back without a list (obj null past the last page) keeps the rows
        ((SmartRefreshLayout) today.getView().findViewById(R.id.market_takeout_today_smart)).autoLoadMore();
        assertTrue(Sync.until(() -> StubServer.received().getOrDefault("auction/listActivity", "").contains("\"pageNo\":1")));
        today.groupShopListCallBack(new MarketShopListResp());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) auctions.getAdapter()).getData().size());
        View row = Sync.row(auctions, 0);
        assertEquals(View.GONE, row.findViewById(R.id.market_item_state_text).getVisibility());
        String left = ((TextView) row.findViewById(R.id.market_item_time)).getText().toString();
        assertTrue(left, left.matches("剩余时间: (01:00:00|00:59:[0-9]{2})"));
        row.performClick();
        AuctionDetailActivity a = Robolectric.buildActivity(AuctionDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "Item one".contentEquals(((TextView) a.findViewById(R.id.tv_activity_name)).getText())));
        RecyclerView ranking = a.findViewById(R.id.rv_bid_ranking);
        assertBids(ranking, 13.5, 10.5);

        a.findViewById(R.id.tv_join_auction).performClick();
        assertTrue(Sync.until(() -> ShadowDialog.getLatestDialog() instanceof AuctionDialog));
        AuctionDialog bid = (AuctionDialog) ShadowDialog.getLatestDialog();
        // the offer starts one step above the last offer price, the top bid's 13.5
        assertEquals("15.5", ((TextView) bid.findViewById(R.id.tv_offer_price)).getText().toString());
        bid.findViewById(R.id.tv_offer).performClick();

        assertTrue(Sync.until(() -> !bid.isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(Sync.until(() -> findText(ranking, "¥15.5") != null));
        assertBids(ranking, 15.5, 13.5, 10.5);
        // the bid carries its bidder's name: Mia's, masked
        assertNotNull(findText(ranking, "M***a"));

        // auction 2's detail is its own, with its own bids, and its dialog starts above its top bid
        AuctionDetailActivity two = openAuction(2, "Item two");
        assertNotNull(findText(two.getWindow().getDecorView(), "8 Canal St"));
        assertBids(two.findViewById(R.id.rv_bid_ranking), 9.5);
        two.findViewById(R.id.tv_join_auction).performClick();
        assertTrue(Sync.until(() -> ShadowDialog.getLatestDialog() instanceof AuctionDialog && ShadowDialog.getLatestDialog() != bid));
        assertEquals("12.5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_offer_price)).getText().toString());
    }

    @Test
    public void aHintDueAfterTheGroupTabIsGoneIsDropped() {
        MarketGroupFragment group = new MarketGroupFragment();
        AppCompatActivity host = Sync.show(group);
        org.greenrobot.eventbus.EventBus.getDefault().post(new HintGroupInfoEvent(java.util.Collections.singletonList("Mia won Item one")));
        host.getSupportFragmentManager().beginTransaction().remove(group).commitNow();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNull(group.getView());
    }

    /** The ranking holds these prices in order, the first alone marked the highest bid. */
    private static void assertBids(RecyclerView ranking, double... prices) {
        List<?> bids = ((BaseQuickAdapter<?, ?>) ranking.getAdapter()).getData();
        assertTrue(Sync.until(() -> bids.size() == prices.length));
        for (int i = 0; i < prices.length; i++) {
            assertEquals(prices[i], ((AuctionBid) bids.get(i)).getPrice(), 0);
            assertEquals(i == 0 ? 1 : 0, ((AuctionBid) bids.get(i)).isHighestPrice());
        }
    }

    /** A placed order's pay screen counts down from about 15:00. */
    public static void assertCountsFromFifteenMinutes(CountdownView left) {
        assertTrue(Sync.until(() -> left.getRemainTime() > 14 * 60000 && left.getRemainTime() <= 15 * 60000));
    }

    /** Waits until 2 s after placing, as a user comes back a moment later. */
    public static void aMomentAfter(long placedAt) throws InterruptedException {
        Thread.sleep(Math.max(0, placedAt + 2000 - System.currentTimeMillis()));
    }

    /** A time to pay ("mm:ss", in text) shown after aMomentAfter counts from placing: 15:00 less the time since. */
    public static void assertLeftSincePlacing(String text, long placedAt) {
        long left = seconds(text);
        assertTrue(text, left <= 898 && left >= 899 - (System.currentTimeMillis() - placedAt) / 1000);
    }

    /** The seconds of the first "mm:ss" in a text. */
    public static long seconds(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([0-9]{2}):([0-9]{2})").matcher(text);
        assertTrue(text, m.find());
        return Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2));
    }

    /** The 团购 orders tab's row of that order, first, as the tab lists it. */
    public static View groupOrderRow(int orderId) {
        RecyclerView orders = Sync.show(new HomeOrderGroupFragment()).findViewById(R.id.order_group_rc);
        List<?> rows = ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData();
        assertTrue(Sync.until(() -> rows.size() > 0 && ((DineOrderListResp) rows.get(0)).getId() == orderId));
        return Sync.row(orders, 0);
    }

    @Test
    public void flashSaleBannerTapReportsItsImage() throws InterruptedException {
        SeckillGoodDetailActivity.Companion.goToPage(app, 4);
        SeckillGoodDetailActivity a = Robolectric.buildActivity(SeckillGoodDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        GoodsHeaderView banner = a.findViewById(R.id.good_details_picture);
        assertTrue(Sync.until(() -> "1  /  2".contentEquals(((TextView) banner.findViewById(R.id.numIndicator)).getText())));
        int[] tapped = {-1};
        banner.setOnHeaderViewClickListener(position -> tapped[0] = position);
        // the banner starts on the first of the sale's two images, at position 2
        Sync.row(banner.findViewById(R.id.recycler), 2).performClick();
        assertEquals(0, tapped[0]);
    }

    @Test
    public void flashSaleDetailShowsTheGoods() throws InterruptedException {
        SeckillGoodDetailActivity.Companion.goToPage(app, 4);
        SeckillGoodDetailActivity a = Robolectric.buildActivity(SeckillGoodDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "Item one".contentEquals(((TextView) a.findViewById(R.id.tv_goods_activityname)).getText())));
        assertNotNull(findText(a.getWindow().getDecorView(), "Beef Noodles"));

        // the sale is on: buying places the order, which waits unpaid on the pay screen
        RxJavaPlugins.setIoSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_direct_spike).getVisibility());
        a.findViewById(R.id.tv_direct_spike).performClick();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "12 West Lake Rd".contentEquals(((TextView) confirm.findViewById(R.id.tv_address_content)).getText())));
        assertEquals("10.5", ((TextView) confirm.findViewById(R.id.tv_order_price_show)).getText().toString());
        assertRowsMakeTheTotal(confirm);
        // another address prices the sale again, as the sale
        confirm.findViewById(R.id.tv_address_content).performClick();
        ShadowActivity.IntentForResult ask = Shadows.shadowOf(confirm).getNextStartedActivityForResult();
        ReceivingAddressActivity picker = AddressTest.pick(ask.intent, "Tom");
        Shadows.shadowOf(confirm).receiveResult(ask.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        assertTrue(Sync.until(() -> "8 Canal St".contentEquals(((TextView) confirm.findViewById(R.id.tv_address_content)).getText())));
        assertEquals("10.5", ((TextView) confirm.findViewById(R.id.tv_order_price_show)).getText().toString());
        Intent pay = ShopOrderTest.placed(confirm);
        // its own new order, at the sale's price for its count
        assertNotEquals("1", pay.getStringExtra("orderId"));
        assertEquals(10.5, pay.getDoubleExtra("settlePrice", 0), 0.001);
        PayActivity paying = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertCountsFromFifteenMinutes(paying.findViewById(R.id.tv_remaining_time));
        assertFalse(paying.isFinishing());

        // bought with voucher 1 (10.5), nothing is left to pay: placed paid, it opens its detail
        ConfirmOrderActivity.goToPage(app, 4, "spike");
        ConfirmOrderActivity free = Robolectric.buildActivity(ConfirmOrderActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "10.5".contentEquals(((TextView) free.findViewById(R.id.tv_order_price_show)).getText())));
        ShopOrderTest.chooseVoucher(free, 1);
        assertEquals("0", ((TextView) free.findViewById(R.id.tv_order_price_show)).getText().toString());
        assertRowsMakeTheTotal(free);
        free.findViewById(R.id.tv_btn_confirm_order).performClick();
        Intent[] opened = new Intent[1];
        assertTrue(Sync.until(() -> (opened[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null
                && OrderDetailActivity.class.getName().equals(opened[0].getComponent().getClassName())));
        OrderDetailActivity paid = assertSaleOrder(opened[0], "Lakeside Noodles Beef Noodles x1 ¥\b10.5", "0");
        assertNull(findText(paid.findViewById(R.id.ctv_pay_way), "待支付"));
        String paidId = opened[0].getStringExtra("orderId");

        // another sale's detail and confirm screen are that sale's, at its price
        SeckillGoodDetailActivity.Companion.goToPage(app, 5);
        SeckillGoodDetailActivity two = Robolectric.buildActivity(SeckillGoodDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "Item two".contentEquals(((TextView) two.findViewById(R.id.tv_goods_activityname)).getText())));
        assertNotNull(findText(two.getWindow().getDecorView(), "Shrimp Dumplings"));
        assertNull(findText(two.getWindow().getDecorView(), "Beef Noodles"));
        ConfirmOrderActivity.goToPage(app, 5, "spike");
        ConfirmOrderActivity confirmTwo = Robolectric.buildActivity(ConfirmOrderActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        TextView total = confirmTwo.findViewById(R.id.tv_order_price_show);
        assertTrue(Sync.until(() -> "13.5".contentEquals(total.getText())));
        // its own shop and one unit of its dish at its price
        RecyclerView lines = confirmTwo.findViewById(R.id.rv_order_price_detail);
        assertEquals("Golden Dumpling House", ((TextView) Sync.row(lines, 0).findViewById(R.id.tv_shop_full_name)).getText().toString());
        View dish = Sync.row(lines, 1);
        assertEquals("Shrimp Dumplings x1 ¥\b13.5", ((TextView) dish.findViewById(R.id.tv_item_name)).getText() + " "
                + ((TextView) dish.findViewById(R.id.tv_item_count)).getText() + " " + ((TextView) dish.findViewById(R.id.tv_item_price)).getText());
        // voucher 1 (10.5) comes off the sale's price, which the order is placed at
        ShopOrderTest.chooseVoucher(confirmTwo, 1); // under the header
        assertEquals("3", total.getText().toString());
        assertRowsMakeTheTotal(confirmTwo);

        // placed, it waits unpaid in the orders as one unit of the sale's dish at the sale's shop, less the voucher
        Intent payTwo = ShopOrderTest.placed(confirmTwo);
        assertEquals(3, payTwo.getDoubleExtra("settlePrice", 0), 0.001);
        String id = payTwo.getStringExtra("orderId");
        View row = ShopOrderTest.unpaidRow(id);
        RecyclerView orders = (RecyclerView) row.getParent();
        assertEquals("Golden Dumpling House Shrimp Dumplings 等1件商品 ¥3", ((TextView) row.findViewById(R.id.tv_shop_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_order_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_order_food_num)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_price)).getText());
        // the sale paid by its voucher is not among them
        for (Object unpaid : ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData()) {
            assertNotEquals(paidId, ((OrderResp) unpaid).getOrderId());
        }
        // its detail is that line at that shop, to the address sent, waiting to be paid
        OrderDetailActivity detail = assertSaleOrder(new Intent(app, OrderDetailActivity.class).putExtra("orderId", id),
                "Golden Dumpling House Shrimp Dumplings x1 ¥\b13.5", "3");
        assertNotNull(findText(detail.findViewById(R.id.ctv_pay_way), "待支付"));

        // 取消订单 on its row cancels it as a sale order: it leaves 待付款 and its detail reads cancelled
        Thread.sleep(600);
        row.findViewById(R.id.leftClickTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(Sync.until(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(id, new JsonParser().parse(StubServer.received().get("seckill/cancelSeckillOrder")).getAsJsonObject().get("orderId").getAsString());
        assertTrue(Sync.until(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().stream().noneMatch(o -> id.equals(((OrderResp) o).getOrderId()))));
        OrderDetailActivity cancelled = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("orderId", id)).setup().get();
        assertTrue(Sync.until(() -> cancelled.findViewById(R.id.tv_order_state) != null
                && "用户取消订单".contentEquals(((TextView) cancelled.findViewById(R.id.tv_order_state)).getText())));
    }

    /** The confirm's rows add up to its total: the sale's price and the fees shown, less the offers and voucher shown. */
    private static void assertRowsMakeTheTotal(ConfirmOrderActivity confirm) {
        RecyclerView lines = confirm.findViewById(R.id.rv_order_price_detail);
        double sum = 0;
        double off = 0;
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++) {
            View row = Sync.row(lines, i);
            int type = lines.getAdapter().getItemViewType(i);
            if (type == 103 || type == 104 && row.getVisibility() == View.VISIBLE) {
                String shown = ((TextView) row.findViewById(type == 103 ? R.id.tv_spike_price : R.id.tv_item_price)).getText().toString();
                double amount = Double.parseDouble(shown.replaceAll("[^0-9.]", ""));
                sum += shown.startsWith("-") ? -amount : amount;
                off += shown.startsWith("-") ? amount : 0;
            }
        }
        assertEquals(((TextView) confirm.findViewById(R.id.tv_order_price_show)).getText().toString(), BigDecimalUtils.showNoZeroTwoFloorStr(sum));
        assertEquals(off > 0 ? "已优惠" + BigDecimalUtils.showNoZeroTwoFloorStr(off) + "元" : "",
                ((TextView) confirm.findViewById(R.id.tv_bottom_discount_money)).getText().toString());
    }

    /** The placed sale's detail, once open: its shop and one line, sent where the order was sent, at that total. */
    private static OrderDetailActivity assertSaleOrder(Intent open, String line, String total) {
        LifePlusApplication.getInstance().adCode = "330106"; // located at start, as on a device
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        assertTrue(Sync.until(() -> open.getStringExtra("orderId").equals(((CommonTextView) detail.findViewById(R.id.ctv_orderid)).getCenterTextString())));
        RecyclerView dishes = detail.findViewById(R.id.rv_dishes);
        assertEquals(1, dishes.getAdapter().getItemCount());
        View dish = Sync.row(dishes, 0);
        assertEquals(line, ((TextView) detail.findViewById(R.id.tv_seller_name)).getText() + " " + ((TextView) dish.findViewById(R.id.tv_dish_name)).getText()
                + " " + ((TextView) dish.findViewById(R.id.tv_dish_num)).getText() + " " + ((TextView) dish.findViewById(R.id.tv_dish_price)).getText());
        String sentTo = new JsonParser().parse(StubServer.received().get("seckill/seckillPlaceOrder")).getAsJsonObject().get("sendAddress").getAsString();
        assertEquals(sentTo + " ¥ 0 ¥\b0 " + total, ((TextView) detail.findViewById(R.id.tv_address)).getText() + " " + ((TextView) detail.findViewById(R.id.tv_box_price)).getText()
                + " " + ((TextView) detail.findViewById(R.id.tv_send_price)).getText() + " " + ((TextView) detail.findViewById(R.id.tv_actual_price)).getText());
        return detail;
    }

    @Test
    public void buyingAnAuctionOutrightPlacesItsOwnUnpaidOrder() throws InterruptedException {
        AuctionDetailActivity a = openAuction(1, "Item one");
        a.findViewById(R.id.tv_join_auction).performClick();
        assertTrue(Sync.until(() -> ShadowDialog.getLatestDialog() instanceof AuctionDialog));
        AuctionDialog bid = (AuctionDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 20 && !"30".contentEquals(((TextView) bid.findViewById(R.id.tv_offer_price)).getText()); i++) {
            bid.findViewById(R.id.tv_plus).performClick();
        }
        bid.findViewById(R.id.tv_offer).performClick();
        assertTrue(Sync.until(() -> ShadowDialog.getLatestDialog() != bid && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        assertTrue(Sync.until(() -> DiningCouponOrderConfirmActivity.class.getName().equals(Shadows.shadowOf(app).peekNextStartedActivity() == null ? null
                : Shadows.shadowOf(app).peekNextStartedActivity().getComponent().getClassName())));
        DiningCouponOrderConfirmActivity confirm = Robolectric.buildActivity(DiningCouponOrderConfirmActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        DiningCouponOrderPayActivity pay = Robolectric.buildActivity(DiningCouponOrderPayActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("¥ 30", ((TextView) pay.findViewById(R.id.tv_order_pay_sure)).getText().toString());
        assertCountsFromFifteenMinutes(pay.findViewById(R.id.tv_remaining_time));
        int orderId = pay.getIntent().getIntExtra("orderId", 0);
        assertNotEquals(1, orderId);
        // a moment later its row in the 团购 orders counts from its placing, as its pay screen does
        long placedAt = pay.getIntent().getLongExtra("orderCreateTime", 0);
        aMomentAfter(placedAt);
        View placed = groupOrderRow(orderId);
        assertLeftSincePlacing(((TextView) placed.findViewById(R.id.item_group_time)).getText().toString(), placedAt);
        // it has its own order number, no other order's
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) placed.getParent()).getAdapter()).getData();
        String orderNo = ((DineOrderListResp) rows.get(0)).getOrderNo();
        for (Object other : rows.subList(1, rows.size())) {
            assertNotEquals(orderNo, ((DineOrderListResp) other).getOrderNo());
        }
        // 返回 closes the pay screen
        pay.findViewById(R.id.tv_btn_back).performClick();
        assertTrue(pay.isFinishing());

        GroupBuyDetailActivity.goToPage(app, String.valueOf(orderId));
        GroupBuyDetailActivity order = Robolectric.buildActivity(GroupBuyDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "Item one".contentEquals(((TextView) order.findViewById(R.id.tv_order_name)).getText())));
        assertEquals("待支付", ((TextView) order.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("30", ((TextView) order.findViewById(R.id.tv_price_total)).getText().toString());
        assertEquals(orderNo, ((TextView) order.findViewById(R.id.tv_order_num)).getText().toString());
    }

    @Test
    public void aSaleAndAnAuctionBeginningTomorrowShowTheirBeginTimeOfDay() {
        // 明日预告 lists tomorrow's sale 6 and auction 3 alone, both from 10:00; a row's detail reads 明日预告 and that time of day
        long tenTomorrow = java.time.LocalDate.now().plusDays(1).atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        SeckillGoodDetailActivity sale = onlyRowOpens(new MarketTakeOutTomorrowFragment(), R.id.market_takeout_tomorrow_shop_rc, SeckillGoodDetailActivity.class);
        assertTrue(Sync.until(() -> "Item three".contentEquals(((TextView) sale.findViewById(R.id.tv_goods_activityname)).getText())));
        assertEquals("明日预告", ((TextView) sale.findViewById(R.id.tv_will)).getText().toString());
        assertShowsTimeOfDay(tenTomorrow, sale.findViewById(R.id.countdownView));

        AuctionDetailActivity auction = onlyRowOpens(new MarketGroupTomorrowFragment(), R.id.market_group_tomorrow_shop_rc, AuctionDetailActivity.class);
        assertTrue(Sync.until(() -> "Item three".contentEquals(((TextView) auction.findViewById(R.id.tv_activity_name)).getText())));
        assertEquals("明日预告", ((TextView) auction.findViewById(R.id.tv_will)).getText().toString());
        assertShowsTimeOfDay(tenTomorrow, auction.findViewById(R.id.countdownview_will));
    }

    /** The detail that the tab's row opens, once the tab lists that row alone. */
    private static <T extends Activity> T onlyRowOpens(Fragment tab, int list, Class<T> detail) {
        AppCompatActivity host = Sync.show(tab);
        RecyclerView rows = host.findViewById(list);
        assertTrue(Sync.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
        Sync.row(rows, 0).performClick();
        return Robolectric.buildActivity(detail, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The clock's boxes read that moment's time of day (HH:mm:ss), within a minute. */
    private static void assertShowsTimeOfDay(long moment, ViewGroup clock) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < clock.getChildCount(); i++) {
            shown.append(((TextView) clock.getChildAt(i)).getText());
        }
        assertTrue(shown.toString(), shown.toString().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}"));
        String[] hms = shown.toString().split(":");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(moment);
        assertEquals(c.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + c.get(java.util.Calendar.MINUTE) * 60 + c.get(java.util.Calendar.SECOND),
                Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]), 60);
    }

    @Test
    public void payingTheDepositEndsUnpaid() {
        Sync.install("com.eg.android.AlipayGphone");
        SpikeAuctionPayActivity.Companion.goToPage(app, "12.5", "Lakeside Noodles", "1");
        SpikeAuctionPayActivity a = Robolectric.buildActivity(SpikeAuctionPayActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Lakeside Noodles", ((TextView) a.findViewById(R.id.tv_sell_name)).getText().toString());
        RecyclerView methods = a.findViewById(R.id.recycler_view);
        assertTrue(Sync.until(() -> methods.getAdapter().getItemCount() > 0));

        a.findViewById(R.id.ll_order_pay_sure).performClick();
        assertTrue(Sync.until(() -> "支付失败，更换其他方\n式支付".equals(ShadowToast.getTextOfLatestToast())));
    }
}
