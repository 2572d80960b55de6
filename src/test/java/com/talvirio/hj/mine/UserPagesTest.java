/*
 * Opens the signed-in user's screens under Robolectric against StubServer and checks what they
 * show and which requests they send. Every test starts from logIn(), which stores user 1 both in
 * LifePlusApplication and in Paper under "user_info". Helpers reopen a screen afresh and wait
 * until it lists the expected rows or shows shop 1. The sign-in and points helpers are also called
 * from LoginTest for a new user. The collection tests change server state click by click, so later
 * assertions depend on the earlier clicks.
 */
package com.talvirio.hj.mine;

import static com.talvirio.hj.mine.AccountChangesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.alvilia.library.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.integral.activity.IntegralCenterActivity;
import com.talvirio.hj.integral.activity.IntegralDetailedActivity;
import com.talvirio.hj.mine.activity.CardBagActivity;
import com.talvirio.hj.mine.activity.CollectionActivity;
import com.talvirio.hj.mine.activity.GroupBuyActivity;
import com.talvirio.hj.mine.activity.LoginCodeActivity;
import com.talvirio.hj.mine.activity.MyReviewActivity;
import com.talvirio.hj.mine.activity.SettingActivity;
import com.talvirio.hj.mine.activity.SignActivity;
import com.talvirio.hj.mine.activity.SystemMessageActivity;
import com.talvirio.hj.mine.activity.UserInfoActivity;
import com.talvirio.hj.mine.activity.VoucherListActivity;
import com.talvirio.hj.mine.data.resp.MyCommentResp;
import com.talvirio.hj.mine.data.resp.UsableGroupBuyResp;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.entity.SellInfoListBean;
import com.talvirio.hj.mine.fragment.CollectionSendFragment;
import com.talvirio.hj.mine.fragment.PersonalFragment;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;

