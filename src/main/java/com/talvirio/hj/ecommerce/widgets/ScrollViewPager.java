/*
 * A pager that takes every touch away from its pages and lets an enclosing view take over a drag
 * only at the first or last page, or when the drag is mostly vertical.
 */
package com.talvirio.hj.ecommerce.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    /**
     * Down point and latest point of the current gesture, in this view's coordinates.
     */
    PointF downPoint = new PointF(); // 记录按下时的位置
    PointF currentPoint = new PointF(); // 记录当前的位置
    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isPagingEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event, the first down included, means page children receive no
        // touches and every gesture reaches onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 如果按下
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            // 通知父组件不要拦截该组件的事件传递
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE){ // 手指移动时
            int dx = (int) (currentPoint.x - downPoint.x);
            int dy = (int) (currentPoint.y - downPoint.y);
            int firstItem = 0;
            // An adapter must be set, because getAdapter is dereferenced on every move.
            int lastItem = getAdapter().getCount() - 1;
            if (Math.abs(dx) > Math.abs(dy)){ // 只在x轴滑动
                // A rightward drag on the first page or a leftward drag on the last page hands the
                // gesture back to the parent; any other horizontal drag keeps it here. Example: on
                // the last page, dx -30 and dy 10 let the parent intercept.
                if (dx > 0 && getCurrentItem() == firstItem){ // 如果是向右滑
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (dx < 0 && getCurrentItem() == lastItem) { // 如果是向左滑
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else { // 只在y轴滑动
                // Moves that are mostly vertical, including those where dx and dy are equal,
                // always let the parent intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (Math.abs(dx) > Math.abs(dy)){
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL){
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }
}
