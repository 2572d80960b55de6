/*
 * Caps a RecyclerView's height at a maxHeight given in XML by measuring it with an AT_MOST spec;
 * with no cap it measures as usual.
 */
package com.talvirio.hj.errands.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.talvirio.hj.R;

/**
 * 可限制最大高度的RecyclerView
 */
public class NewMaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    /**
     * Built from code there are no attributes, so mMaxHeight stays 0 and no cap applies.
     */
    public NewMaxHeightRecyclerView(Context context) {
        super(context);
    }

    public NewMaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context,attrs);
    }

    public NewMaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context,attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // mMaxHeight is still 0 at this point, so 0 is the default when the attribute is absent.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A value of 0 or below means no cap, and that includes the negative match_parent and
        // wrap_content constants that getLayoutDimension can return; with a cap of 400px, 600px of
        // rows is measured at 400 and 200px stays 200.
        int tempHeightSpec = mMaxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, tempHeightSpec);
    }
}
