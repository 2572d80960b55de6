/*
 * Binds one ShopSearchItemBean into a real RecyclerView with ShopListAdapter and inspects the
 * laid-out row. Labels come from a comma-separated string in which empty pieces are dropped. The
 * grade/price divider shows only when the grade is non-zero as well as the price. row() builds a
 * fresh list each time, so every call reflects the bean's current values.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talvirio.hj.R;
import com.talvirio.hj.dining.adapter.ShopListAdapter;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A restaurant row: empty labels are dropped; the grade/price divider shows only when both are known. */
@RunWith(RobolectricTestRunner.class)
public class ShopListAdapterTest {

    private View row(ShopSearchItemBean bean) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        ShopListAdapter adapter = new ShopListAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(Arrays.asList(bean));
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind and attach its first
        // row, without which getChildAt(0) would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }

    @Test
    public void labelsAndGradeDivider() {
        ShopSearchItemBean bean = new ShopSearchItemBean();
        bean.setSellName("Lakeside Noodles");
        // Four comma-separated pieces, two of them empty: only "Quiet" and "Cheap" become tags.
        bean.setHereLabel("Quiet,,Cheap,");
        bean.setSellHereGrade(4.5);
        bean.setHerePerCapita(30.0);
        View row = row(bean);
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.tfl_dining_shop_tag)).getChildCount());
        // Grade 4.5 and price 30 are both set, so the divider is visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_score_gap).getVisibility());

        // A grade of 0.0 hides the divider even though the price is still 30.
        bean.setSellHereGrade(0.0);
        assertEquals(View.GONE, row(bean).findViewById(R.id.tv_score_gap).getVisibility());
    }
}
