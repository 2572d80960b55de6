package com.alvilia.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The market's pager: the user can't swipe it; pages change through setCurrentItem, which keeps
 * the sliding animation.
 */
public class NoScrollViewPager_Market extends ViewPager {

    public NoScrollViewPager_Market(Context context) {
        super(context);
    }

    public NoScrollViewPager_Market(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
