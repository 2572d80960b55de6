/*
 * An ItemDecoration that reserves space under each row and paints that space as a light grey bar.
 */
package com.talvirio.hj.dining.dividers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin line under each row of a shop's coupon and evaluation lists.
 */
public class ShopCouponDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public ShopCouponDivider(Context context) {
        // One density-independent pixel, truncated to int: density 3.0 gives 3 pixels, 2.75 gives
        // 2.
        height = (int) (context.getResources().getDisplayMetrics().density * 1);
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar spans the parent's width minus its side padding and starts at each child's
            // bottom, inside the space the offset reserved.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
