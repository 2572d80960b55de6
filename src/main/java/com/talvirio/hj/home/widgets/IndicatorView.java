/*
 * Custom View that draws a horizontally centred row of dots sized from its own height. The count
 * is never read from the pager, so setIndicatorCount must be given the page count. setUpViewPager
 * registers the view as a page-change listener, so onPageSelected moves the highlight.
 */
package com.talvirio.hj.home.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a ViewPager: one per page, the current one highlighted.
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorCount;
    private int indicatorIndex;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        indicatorCount = count;
        // A count of 0 draws nothing, because the loop in onDraw never runs.
        requestLayout();
        invalidate();
    }

    public void setIndicatorIndex(int index) {
        indicatorIndex = index;
        invalidate();
    }

    public void setUpViewPager(ViewPager viewPager) {
        // Removing first keeps repeated calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 20 gives a radius of 10 and a centre spacing of 40. With 3 dots
        // in a 200-wide view, start is (200 - 80) / 2 = 60, so the centres sit at 60, 100 and 140.
        float radius = getHeight() / 2f;
        float step = radius * 4;
        float start = (getWidth() - step * (indicatorCount - 1)) / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            paint.setColor(i == indicatorIndex ? 0xffff4a73 : 0xffdddddd);
            canvas.drawCircle(start + i * step, radius, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setIndicatorIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
