/*
 * Two Robolectric tests of delivery tracing. The first opens TracingActivity from the intent its
 * own goToPage started, waits for at least two map overlays, clicks refresh and counts one marker
 * per icon. The second shadows LBSTraceClient with ShadowUnknownRider, opens order 5's detail and
 * checks how many latest-point queries its trace header sends. ShadowUnknownRider.queries is a
 * static counter that the shadow writes and the test reads.
 */
package com.talvirio.hj.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.AccountChangesTest;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.activity.TracingActivity;
import com.talvirio.hj.serve.fragment.OrderDetailTraceHeadFragment;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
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
        // The intent is the one goToPage just started, so the activity gets the same extras it
        // would on a device.
        TracingActivity a = Robolectric.buildActivity(TracingActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        MapView map = a.findViewById(R.id.tracing_mapView);
        // Only a lower bound here; the exact count per icon is checked after the refresh.
        assertTrue(Sync.until(() -> map.getMap().getOverlays().size() >= 2));
        // A refresh moves the rider's marker and puts the shop's anew; it leaves no second one behind.
        AccountChangesTest.click(a.findViewById(R.id.iv_refresh));
        // Runs the refresh's pending main-looper work before the overlays are counted.
        ShadowLooper.idleMainLooper();
        for (int icon : new int[] {R.mipmap.icon_rider, R.mipmap.shopicon}) {
            // Markers without an icon are skipped before getResourceId is called; a stale second
            // shop marker would make the count 2.
            assertEquals(1, map.getMap().getOverlays().stream().filter(o -> o instanceof Marker && ((Marker) o).getIcon() != null
                    && ((Marker) o).getIcon().getResourceId() == icon).count());
        }
    }

    /** A tracing service that doesn't know the rider: each query answers a failure, up to five. */
    @Implements(LBSTraceClient.class)
    public static class ShadowUnknownRider {
        static int queries;

        @Implementation
        protected void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) {
            // Pre-increment: calls 1 to 4 get a failure answer, and the fifth and later get no
            // callback at all.
            if (++queries < 5) {
                listener.onLatestPointCallback(new LatestPointResponse(request.getTag(), 3003, "entity not exist", null));
            }
        }
    }

    @Test
    @Config(shadows = ShadowUnknownRider.class, instrumentedPackages = "com.baidu.trace")
    public void anOrderHeaderWhoseRiderTheTracingServiceDoesNotKnowAsksOnceMoreAndStops() {
        StubServer.shared();
        Sync.rx();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        LifePlusApplication.getInstance().adCode = "110101";
        // order 5 is on its way: its header traces rider 13800000001
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "5")).setup().get();
        assertTrue(Sync.until(() -> detail.getSupportFragmentManager().findFragmentById(R.id.layout_order_head)
                instanceof OrderDetailTraceHeadFragment && ShadowUnknownRider.queries > 0));
        // Exactly two means the header asked once more after the first failure and stopped at the
        // second; retrying on every failure would reach 5, where the shadow stops answering.
        assertEquals(2, ShadowUnknownRider.queries);
    }
}
