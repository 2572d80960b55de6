/*
 * Sets item offsets from each view's span index; it adds spacing only and draws nothing.
 */
package com.talvirio.hj.shop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.alvilia.library.utils.DensityUtil;

/**
 * Even gaps (dp) around the items of a staggered grid of spanCount columns.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted from dp to px once, at construction.
     */
    private final int space;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, float spaceDp, int spanCount) {
        this.space = DensityUtil.dip2px(spaceDp, context);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views not laid out by a StaggeredGridLayoutManager are treated as column 0.
        int column = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each column's left plus right comes to space plus space/spanCount, so columns stay
        // equal; e.g. space 30 with 3 columns gives left/right of 30/10, 20/20 and 10/30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.bottom = space;
        // Only the first spanCount adapter positions get a top gap.
        if (parent.getChildAdapterPosition(view) < spanCount) outRect.top = space;
    }
}
