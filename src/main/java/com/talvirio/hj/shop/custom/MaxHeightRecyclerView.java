/*
 * A RecyclerView whose measured height is fixed at 300 dp converted to pixels, whatever its
 * content or the parent's height spec.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.alvilia.library.utils.DensityUtil;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Starts in dp and holds pixels once any constructor has run.
     */
    private int max_height=300;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        max_height = DensityUtil.dip2px(max_height,context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        max_height = DensityUtil.dip2px(max_height,context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        max_height = DensityUtil.dip2px(max_height,context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the height is never derived from the items.
        setMeasuredDimension(
                widthMeasureSpec,max_height);
    }
}
