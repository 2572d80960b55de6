/*
 * For each item, getItemOffsets reads four dp values from the caller's map, converts each with
 * DensityUtil.dip2px and sets them as offsets. Only the last adapter position gets a bottom
 * offset, so neighbouring items are separated by the top value alone.
 */
package com.alvilia.library.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.library.utils.DensityUtil;

import java.util.Map;

/**
 * Space in a linear list, in dp, from the map's "Top_Decoration" (above each item),
 * "Bottom_Decoration" (below the last), "Left_Decoration" and "Right_Decoration" (a missing key
 * is 0).
 */
public class LinearLayoutManagerSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TOP_DECORATION = "Top_Decoration";
    private static final String BOTTOM_DECORATION = "Bottom_Decoration";
    private static final String LEFT_DECORATION = "Left_Decoration";
    private static final String RIGHT_DECORATION = "Right_Decoration";

    private final Map<String, Integer> mSpaceValueMap;

    public LinearLayoutManagerSpacesItemDecoration(Map<String, Integer> spaceValueMap) {
        mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.top = space(parent, TOP_DECORATION);
        // With top 10 and bottom 20, items sit 10dp apart and the list ends with 20dp under its
        // last item.
        outRect.bottom = position == count - 1 ? space(parent, BOTTOM_DECORATION) : 0;
        outRect.left = space(parent, LEFT_DECORATION);
        outRect.right = space(parent, RIGHT_DECORATION);
    }

    private int space(View parent, String key) {
        // Keys are capitalised and case-sensitive, unlike the lowercase keys of
        // RecyclerViewSpacesItemDecoration; an absent key gives 0 without any conversion.
        Integer value = mSpaceValueMap.get(key);
        return value == null ? 0 : DensityUtil.dip2px(value, parent.getContext());
    }
}
