/*
 * Draws a thin white line under visible RecyclerView rows by reserving a gap below every item and
 * painting into it.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvirio.hj.R;

/**
 * @des 分割线
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    /**
     * Thickness in pixels, used both for the reserved gap and for the painted height.
     */
    private int dividerHeight=1;

    public SimpleDividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.white));
    }

    /*设置条目的偏移量*/
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets the gap.
        outRect.bottom = dividerHeight;
    }


    /**
     * 通过 偏移量 用于处理绘制分隔线
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int left = parent.getPaddingLeft();
        // Lines span the parent's width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops before the last visible child, so the gap under it stays unpainted.
        for (int i = 0; i < count-1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = child.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
