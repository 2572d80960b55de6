/*
 * A NestedScrollView that caps its height at half of the pixel height DensityUtil.getHeightPixels
 * reports for its context. Every constructor chains into the three-argument one, so the cap is
 * always set before the first measure.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.alvilia.library.utils.DensityUtil;

public class MaxScrollView extends NestedScrollView {

    private int maxHeight = 600;

    public MaxScrollView(@NonNull Context context) {
        this(context,null);
    }

    public MaxScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxHeight = DensityUtil.getHeightPixels(getContext()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only the size is capped and the mode is kept: with a cap of 960, a spec size of 1500
        // becomes 960, while 700 stays 700.
        heightSize = maxHeight < heightSize ? maxHeight : heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
