/*
 * Behaves as a plain LinearLayoutManager except for smooth scrolling, which builds its own
 * scroller on each call.
 */
package com.talvirio.hj.shop.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list whose smooth scroll brings the target item to the top.
 */
public class FoodTopLayoutManager extends LinearLayoutManager {

    public FoodTopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // By default the scroller snaps by scroll direction, so scrolling down would leave
                // the target at the bottom edge; SNAP_TO_START aligns its top with the list's top
                // instead.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
