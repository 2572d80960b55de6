/*
 * Robolectric tests of the toolbar frame that BaseActivity builds, run through
 * SendOrderListActivity. One test checks the view tree and action bar after setup; the other
 * checks that the back arrow and the back key each finish the screen.
 */
package com.alvilia.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.httplibrary.R;
import com.talvirio.hj.serve.activity.SendOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Through a real screen that keeps BaseActivity's toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    @Test
    public void contentSitsUnderTheToolbar() {
        SendOrderListActivity activity = Robolectric.buildActivity(SendOrderListActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.rlToolbar.getParent();
        assertSame(activity.rlToolbar, root.getChildAt(0));
        // The toolbar's parent must hold exactly three children with the toolbar first, and the
        // top line must be visible.
        assertEquals(3, root.getChildCount());
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertTrue(activity.getSupportActionBar() != null);
        assertEquals(View.VISIBLE, activity.ivLineTop.getVisibility());
    }

    @Test
    public void backArrowAndBackKeyClose() {
        SendOrderListActivity activity = Robolectric.buildActivity(SendOrderListActivity.class).setup().get();
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing, so the back key
        // is tested on its own.
        SendOrderListActivity other = Robolectric.buildActivity(SendOrderListActivity.class).setup().get();
        assertFalse(other.isFinishing());
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }
}
