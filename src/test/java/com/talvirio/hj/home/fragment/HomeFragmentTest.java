/*
 * Mounts HomeFragment in a bare AppCompatActivity and checks what it shows. The shared controller
 * field keeps the activity so that tearDown can destroy it after each test. The first test grants
 * location and enables GPS, waits until the ListView's adapter is a HeaderViewListAdapter wrapping
 * a shop adapter, then inspects the header views and the shops. The second sets a signed-in user
 * and a cached regionId before mounting, waits for the advert dialog, and checks that a posted
 * event string leaves the cached region unchanged.
 */
package com.talvirio.hj.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.testing.Sync;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The home feed: its header rows (banner, recommended sections) and the nearby shops under them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Assigned by each test; tearDown destroys it, so every test must set it before tearDown runs.
     */
    private ActivityController<AppCompatActivity> controller;

    /** Closed, so that the page leaves the event bus and locates no more in later tests. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void feedShowsBannersRecommendedAndNearbyShops() {
        Sync.rx();
        StubServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS is enabled on the shadow location manager in addition to the permission, and both
        // are done before the fragment is added.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        HomeFragment home = new HomeFragment();
        // commitNow adds the fragment synchronously, so its views exist when the next line runs;
        // setUserVisibleHint(true) then marks it visible.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);

        ListView list = host.findViewById(R.id.listView);
        // ListView wraps its adapter in a HeaderViewListAdapter when it has header views, so the
        // wait also requires the wrapped adapter to be set, not just the headers.
        assertTrue(Sync.until(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null));
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        boolean banner = false;
        RecyclerView recommended = null;
        // Header positions come first in a HeaderViewListAdapter, so positions below
        // getHeadersCount return the header views themselves; each one is searched for the banner
        // and the recommended list, and the last match wins.
        for (int i = 0; i < adapter.getHeadersCount(); i++) {
            banner |= adapter.getView(i, null, list).findViewById(R.id.home_banner) != null;
            View found = adapter.getView(i, null, list).findViewById(R.id.rv_expandable_recommend_type);
            recommended = found != null ? (RecyclerView) found : recommended;
        }
        assertTrue(banner);
        // every section binds, as when the feed is scrolled to it: the day-sell pager takes its place
        recommended.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recommended.layout(0, 0, 1080, 20000);
        assertNotNull(recommended.findViewById(R.id.home_day_vp));
        // The wrapped adapter holds only the nearby shops, two of them, the first being Lakeside
        // Noodles.
        assertEquals(2, adapter.getWrappedAdapter().getCount());
        assertEquals("Lakeside Noodles", ((ShopSearchItemBean) adapter.getWrappedAdapter().getItem(0)).getSellName());
    }

    @Test
    public void signedInUserIsShownTheRegionsAdvertBeforeAnyWasSeen() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        // The user and the cached regionId are set before the fragment is created, so the fragment
        // sees a signed-in user in region 110101 from its first load.
        LifePlusApplication.getInstance().user = user;
        SPUtil.getInstance().setCache("regionId", "110101");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);

        // The advert shows as a fragment tagged "homeActivityIconDialog" in the host's manager,
        // and the wait ends when that tag is found.
        assertTrue(Sync.until(() -> host.getSupportFragmentManager().findFragmentByTag("homeActivityIconDialog") != null));

        // a sent feedback's note on the bus keeps the user's region
        EventBus.getDefault().post("提交成功");
        // The cached regionId is read back right after the post, with no wait.
        assertEquals("110101", SPUtil.getInstance().getCache("regionId"));
    }
}
