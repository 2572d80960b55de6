/*
 * Checks startup behaviour in three separate tests. The application singleton's location service
 * must deliver a fix with a region code and coordinates. A first MainActivity start must request
 * fine location and, after the grant, cache the region and send it with the coordinates in the
 * "home/here/" request. The search history helper must keep the ten latest entries for each tab
 * value.
 */
package com.talvirio.hj.core;

import android.Manifest;

import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.greendao.daohelper.SearchShopsDaoHelper;
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity;
import com.talvirio.hj.location.MyLocationListener;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void applicationStartsAndLocatesTheApp() {
        // The Robolectric application must be the same object that LifePlusApplication.getInstance
        // returns.
        LifePlusApplication app = (LifePlusApplication) RuntimeEnvironment.getApplication();
        assertSame(app, LifePlusApplication.getInstance());

        List<String> fixes = new ArrayList<>();
        MyLocationListener listener = new MyLocationListener(1);
        // The callback records each fix as "regionId address". The first fix must read 330106
        // followed by the address, and it must also set the application's lat to 30.27 within 1e-9
        // and its adCode to 330106.
        listener.setAddressLocation((data, lat, lng, regionId) -> fixes.add(regionId + " " + data));
        app.locationService.registerListener(listener);
        app.locationService.start();
        assertTrue(Sync.until(() -> !fixes.isEmpty()));

        assertEquals("330106 中国浙江省杭州市西湖区北山街", fixes.get(0));
        assertEquals(30.27, app.lat, 1e-9);
        assertEquals("330106", app.adCode);
    }

    @Test
    public void firstStartLocatesAndTheHomeFeedAsksThere() {
        StubServer.shared();
        Sync.rx();
        // Removes any earlier "home/here/" entry, so the check below can only match a request sent
        // during this start.
        StubServer.received().remove("home/here/");
        // No permission is granted beforehand in this test, so the start must end by requesting
        // ACCESS_FINE_LOCATION.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the app asks for location first; the user allows it and is back in the app
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting and then pausing and resuming stands in for the user returning from the
        // permission prompt, so the activity resumes with the permission held.
        main.pause().resume();

        assertTrue(Sync.until(() -> "330106".equals(SPUtil.getInstance().getCache("regionId"))));
        // The recorded body must contain latitude 30.27, longitude 120.15 and regionId "330106"
        // next to each other and in this order.
        assertTrue(Sync.until(() -> String.valueOf(StubServer.received().get("home/here/"))
                .matches(".*\"latitude\":30.27,\"longitude\":120.15,\"regionId\":\"330106\".*")));
        main.destroy();
    }

    @Test
    public void searchHistoryKeepsTheTenLatestPerTab() {
        // Tab 0 is cleared first so entries from earlier runs cannot change the count.
        SearchShopsDaoHelper helper = SearchShopsDaoHelper.getInstance();
        helper.clearData(0);
        // Adds k0 to k11 in tab 0 with times 1000 to 1011. k0 is then added again with time 2000,
        // and "other" goes to tab 1 with time 3000.
        for (int i = 0; i < 12; i++) {
            helper.addData(new SearchShopsHistoryEntity("k" + i, 1000 + i, 0));
        }
        helper.addData(new SearchShopsHistoryEntity("k0", 2000, 0));
        helper.addData(new SearchShopsHistoryEntity("other", 3000, 1));

        // Tab 0 must return ten entries, with k0 first (time 2000) and k11 second (time 1011), so
        // the order follows the latest time. Clearing tab 0 must leave it empty while tab 1 keeps
        // its single entry.
        List<SearchShopsHistoryEntity> top = helper.getTopTenData(0);
        assertEquals(10, top.size());
        assertEquals("k0", top.get(0).getSearchName());
        assertEquals("k11", top.get(1).getSearchName());

        helper.clearData(0);
        assertEquals(0, helper.getTopTenData(0).size());
        assertEquals(1, helper.getTopTenData(1).size());
    }
}
