/*
 * Builds HomeOrderTabAdapter over three OrderTabBean rows in a horizontal RecyclerView on a bare
 * Activity. It checks the bound text, the red point and which row is selected. A tap on row 2 must
 * reach the click listener with its position and move the selected state from row 0 to row 2.
 * Measure and layout are forced by hand before each check because no real frame runs in the test.
 */
package com.talvirio.hj.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.serve.adapter.HomeOrderTabAdapter;
import com.talvirio.hj.serve.data.bean.OrderTabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order tabs: HomeOrderTabAdapter binds its rows in a RecyclerView and moves the selection on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeOrderTabAdapterTest {

    @Test
    public void bindsTabsAndMovesSelectionOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderTabBean unpaid = new OrderTabBean("待付款");
        unpaid.setShowRed(true);
        // Only the middle tab has showRed set, so it alone should show the red point.
        List<OrderTabBean> tabs = new ArrayList<>(Arrays.asList(new OrderTabBean("全部"), unpaid, new OrderTabBean("退款")));
        HomeOrderTabAdapter adapter = new HomeOrderTabAdapter(R.layout.item_homeorder_tab, tabs);
        // A one-element array lets the lambda record the clicked position; -1 means no click has
        // been seen.
        final int[] clicked = {-1};
        adapter.setOnViewClickListener(pos -> clicked[0] = pos);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt would return null.
        layout(list);

        assertEquals(3, list.getChildCount());
        assertEquals("待付款", text(list, 1).getText().toString());
        // Row 0 is selected before any click, so the adapter starts with the first tab selected.
        assertTrue(text(list, 0).isSelected());
        assertFalse(text(list, 2).isSelected());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_red_point).getVisibility());

        list.getChildAt(2).performClick();
        // The new selected state only shows after the rows are bound again, which this second
        // layout pass brings about.
        layout(list);
        // The listener receives adapter position 2, the tab tapped.
        assertEquals(2, clicked[0]);
        assertTrue(text(list, 2).isSelected());
        assertFalse(text(list, 0).isSelected());
    }

    private static TextView text(RecyclerView list, int index) {
        return list.getChildAt(index).findViewById(R.id.item_homeorder_text);
    }

    /**
     * 1080 by 200 pixels fits all three tabs, so each one is laid out as a child and can be read
     * by index.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
    }
}
