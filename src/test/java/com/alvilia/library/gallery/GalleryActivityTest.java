/*
 * Robolectric tests of GalleryActivity started through its own goToPage intent. They check the
 * page and one-based index it shows, closing by back key or back arrow, and finishing at once when
 * the intent carries no pictures.
 */
package com.alvilia.library.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.httplibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryActivityTest {

    /**
     * Calls goToPage on the application and takes the started intent from the shadow, so each test
     * launches the activity with the same extras goToPage writes.
     */
    private Intent opened(int index) {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg?imageslim", "http://127.0.0.1:9/c.jpg"));
        GalleryActivity.goToPage(app, pictures, index);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsThePictureAskedForAndItsIndex() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, opened(1)).setup().get();
        GalleryViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The index text is one-based over the count: item 1 of three shows 2 / 3.
        assertEquals("2 / 3", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        // The back arrow's tint must be white.
        assertEquals(Color.WHITE, ((ImageView) activity.findViewById(R.id.iv_back_left)).getImageTintList().getDefaultColor());
        pager.setCurrentItem(2);
        // Turning the pager updates the index text.
        assertEquals("3 / 3", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void backKeyAndBackArrowClose() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, opened(0)).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // A second activity, because the first is already finishing.
        GalleryActivity other = Robolectric.buildActivity(GalleryActivity.class, opened(0)).setup().get();
        other.findViewById(R.id.iv_back_left).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void closesWithoutPictures() {
        // A bare intent with no picture list: the activity finishes during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        assertTrue(Robolectric.buildActivity(GalleryActivity.class, intent).setup().get().isFinishing());
    }
}
