package com.talvirio.hj.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.AccountChangesTest;
import com.talvirio.hj.serve.activity.TracingActivity;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Tracing a delivery: the rider's order puts the shop and the delivery address on the map. */
@RunWith(RobolectricTestRunner.class)
public class TracingTest {

    @Test
    public void theMapMarksTheShopAndTheDeliveryAddress() {
        StubServer.shared();
        Sync.rx();
        Application app = RuntimeEnvironment.getApplication();
        TracingActivity.goToPage(app, "1", "13800000000");
        TracingActivity a = Robolectric.buildActivity(TracingActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        MapView map = a.findViewById(R.id.tracing_mapView);
        assertTrue(Sync.until(() -> map.getMap().getOverlays().size() >= 2));
        // A refresh moves the rider's marker and puts the shop's anew; it leaves no second one behind.
        AccountChangesTest.click(a.findViewById(R.id.iv_refresh));
        ShadowLooper.idleMainLooper();
        for (int icon : new int[] {R.mipmap.icon_rider, R.mipmap.shopicon}) {
            assertEquals(1, map.getMap().getOverlays().stream().filter(o -> o instanceof Marker && ((Marker) o).getIcon() != null
                    && ((Marker) o).getIcon().getResourceId() == icon).count());
        }
    }
}
