/*
 * noScroll gates both touch hooks, and setNoScroll(false) brings back normal swiping.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager the user can't swipe; pages change only through setCurrentItem, without the
 * sliding animation.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While noScroll is true, the short-circuit keeps the event away from ViewPager entirely,
        // so the pager neither drags nor intercepts and child views still get their touches.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload drops the animation; setCurrentItem(item, true) still slides.
        super.setCurrentItem(item, false);
    }
}
