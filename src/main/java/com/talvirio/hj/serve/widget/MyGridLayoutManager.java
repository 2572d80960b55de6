/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time with
 * setScrollEnabled. canScrollVertically combines that flag with the parent's answer.
 */
package com.talvirio.hj.serve.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Passes i and b straight to the matching GridLayoutManager constructor.
     */
    public MyGridLayoutManager(Context context, int spanCount, int i, boolean b) {
        super(context, spanCount, i, b);
    }

    public MyGridLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold. A vertical grid with the flag false returns false, and a horizontal grid
        // returns false whatever the flag is.
        return isScrollEnabled && super.canScrollVertically();
    }

}
