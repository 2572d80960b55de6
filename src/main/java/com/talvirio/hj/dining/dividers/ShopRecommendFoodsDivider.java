/*
 * Adds an 8dp gap to the right of every item; nothing is drawn into it.
 */
package com.talvirio.hj.dining.dividers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the dishes of the horizontal recommended-dish row.
 */
public class ShopRecommendFoodsDivider extends RecyclerView.ItemDecoration {

    private final int space;

    public ShopRecommendFoodsDivider(Context context) {
        space = (int) (context.getResources().getDisplayMetrics().density * 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets the gap too, so the row ends with trailing space.
        outRect.set(0, 0, space, 0);
    }
}
