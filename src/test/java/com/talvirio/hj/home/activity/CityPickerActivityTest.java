/*
 * Opens the city picker with StubServer set up and waits until the header grid of open cities has
 * items. It then taps the first city and checks that the activity returns it and finishes.
 */
package com.talvirio.hj.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Picking a city: the open cities from the stand-in head the list; a tap returns that city. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerActivityTest {

    @Test
    public void openCityTapReturnsIt() {
        Sync.rx();
        StubServer.shared();
        CityPickerActivity activity = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        // The grid and its adapter can both be null until the open cities arrive, so the condition
        // checks each of them before counting.
        assertTrue(Sync.until(() -> {
            GridView grid = activity.findViewById(R.id.item_header_city_gridview);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        }));
        GridView grid = activity.findViewById(R.id.item_header_city_gridview);
        assertEquals("Hangzhou", ((OpenCityResp) grid.getAdapter().getItem(0)).getRegionName());

        // A row view is built through the adapter and passed to performItemClick, which runs the
        // grid's click listener for position 0.
        View first = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(first, 0, 0);
        // The tap sets the result code and puts the city name under the "selectCity" extra.
        assertEquals(CityPickerActivity.CITY_SERARCH_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals("Hangzhou", shadowOf(activity).getResultIntent().getStringExtra("selectCity"));
        assertTrue(activity.isFinishing());
    }
}
