/*
 * Reads the same four dp values from the caller's map for every item and converts each with
 * DensityUtil.dip2px, so each item gets identical offsets on all sides.
 */
package com.alvilia.library.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.library.utils.DensityUtil;

import java.util.Map;

/**
 * Space around every item, in dp, from the map's "top_decoration", "bottom_decoration",
 * "left_decoration" and "right_decoration" (a missing key is 0).
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";

    private final Map<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaceValueMap) {
        mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours add up: with top 5 and bottom 5, two items sit 10dp apart, while the first
        // and last items have 5dp at the list's ends.
        outRect.top = space(parent, TOP_DECORATION);
        outRect.bottom = space(parent, BOTTOM_DECORATION);
        outRect.left = space(parent, LEFT_DECORATION);
        outRect.right = space(parent, RIGHT_DECORATION);
    }

    private int space(View parent, String key) {
        // Keys are lowercase and case-sensitive, so a map built with
        // LinearLayoutManagerSpacesItemDecoration's capitalised keys gives all zeros.
        Integer value = mSpaceValueMap.get(key);
        return value == null ? 0 : DensityUtil.dip2px(value, parent.getContext());
    }
}
