/*
 * Robolectric tests for MainActivity: which tab it opens, which screen it starts for deep links,
 * tags, banner URLs and home grid taps, and how its update dialog and badge views respond. A few
 * tests also drive WebViewActivity, the tickets and drive pages, and QQ sign-in through AuthLogin.
 * Every MainActivity is built through main(), which records its controller so that tearDown can
 * destroy it after the test. Started screens are read with the shadow's getNextStartedActivity,
 * which removes intents from a queue in start order, so each read consumes exactly one intent.
 */
package com.talvirio.hj.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvirio.hj.auctionandseckill.MarketScreensTest.findText;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.widgets.AppMainView;
import com.talvirio.hj.AuthLogin;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.home.activity.DriveAcivity;
import com.talvirio.hj.home.activity.TicketsActivity;
import com.talvirio.hj.home.fragment.HomeFragment;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.welfare.activity.PublicWelfareActivity;
import com.talvirio.hj.mine.fragment.PersonalFragment;
import com.talvirio.hj.serve.fragment.HomeOrderFragment;
import com.talvirio.hj.testing.Sync;
import com.talvirio.hj.utils.JumpUtils;
import com.talvirio.hj.utils.WebUtils;
import com.talvirio.hj.webview.WebConst;
import com.talvirio.hj.ecommerce.activity.EshopActivity;
import com.talvirio.hj.mine.activity.LoginCodeActivity;
import com.talvirio.hj.webview.WebViewActivity;
import com.talvirio.hj.ecommerce.activity.ShoppingCenterActivity;
import com.talvirio.hj.errands.activity.ErrandsActivity;
import com.talvirio.hj.found.activity.QueryWaterPayActivity;
import com.talvirio.hj.integral.activity.IntegralCenterActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.paperdb.Paper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * Runs before every test. It calls StubServer.shared() and Sync.rx(), grants
     * ACCESS_FINE_LOCATION so the permission is already held when MainActivity starts, and caches
     * 1 under MainActivity.AGREEMENT_KEY before any activity reads it.
     */
    @Before
    public void setUp() {
        StubServer.shared();
        Sync.rx();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SPUtil.getInstance().setCache(MainActivity.AGREEMENT_KEY, 1);
    }

    /**
     * Holds the controller of every MainActivity built through main(), so tearDown can destroy
     * each one. JUnit 4 makes a new test instance for each test method, so the list starts empty
     * in every test.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume for the given intent. The
     * controller is added before the activity is read back, so the last entry is always the one
     * just built.
     */
    private MainActivity main(Intent intent) {
        started.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        return started.get(started.size() - 1).get();
    }

    /** Closed, so that their home pages leave the event bus and locate no more in later tests. */
    @After
    public void tearDown() {
        // Destroys the activities in the order they were built, including those from tests that
        // failed partway.
        for (ActivityController<MainActivity> main : started) {
            main.destroy();
        }
    }

    /**
     * Asks the main ViewPager's adapter directly for position i rather than reading the pager's
     * current page. The cast means a pager whose adapter is not a support FragmentPagerAdapter
     * throws ClassCastException here.
     */
    private static Object page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.vp_main);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    @Test
    public void startsOnTheHomeTabAndSwitchesTabs() {
        // After a plain start, tab 0 must be current and its page a resumed HomeFragment. Clicking
        // rb_tab_four must then make tab 4 current with a PersonalFragment page.
        MainActivity a = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppMainView tabs = a.findViewById(R.id.main_view);
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(page(a, 0) instanceof HomeFragment && ((HomeFragment) page(a, 0)).isResumed());

        a.findViewById(R.id.rb_tab_four).performClick();
        assertEquals(4, tabs.getCurrentTab());
        assertTrue(page(a, 4) instanceof PersonalFragment);
    }

    @Test
    public void aDeepLinkOpensItsPageAtStartAndOneWithoutItsIdIsIgnored() {
        // A user with id 1 is written to Paper under "user_info" before the first start. With that
        // user, type=charity starts PublicWelfareActivity, while a second activity given
        // type=auction stays on tab 0.
        User user = new User();
        user.setId(1);
        Paper.book().write("user_info", user);
        MainActivity a = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("hj://open?type=charity")));
        assertEquals(PublicWelfareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        MainActivity b = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("hj://open?type=auction")));
        assertEquals(0, ((AppMainView) b.findViewById(R.id.main_view)).getCurrentTab());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        MainActivity a = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The update dialog is read from the activity's dialog field once it exists and shows.
        // Pressing tv_update_immediately must start an ACTION_VIEW intent whose data is the APK
        // address asserted below.
        assertTrue(Sync.until(() -> a.dialog != null && a.dialog.isShowing()));
        a.dialog.findViewById(R.id.tv_update_immediately).performClick();
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://update.example/download/hj.apk", download.getDataString());
    }

    @Test
    public void orderListTagOpensTheOrderTabAndRedPointsShowForTheUser() {
        // Here the user is set directly on LifePlusApplication, not through Paper. KEY_TAG
        // "dingingOrderList" must open tab 3 with a HomeOrderFragment page. Badge 0 is waited on,
        // and once it shows, badge 3 must already be visible.
        User user = new User();
        user.setId(1);
        LifePlusApplication.getInstance().user = user;
        MainActivity a = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_TAG, "dingingOrderList"));
        AppMainView tabs = a.findViewById(R.id.main_view);
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(page(a, 3) instanceof HomeOrderFragment);
        assertTrue(Sync.until(() -> tabs.getBadgeView().get(0).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, tabs.getBadgeView().get(3).getVisibility());
    }

    @Test
    public void qqSignInAnswersCancelled() {
        // Sign-in runs on a bare Activity, not MainActivity. The outcome checked is a toast
        // reading 取消 and an application user that stays null.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AuthLogin.getInstance().auth(SHARE_MEDIA.QQ, a);
        assertTrue(Sync.until(() -> ShadowToast.showedToast("取消")));
        assertNull(LifePlusApplication.getInstance().user);
    }

    @Test
    public void webPageLoadsItsUrlWithTheQuery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // hj.baseUrl comes from a system property. Worked example: with base + "page.html?a=1" and
        // the map {b=2}, the WebView must load base + "page.html?a=1&b=2", and the title view must
        // show 活动.
        String url = System.getProperty("hj.baseUrl") + "page.html?a=1";
        WebUtils.startWebByUrl(host, url, "活动", Collections.singletonMap("b", "2"), null, true);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("活动", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = web.findViewById(R.id.custom_webView);
        assertEquals(url + "&b=2", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void webLinksOpenTheShopTheyNameAndOneWithoutItsIdIsIgnored() {
        // The user is set first, so the shop link's outcome depends only on its query.
        User user = new User();
        user.setId(1);
        LifePlusApplication.getInstance().user = user;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebUtils.startWebByUrl(host, System.getProperty("hj.baseUrl") + "page.html", "活动", false);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.custom_webView);
        // shouldOverrideUrlLoading is called on the WebView's client directly, with no page load.
        // A shopDetails link without an id must start nothing, while dishDetails?shopId=5 must
        // start a screen whose sellId extra is 5.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "lifeplus://android/open?type=shopDetails");
        assertNull(shadowOf(web).getNextStartedActivity());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://h5.example/lifeplus_active/#/dishDetails?shopId=5");
        assertEquals(5, shadowOf(web).getNextStartedActivity().getIntExtra("sellId", 0));
    }
    @Test
    public void ticketsShowTheirPageAndDriveItsErrorPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = System.getProperty("hj.baseUrl") + "page.html";
        TicketsActivity.gotoPage(host, url);
        Activity tickets = Robolectric.buildActivity(TicketsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView page = tickets.findViewById(R.id.custom_webView);
        // The tickets page must show its WebView, with a last loaded URL that begins with the URL
        // it was given.
        assertTrue(page.isShown() && shadowOf(page).getLastLoadedUrl().startsWith(url));

        DriveAcivity.gotoPage(host, url);
        DriveAcivity drive = Robolectric.buildActivity(DriveAcivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(drive.findViewById(R.id.custom_webView).isShown());
        // Setting the error page on the drive screen's WebView fragment must make errorPage
        // visible.
        drive.getMWebViewFragment().setErrorPage(true);
        assertTrue(drive.findViewById(R.id.errorPage).isShown());
    }

    @Test
    public void bannerLinksOpenTheirPages() {
        MainActivity a = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Each jumpUrl call is followed by one read of the started queue, or by a tab check when
        // no screen is started. The store link with sellId=7 starts EshopActivity, and the seckill
        // auction list switches MainActivity itself to tab 2.
        JumpUtils.jumpUrl("fh://app/store/home?sellId=7", a, 1);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(EshopActivity.class.getName(), shop.getComponent().getClassName());
        JumpUtils.jumpUrl("fh://app/seckillauctionlist", a, 1);
        assertEquals(2, ((AppMainView) a.findViewById(R.id.main_view)).getCurrentTab());

        // No user has been set yet in this test, so the travel path must lead to
        // LoginCodeActivity. The https link must start a web screen titled 活动 whose KEY_FLAG
        // bundle carries the application's adCode as regionId.
        JumpUtils.jumpUrl("lifeplus_travel/#/list", a, 1);
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JumpUtils.jumpUrl("https://h5.example/activity/7", a, 8);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("活动", web.getStringExtra(WebConst.KEY_PAGE_TITLE));
        assertEquals(LifePlusApplication.getInstance().adCode, web.getBundleExtra(WebConst.KEY_FLAG).getString("regionId"));

        User user = new User();
        user.setId(1);
        LifePlusApplication.getInstance().user = user;
        // Once a user with id 1 is set, the errands link starts ErrandsActivity instead of a login
        // screen.
        JumpUtils.jumpUrl("fh://errands/home", a, 1);
        assertEquals(ErrandsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeGridEntriesOpenTheirAreas() {
        User user = new User();
        user.setId(1);
        LifePlusApplication.getInstance().user = user;
        SPUtil.getInstance().setCache("regionId", "1"); // the city chosen on an earlier start
        // The GPS provider is enabled on the shadow LocationManager before start, so location can
        // run while the home page loads.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity a = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View screen = a.getWindow().getDecorView();
        // Waits until the home grid shows its "Points" label, the last entry tapped below.
        assertTrue(Sync.until(() -> findText(screen, "Points") != null && findText(screen, "Points").isShown()));
        // The loop body is empty: each condition check pops one intent, so the loop empties the
        // queue of whatever starting opened. After it, each read in the loop below sees only the
        // intent from its own tap.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // what the start opened before the user taps
        }
        String[] names = {"Mall", "Water bill", "Errands", "Points"};
        Class<?>[] screens = {ShoppingCenterActivity.class, QueryWaterPayActivity.class, ErrandsActivity.class, IntegralCenterActivity.class};
        // names and screens are paired by index. Each tap must start its paired screen, and that
        // screen is then built and set up from the same intent.
        for (int i = 0; i < names.length; i++) {
            tap(findText(screen, names[i]));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
        // "Flash sale" starts no screen; it must switch MainActivity to tab 2.
        tap(findText(screen, "Flash sale"));
        assertEquals(2, ((AppMainView) a.findViewById(R.id.main_view)).getCurrentTab());
    }

    /**
     * A grid label may not have its own click listener, so tap climbs the parent chain to the
     * nearest view that has one and clicks that view.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
