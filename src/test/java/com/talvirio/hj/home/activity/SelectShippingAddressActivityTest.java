/*
 * Drives the delivery-place picker through Robolectric in three flows: tapping an open city,
 * locating again, and typing a place then pressing the top-right button. Each test calls Sync.rx()
 * and StubServer.shared() before building the activity. It then reads the outcome from the
 * activity's shadow: the result code, the regionId extra of the result intent, whether the
 * activity is finishing, or the next activity it started. Conditions that depend on loaded data
 * are handed to Sync.until, and the test fails unless it reports true.
 */
package com.talvirio.hj.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.mine.activity.LoginCodeActivity;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Choosing where to deliver: open cities, locating again and typed places return to home. */
@RunWith(RobolectricTestRunner.class)
public class SelectShippingAddressActivityTest {

    @Test
    public void tappedOpenCityIsReturned() {
        Sync.rx();
        StubServer.shared();
        // The picker is started with a "name" extra of "West Lake"; the other two tests build it
        // without extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectShippingAddressActivity.class).putExtra("name", "West Lake");
        SelectShippingAddressActivity activity = Robolectric.buildActivity(SelectShippingAddressActivity.class, intent).setup().get();
        ViewGroup cities = activity.findViewById(R.id.tfl_open_city);
        assertTrue(Sync.until(() -> cities.getChildCount() > 1));

        // Each city row is a ViewGroup whose first child holds the name, and the text is trimmed
        // before comparing, so spaces around "Hangzhou" do not fail the check.
        assertEquals("Hangzhou", ((TextView) ((ViewGroup) cities.getChildAt(0)).getChildAt(0)).getText().toString().trim());
        cities.getChildAt(0).performClick();
        // Tapping the row answers at once, with no wait: result code 100 with regionId "1", and
        // the picker finishes.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("regionId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locatingAgainReturnsTheNewFix() throws Exception {
        Sync.rx();
        StubServer.shared();
        // Fine location is granted before the activity is built, since the test expects a located
        // address without any user step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SelectShippingAddressActivity activity = Robolectric.buildActivity(SelectShippingAddressActivity.class).setup().get();
        TextView current = activity.findViewById(R.id.current_location);
        assertTrue(Sync.until(() -> "中国浙江省杭州市西湖区北山街".equals(current.getText().toString())));

        Thread.sleep(600);
        activity.findViewById(R.id.location_again).performClick();
        // Unlike the city tap, locating again finishes only after a wait, so isFinishing is handed
        // to Sync.until; the result is code 102 with regionId "330106".
        assertTrue(Sync.until(activity::isFinishing));
        assertEquals(102, shadowOf(activity).getResultCode());
        assertEquals("330106", shadowOf(activity).getResultIntent().getStringExtra("regionId"));
    }

    @Test
    public void typedPlaceIsSuggestedAndTheTopRightButtonSignsIn() throws Exception {
        Sync.rx();
        StubServer.shared();
        SelectShippingAddressActivity activity = Robolectric.buildActivity(SelectShippingAddressActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_city_search)).setText("West Lake");
        ListView poi = activity.findViewById(R.id.lv_poi);
        assertTrue(Sync.until(() -> poi.getAdapter() != null && poi.getAdapter().getCount() == 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_poi).getVisibility());

        Thread.sleep(600);
        activity.findViewById(R.id.top_right_text).performClick();
        // The top-right button is expected to start LoginCodeActivity, read from the intent that
        // the shadow recorded.
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
