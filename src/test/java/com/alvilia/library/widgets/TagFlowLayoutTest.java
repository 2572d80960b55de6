/*
 * Tests a single-choice TagFlowLayout on which tapping cannot deselect. A selection preset through
 * the adapter moves to the tapped item and stays there after a second tap on it.
 */
package com.alvilia.library.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    @Test
    public void singleChoiceMovesTheSelectionAndKeepsIt() {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        final StringBuilder picked = new StringBuilder();
        // Three labels, each shown as a plain TextView built by getView.
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("大份", "中份", "小份")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        };
        // Each selection event appends the selected view's text and a semicolon to picked.
        adapter.setOnItemSelectListener((position, view) -> picked.append(((TextView) view).getText()).append(';'));
        layout.setMaxSelectCount(1);
        // With cancelling off, tapping the selected item again leaves it selected.
        layout.setCanCancelCheck(false);
        layout.setAdapter(adapter);
        adapter.setSelectedList(0);
        assertEquals(Collections.singleton(0), layout.getSelectedList());

        layout.getChildAt(2).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(Collections.singleton(2), layout.getSelectedList());
        // The log must hold exactly the first label, then the third.
        assertEquals("大份;小份;", picked.toString());
    }
}
