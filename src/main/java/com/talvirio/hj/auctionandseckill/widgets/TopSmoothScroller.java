package com.talvirio.hj.auctionandseckill.widgets;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Scrolls the target item to the start of the list instead of just into view.
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
