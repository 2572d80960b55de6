/*
 * Binds dish tiles of the home feed through GoodPriceDishesAdapter and checks the tag strip, the
 * discount text and the market price. The bind helper builds a real RecyclerView in a fresh
 * activity, attaches the adapter, then creates and binds a holder for the position's view type, so
 * each test reads the views as a list would show them. The entity values the assertions depend on
 * are the two prices (8.5 vs 10, 9 vs 9), the factor (0.85, 1.0, 0.7) and the limit count (0,
 * -999, 5).
 */
package com.talvirio.hj.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.GoodPriceDishesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The home feed's dish tiles: discount and purchase-limit tags, crossed-out market price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoodPriceDishesAdapterTest {

    /**
     * Creates a new host activity on every call, so holders from different calls share no parent.
     */
    private static BaseViewHolder bind(GoodPriceDishesAdapter adapter, int position) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // The holder is created for the view type of the given position and then bound to it;
        // onBindViewHolder is called directly, so no measuring or layout is needed.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void discountAndSoldOutShowAsTagsAndAnEqualMarketPriceIsHidden() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodPriceDishesAdapter adapter = new GoodPriceDishesAdapter(R.layout.item_good_price_dishes, new ArrayList<>(Arrays.asList(
                new GoodPriceDishesEntity("1", "2", "Beef Noodles", 8.5, 10, "", 0.85, 0, 12, "Lakeside"),
                new GoodPriceDishesEntity("3", "2", "Dumplings", 9, 9, "", 1.0, -999, 3, "Lakeside"))), host);

        BaseViewHolder sale = bind(adapter, 0);
        ViewGroup tags = sale.getView(R.id.fl_dish_count_tag);
        // The tag strip is read by child index: child 0 is the discount tag and child 1 the limit
        // tag.
        TextView discount = (TextView) tags.getChildAt(0);
        TextView limit = (TextView) tags.getChildAt(1);
        assertEquals(View.VISIBLE, tags.getVisibility());
        // The factor is shown as ten times itself with the 折 suffix, 0.85 → "8.5折", and a limit of
        // 0 shows the sold-out tag rather than a "limit 0" one.
        assertEquals("8.5折", discount.getText().toString());
        assertEquals("已售罄", limit.getText().toString());
        assertEquals(View.VISIBLE, sale.getView(R.id.tv_dish_market_price).getVisibility());

        BaseViewHolder plain = bind(adapter, 1);
        // The second dish, with a factor of 1.0 and a limit of -999, gets no tag strip at all, and
        // its market price is hidden because both of its prices are 9.
        assertEquals(View.GONE, plain.getView(R.id.fl_dish_count_tag).getVisibility());
        assertEquals(View.GONE, plain.getView(R.id.tv_dish_market_price).getVisibility());
    }

    @Test
    public void aRowReboundToAnotherDishShowsThatDishsTags() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodPriceDishesAdapter adapter = new GoodPriceDishesAdapter(R.layout.item_good_price_dishes, new ArrayList<>(Arrays.asList(
                new GoodPriceDishesEntity("1", "2", "Beef Noodles", 8.5, 10, "", 0.85, 0, 12, "Lakeside"),
                new GoodPriceDishesEntity("3", "2", "Dumplings", 7, 10, "", 0.7, 5, 3, "Lakeside"))), host);

        BaseViewHolder row = bind(adapter, 0);
        // The holder bound to dish 0 is bound again to dish 1, as a recycled row would be; if the
        // old tags stayed ahead of the new ones, child 0 would still read "8.5折".
        adapter.onBindViewHolder(row, 1);
        ViewGroup tags = row.getView(R.id.fl_dish_count_tag);
        // A factor of 0.7 shows as "7折", with no trailing ".0", and a limit of 5 shows as "限购5份".
        assertEquals("7折", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("限购5份", ((TextView) tags.getChildAt(1)).getText().toString());
    }
}
