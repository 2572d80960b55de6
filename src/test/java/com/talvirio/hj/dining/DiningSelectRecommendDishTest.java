/*
 * Seeds the shared DiningRecommendDishesList singleton with five dishes, two of them preselected,
 * then opens the pick screen. The test checks the full list, a narrowed search list and the cap of
 * three selections. The activity reads the singleton as its data source, so the singleton must be
 * filled before the activity is built.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningSelectRecommendDishActivity;
import com.talvirio.hj.dining.adapter.DiningSelectRecommendDishAdapter;
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity;
import com.talvirio.hj.dining.data.singleinstance.DiningRecommendDishesList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Picking recommended dishes: the shop's dishes show, a search narrows them, at most 3 are picked. */
@RunWith(RobolectricTestRunner.class)
public class DiningSelectRecommendDishTest {

    @Test
    public void showsDishesSearchesAndLimitsPicksToThree() {
        ArrayList<DiningRecommendDishEntity> dishes = new ArrayList<>();
        for (String name : Arrays.asList("Beef Noodles", "Pork Dumplings", "Beef Buns", "Tea", "Rice")) {
            DiningRecommendDishEntity d = new DiningRecommendDishEntity();
            d.setDishName(name);
            dishes.add(d);
        }
        DiningRecommendDishesList list = DiningRecommendDishesList.Companion.getInstance();
        // The singleton outlives a single test, so it is cleared before new data goes in.
        list.clearAllData();
        list.replaceData(dishes);
        // Positions 0 and 1 start selected, which leaves room for exactly one more pick.
        list.replaceSet(new HashSet<>(Arrays.asList(0, 1)));
        DiningSelectRecommendDishActivity activity = Robolectric.buildActivity(DiningSelectRecommendDishActivity.class).setup().get();

        RecyclerView rv = activity.findViewById(R.id.rv_recommend_dishes);
        DiningSelectRecommendDishAdapter adapter = (DiningSelectRecommendDishAdapter) rv.getAdapter();
        assertEquals(5, adapter.getData().size());
        // Opening the screen keeps the two preselected positions.
        assertEquals(2, list.getSelectedList().size());

        ((EditText) activity.findViewById(R.id.et_search_content)).setText("Beef");
        RecyclerView search = activity.findViewById(R.id.rv_search_result);
        // "Beef" matches "Beef Noodles" and "Beef Buns", so the second RecyclerView shows 2 of the
        // 5 dishes.
        assertEquals(2, ((DiningSelectRecommendDishAdapter) search.getAdapter()).getData().size());

        // Picking position 2 brings the selection to the cap of three.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        assertEquals(3, list.getSelectedList().size());
        // A fourth pick is refused with a toast, and the selection stays at 3.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 3);
        assertEquals("最多选择3项!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getSelectedList().size());
        // Tapping position 0, which is already selected, deselects it and drops the count to 2.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        assertEquals(2, list.getSelectedList().size());
    }
}
