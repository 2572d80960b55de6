/*
 * Checks the not-yet-open city page: after its open cities load, the first row is Hangzhou and the
 * last is the "more cities coming" entry; tapping that entry leaves the page open, while tapping
 * Hangzhou finishes it with result code 124 and regionId "1".
 */
package com.talvirio.hj.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The "city not open yet" page: the open cities from the stand-in, and picking one. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedCityActivityTest {

    @Test
    public void listsOpenCitiesAndReturnsThePickedOne() {
        Sync.rx();
        StubServer.shared();
        UnopenedCityActivity activity = Robolectric.buildActivity(UnopenedCityActivity.class).setup().get();
        RecyclerView cities = activity.findViewById(R.id.rv_open_city);
        assertTrue(Sync.until(() -> cities.getAdapter().getItemCount() > 1));
        // A RecyclerView makes no child views until it is measured and laid out, so the test sizes
        // it to 1080 by 1920 itself; getChildAt only sees rows that fit in that height.
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 1080, 1920);

        View first = cities.getChildAt(0);
        assertEquals("Hangzhou", ((TextView) first.findViewById(R.id.tv_city)).getText().toString());
        // The last row is looked up by adapter count, which holds only while every item is laid
        // out within the 1920-pixel height.
        View last = cities.getChildAt(cities.getAdapter().getItemCount() - 1);
        assertEquals("更多城市\n入驻中…", ((TextView) last.findViewById(R.id.tv_city)).getText().toString());

        last.performClick();
        // Tapping the placeholder must not finish the page, so that the later tap on the first row
        // can still set a result.
        assertEquals(false, activity.isFinishing());
        first.performClick();
        assertEquals(124, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("regionId"));
        assertTrue(activity.isFinishing());
    }
}