/** The signed-in user's pages: personal page, settings log-out, sign-in, vouchers, reviews, group buys, messages, card bag, collections. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    /**
     * The same user goes into the in-memory field and the Paper book, so screens reading either
     * one find it; the log-out test checks that both are cleared.
     */
    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(1);
        user.setUserName("Lily");
        LifePlusApplication.getInstance().user = user;
        LifePlusApplication.getInstance().adCode = "1";
        Paper.book().write("user_info", user);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personalPageShowsTheUserAndTheirCounts() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalFragment personal = new PersonalFragment();
        // commitNow attaches the fragment synchronously, and the visible hint is set afterwards.
        // The badge count appearing marks the data as loaded before the other fields are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, personal).commitNow();
        personal.setUserVisibleHint(true);

        assertTrue(Sync.until(() -> "2枚徽章".equals(text(host, R.id.tv_badge_number))));
        assertEquals("Lily", text(host, R.id.tv_user_name));
        assertEquals("13800000000", text(host, R.id.customer_service_call));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_unread_messages_Count).getVisibility());

        // back from the user's own page (request 115) with a new nickname
        host.findViewById(R.id.userhead_img).performClick();
        // The head image opens UserInfoActivity for a result, and its intent is kept so a result
        // can be fed back.
        Intent info = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        LifePlusApplication.getInstance().user.setUserName("Lucy");
        // Result code 125 with no data makes the page reread the in-memory user, so the name
        // changed just above shows.
        shadowOf(host).receiveResult(info, 125, null);
        assertEquals("Lucy", text(host, R.id.tv_user_name));
    }

    @Test
    public void pointsCentreSendsASignedOutUserToSignIn() {
        // Signed out, with regionId cached, before the page is shown.
        LifePlusApplication.getInstance().user = null;
        SPUtil.getInstance().setCache("regionId", "1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalFragment personal = new PersonalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, personal).commitNow();
        personal.setUserVisibleHint(true);
        // Drains every activity the page started on its own, so the one read after the click below
        // is the one the click started.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the page's own sign-in prompt
        }

        host.findViewById(R.id.ll_personal_integral).performClick();
        // A signed-out click on points opens the code log-in screen.
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutForgetsTheUserAndTellsThePersonalPage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out finishes settings with result code 4444. It also clears the in-memory user
        // and the Paper entry, then toasts.
        click(settings.findViewById(R.id.ctv_exit_logon));

        assertTrue(Sync.until(settings::isFinishing));
        assertEquals(4444, shadowOf(settings).getResultCode());
        assertNull(LifePlusApplication.getInstance().user);
        assertFalse(Paper.book().exist("user_info"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The 我的 tab, 积分中心 opened from it and its 积分明细, each opened afresh, read the signed-in
     * user's points; 积分明细's 全部记录 and 收入记录 read the month's income and list that many of
     * today's 签到 (+5), 支出记录 none.
     */
    private static void pointsRead(int points, int income, int signs) {
        // The tab is opened fresh on each call, and the service phone showing marks it loaded
        // before its points are read.
        AppCompatActivity tab = Sync.show(new PersonalFragment());
        assertTrue(Sync.until(() -> "13800000000".equals(text(tab, R.id.customer_service_call))));
        assertEquals(String.valueOf(points), text(tab, R.id.tv_integral_count));
        // the centre's answer arrives after it is set up, as on a device (the screen relies on that order)
        RxJavaPlugins.setIoSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        click(tab.findViewById(R.id.ll_personal_integral));
        // The centre is opened from the tab for a result; the records page is opened from the
        // centre with a plain start.
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class,
                shadowOf(tab).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Sync.until(() -> String.valueOf(points).equals(text(centre, R.id.tv_my_integrals))));
        click(centre.findViewById(R.id.iv_checkdetails));
        IntegralDetailedActivity records = Robolectric.buildActivity(IntegralDetailedActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> String.valueOf(points).equals(text(records, R.id.tv_current_integral))));
        SlidingTabLayout tabs = records.findViewById(R.id.st_integral);
        ViewPager pages = records.findViewById(R.id.vp_integral);
        // Today's date plus a trailing space, 11 characters, is compared with the first 11
        // characters of each row's time.
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        // Tabs 0, 1 and 2 are all records, income and spending. Tab 0 is already shown, so only
        // the other two are clicked.
        for (int type = 0; type < 3; type++) {
            if (type > 0) {
                click(Sync.tab(tabs.getTitleView(type)));
            }
            Fragment shown = ((FragmentPagerAdapter) pages.getAdapter()).getItem(type);
            // The spending tab fills tv_expenditure and the other two fill tv_income. A non-empty
            // total marks the page as loaded.
            int total = type == 2 ? R.id.tv_expenditure : R.id.tv_income;
            assertTrue(Sync.until(() -> shown.getView() != null && ((TextView) shown.getView().findViewById(total)).getText().length() > 0));
            View page = shown.getView();
            if (type < 2) {
                assertEquals("当月总收入：" + income + "积分", ((TextView) page.findViewById(R.id.tv_income)).getText().toString());
            }
            RecyclerView list = page.findViewById(R.id.rv_frintegral);
            int signed = 0;
            for (int i = 0; i < ((BaseQuickAdapter) list.getAdapter()).getData().size(); i++) {
                View row = Sync.row(list, i);
                CharSequence amount = ((TextView) row.findViewById(R.id.tv_integralCount)).getText();
                // A row counts as today's sign-in when its source, amount and date join to 签到+5
                // followed by today's date and its space.
                signed += ("签到+5" + today).equals(((TextView) row.findViewById(R.id.tv_source)).getText() + "" + amount
                        + ((TextView) row.findViewById(R.id.tv_createTime)).getText().subSequence(0, 11)) ? 1 : 0;
                // 收入记录 lists gains alone, 支出记录 spendings alone
                assertTrue(type == 0 || amount.charAt(0) == (type == 1 ? '+' : '-'));
            }
            // The all and income tabs must hold signs of today's sign-ins, and the spending tab
            // none.
            assertEquals(type < 2 ? signs : 0, signed);
        }
        // Sync.rx(), the call every setup starts with, follows the I/O scheduler change made
        // above.
        Sync.rx();
    }

    /**
     * 生活签 reads the signed-in user's run, points and records, the 我的 tab, 积分中心 and 积分明细 the
     * same points, 积分明细 the month's income; one 签到 moves the run by 1, the points by 5 and adds
     * the day's record with the run on the page and on each screen reopened (积分明细: a 签到 +5 and
     * the income by 5), and 已签到 signs in no more.
     */
    static void signInOnce(int days, int points, int records, int income) {
        // A fresh sign-in page shows the run, points and record count given by the arguments, with
        // the sign button still open.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(Sync.until(() -> ("已连续签到" + days + "天").equals(text(sign, R.id.tv_been_continuous_sign))));
        assertEquals(String.valueOf(points), text(sign, R.id.tv_points_available));
        assertEquals(records, ((BaseQuickAdapter) ((RecyclerView) sign.findViewById(R.id.rv_sign_record)).getAdapter()).getData().size());
        assertEquals("立即签到", text(sign, R.id.tv_sign));
        // Before signing, the points screens hold none of today's sign-ins.
        pointsRead(points, income, 0);

        click(sign.findViewById(R.id.tv_sign));
        // The success dialog appearing under its tag marks the sign-in request as answered.
        assertTrue(Sync.until(() -> sign.getSupportFragmentManager().findFragmentByTag("SignSuccessDialog") != null));

        // signed in, the page and the page reopened read the run and points moved once; 已签到 signs in no more
        for (SignActivity page : new SignActivity[] {sign, Robolectric.buildActivity(SignActivity.class).setup().get()}) {
            // Checked both on the page just used and on one reopened: run plus 1, points plus 5,
            // one more record.
            assertTrue(Sync.until(() -> ("已连续签到" + (days + 1) + "天").equals(text(page, R.id.tv_been_continuous_sign))));
            assertEquals(String.valueOf(points + 5), text(page, R.id.tv_points_available));
            assertEquals(records + 1, ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.rv_sign_record)).getAdapter()).getData().size());
            // The new record follows the existing ones, so it sits at index records. Its label is
            // the new run, e.g. +3 after a run of 2.
            assertEquals("+" + (days + 1), ((TextView) Sync.row(page.findViewById(R.id.rv_sign_record), records).findViewById(R.id.tv_sign_number)).getText().toString());
            assertEquals("已签到", text(page, R.id.tv_sign));
            assertTrue(page.findViewById(R.id.tv_sign).isShown());
            // The key is removed and the button clicked again; with 已签到 shown, no new sign-in
            // request reaches StubServer.
            StubServer.received().remove("sign/userSignByToday");
            click(page.findViewById(R.id.tv_sign));
            assertFalse(StubServer.received().containsKey("sign/userSignByToday"));
        }
        // Afterwards the points screens show points and income both up by 5, and exactly one of
        // today's sign-ins.
        pointsRead(points + 5, income + 5, 1);
    }

    @Test
    public void signingInShowsTheRunAndTheEarnedPoints() {
        // regionId is cached before the page opens; user 1's stored run is 2 days.
        SPUtil.getInstance().setCache("regionId", "1");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(Sync.until(() -> "已连续签到2天".equals(text(sign, R.id.tv_been_continuous_sign))));

        // the reminder switch, set on and then off, reopens as set
        SignActivity shown = sign;
        // The first click turns the reminder on and the second turns it off. Each waits for the
        // update request, then a newly built page must show the switch as set. The next click is
        // made on that new page.
        for (boolean on : new boolean[] {true, false}) {
            StubServer.received().remove("sign/updateUserSignRemind");
            click(shown.findViewById(R.id.switch_sign_remind));
            assertTrue(Sync.until(() -> StubServer.received().containsKey("sign/updateUserSignRemind")));
            SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
            assertTrue(Sync.until(() -> "已连续签到2天".equals(text(again, R.id.tv_been_continuous_sign))));
            assertEquals(on, ((Switch) again.findViewById(R.id.switch_sign_remind)).isChecked());
            shown = again;
        }

        // Lily's stored run, points, records and month's income
        signInOnce(2, 2, 2, 2);
    }

    @Test
    public void vouchersListTheStandInsVouchers() {
        VoucherListActivity vouchers = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) vouchers.findViewById(R.id.rv_voucher)).getAdapter();
        // The list loads asynchronously, and three vouchers mean the server's answer has arrived.
        assertTrue(Sync.until(() -> adapter.getData().size() == 3));
        assertEquals("代金券", text(vouchers, R.id.top_title));
    }

    @Test
    public void collectionsOpenOnTakeOutWithTheCollectedShops() {
        // The location is set before any page works out distances from it.
        Sync.locateAtTheStart();
        RecyclerView list = collected("Lakeside Noodles", "Golden Dumpling House");
        // each shop's distance from the user's point: Lakeside Noodles lies there (0 m, shown blank)
        assertEquals("", ((TextView) Sync.row(list, 0).findViewById(R.id.tv_distance)).getText().toString());
        // The second shop's distance is shown in metres, 147m.
        assertEquals("147m", ((TextView) Sync.row(list, 1).findViewById(R.id.tv_distance)).getText().toString());

        // un-collected on its row, the shop leaves 我的收藏 and its page reads so; collected again
        // there, the page reopens collected and 我的收藏 lists it again
        StubServer.received().remove("updateSellCollecting");
        // Tapping the first row's heart sends updateSellCollecting, and the reopened list must
        // then hold only the second shop.
        click(Sync.row(list, 0).findViewById(R.id.item_collect_collect));
        assertTrue(Sync.until(() -> StubServer.received().containsKey("updateSellCollecting")));
        collected("Golden Dumpling House");
        CheckBox heart = shop().findViewById(R.id.checkbox_collect);
        // Shop 1's page reads as not collected. Clicking its heart selects it, and a reopened page
        // and the list then agree.
        assertFalse(heart.isSelected());
        click(heart);
        assertTrue(Sync.until(heart::isSelected));
        assertTrue(shop().findViewById(R.id.checkbox_collect).isSelected());
        collected("Lakeside Noodles", "Golden Dumpling House");

        // the dine-in page's heart reads it too; un-collected and collected there, it reopens so,
        // as the take-out page and 我的收藏 read
        for (boolean on : new boolean[] {false, true}) {
            // Round one un-collects on the dine-in page and round two collects; the heart must
            // start opposite to on. Afterwards the dine-in page, the take-out page and the list
            // all have to match.
            View fav = dining().findViewById(R.id.iv_btn_fav);
            assertTrue(fav.isShown() && fav.isSelected() != on);
            click(fav);
            assertTrue(Sync.until(() -> fav.isSelected() == on));
            assertEquals(on, dining().findViewById(R.id.iv_btn_fav).isSelected());
            assertEquals(on, shop().findViewById(R.id.checkbox_collect).isSelected());
            collected(on ? new String[] {"Lakeside Noodles", "Golden Dumpling House"} : new String[] {"Golden Dumpling House"});
        }
    }

    /** 我的收藏's take-out list, opened afresh, once it lists these shops. */
    private static RecyclerView collected(String... names) {
        // Opens through goToPage so the intent is the one the app builds. It then waits for the
        // take-out fragment to be attached with a view.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionActivity.goToPage(caller);
        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> send(collections) != null && send(collections).getView() != null));
        // Rows are named by SellInfoListBean's shop name.
        return lists(send(collections).getView().findViewById(R.id.rv_collection), shop -> ((SellInfoListBean) shop).getSellName(), names);
    }

    /** The list, once its rows' names (as name reads them) are these. */
    private static RecyclerView lists(RecyclerView list, java.util.function.Function<Object, String> name, String... names) {
        // Names are rebuilt on every poll and compared as a list. Order counts, so a wrong order
        // fails just like a missing row.
        List<String> listed = new ArrayList<>();
        assertTrue(Sync.until(() -> {
            listed.clear();
            for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                listed.add(name.apply(row));
            }
            return listed.equals(Arrays.asList(names));
        }));
        return list;
    }

    /** Shop 1's page, opened afresh, once it shows the shop. */
    private static ShopDetailsActivity shop() {
        // goToPage is called on the application, so the intent is read from the application's
        // shadow; reading it removes it from the queue.
        ShopDetailsActivity.goToPage(RuntimeEnvironment.getApplication(), 1);
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "Lakeside Noodles".equals(text(shop, R.id.tv_shop_name))));
        return shop;
    }

    /** Shop 1's dine-in page, opened afresh, once it shows the shop. */
    private static DiningShopInfoActivity dining() {
        // Started like shop(), through the application and its shadow.
        DiningShopInfoActivity.Companion.goToPage(RuntimeEnvironment.getApplication(), 1);
        DiningShopInfoActivity dining = Robolectric.buildActivity(DiningShopInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> "Lakeside Noodles".equals(text(dining, R.id.tv_dining_shop_title))));
        return dining;
    }

    @Test
    public void collectingFromMyReviewsSendsTheRequestAndTheRowChanges() {
        // Row 0 starts collected, with a count of 2.
        RecyclerView list = reviews("Tasty and quick."); // Lily's own review alone
        TextView collect = Sync.row(list, 0).findViewById(R.id.tv_focus_on);
        assertTrue(collect.isShown() && collect.isSelected());
        assertEquals("2", collect.getText().toString());
        StubServer.received().remove("updateSellCollecting");

        click(collect);
        // After the request, the bound row turns unselected and its count drops to 1.
        assertTrue(Sync.until(() -> StubServer.received().containsKey("updateSellCollecting")));
        assertTrue(Sync.until(() -> !((TextView) list.getChildAt(0).findViewById(R.id.tv_focus_on)).isSelected()));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_focus_on)).getText().toString());
        // reopened, the row reads so, as 我的收藏 does; collected again there, it reopens collected
        RecyclerView reopened = reviews("Tasty and quick.");
        TextView again = Sync.row(reopened, 0).findViewById(R.id.tv_focus_on);
        // Checked as one string so a failure shows all three values at once.
        assertEquals("true false 1", again.isShown() + " " + again.isSelected() + " " + again.getText());
        collected("Golden Dumpling House");
        // Clicking on the reopened page collects the shop again. A third page then reads selected
        // with count 2, and the list holds both shops.
        click(again);
        assertTrue(Sync.until(() -> reopened.getChildAt(0).findViewById(R.id.tv_focus_on).isSelected()));
        again = Sync.row(reviews("Tasty and quick."), 0).findViewById(R.id.tv_focus_on);
        assertEquals("true 2", again.isSelected() + " " + again.getText());
        collected("Lakeside Noodles", "Golden Dumpling House");

        // Switching to user 2 changes which reviews the page lists.
        LifePlusApplication.getInstance().user.setId(2);
        reviews("Friendly staff, fair price."); // Tom's own
    }

    /** 我的点评, opened afresh, once it lists these reviews. */
    private static RecyclerView reviews(String... comments) {
        return lists(Robolectric.buildActivity(MyReviewActivity.class).setup().get().findViewById(R.id.rv_my_comment),
                review -> ((MyCommentResp) review).getComment(), comments);
    }

    @Test
    public void groupBuysAndSystemMessagesListTheStandInsRows() {
        GroupBuyActivity groupBuy = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        BaseQuickAdapter sets = (BaseQuickAdapter) ((RecyclerView) groupBuy.findViewById(R.id.rv_group)).getAdapter();
        // Every usable set listed must carry a code other than the two excluded ones.
        for (Object set : sets.getData()) { // not Lily's used (order 2) or cancelled (order 3) coupon
            assertFalse(((UsableGroupBuyResp) set).getTextCode().matches("610259301486|610272640519"));
        }
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) messages.findViewById(R.id.rv_system_message)).getAdapter();
        // Messages load asynchronously; two rows are expected.
        assertTrue(Sync.until(() -> list.getData().size() == 2));
    }

    @Test
    public void cardBagDotsFollowTheCacheAndOpeningVouchersClearsTheirDot() {
        // The red-point cache holds a voucher count of 2 and two underLine entries with counts 3
        // and 0. With it the voucher dot shows and the group dot is gone.
        AppContact.redPointResp = new Gson().fromJson("{\"voucher\":{\"count\":2},\"underLine\":[{\"type\":\"1\",\"count\":3},{\"type\":\"2\",\"count\":0}]}", RedPointResp.class);
        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        assertEquals(View.VISIBLE, bag.findViewById(R.id.red_voucher_view).getVisibility());
        assertEquals(View.GONE, bag.findViewById(R.id.red_group_view).getVisibility());

        // Opening vouchers from the bag starts VoucherListActivity, hides the voucher dot and
        // leaves the cache's voucher entry null.
        click(bag.findViewById(R.id.ll_voucher));
        assertEquals(VoucherListActivity.class.getName(), shadowOf(bag).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Sync.until(() -> bag.findViewById(R.id.red_voucher_view).getVisibility() == View.GONE));
        assertNull(AppContact.redPointResp.getVoucher());
    }

    /**
     * Returns the first CollectionSendFragment attached to the screen, or null while none is;
     * collected() polls on this.
     */
    private static Fragment send(CollectionActivity collections) {
        for (Fragment f : collections.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionSendFragment) {
                return f;
            }
        }
        return null;
    }
}
