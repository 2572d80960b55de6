package com.talvirio.hj.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Choosing where to deliver: the open cities from the stand-in; tapping one returns it to home. */
@RunWith(RobolectricTestRunner.class)
public class SelectShippingAddressActivityTest {

    @Test
    public void tappedOpenCityIsReturned() {
        Sync.rx();
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectShippingAddressActivity.class).putExtra("name", "West Lake");
        SelectShippingAddressActivity activity = Robolectric.buildActivity(SelectShippingAddressActivity.class, intent).setup().get();
        ViewGroup cities = activity.findViewById(R.id.tfl_open_city);
        assertTrue(Sync.until(() -> cities.getChildCount() > 1));

        assertEquals("Hangzhou", ((TextView) ((ViewGroup) cities.getChildAt(0)).getChildAt(0)).getText().toString().trim());
        cities.getChildAt(0).performClick();
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("regionId"));
        assertTrue(activity.isFinishing());
    }
}
