/*
 * Lets the NestedScrollView hand a drag to its children when the drag is mostly horizontal.
 * onInterceptTouchEvent adds up the absolute x and y movement since ACTION_DOWN. It intercepts
 * only mostly vertical drags, and only while the isNeedScroll flag set through setNeedScroll is
 * true.
 */
package com.talvirio.hj.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 横向滑动为主时不拦截触摸事件
 */
public class TouchNesScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;
    /**
     * These running totals and last positions are reset on each ACTION_DOWN, so the whole drag is
     * compared, not a single move step.
     */
    private float xDistance, yDistance, xLast, yLast;

    public TouchNesScrollView(@NonNull Context context) {
        super(context);
    }

    public TouchNesScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchNesScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                // The 50 offset counts on the first move: a first move with no x change adds 50 to
                // xDistance, so y travel must pass 50 before the view can intercept.
                xLast = ev.getX() + 50f;
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                //表示X方向滑动大于Y方向
                if (xDistance > yDistance) {
                    return false;
                } else {
                    Log.e("滑动的x", xLast + "---");
                    Log.e("滑动的y", yLast + "----");
                    return isNeedScroll;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否需要滑动
     */
    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }

}
