/*
 * Adds a settable line cap to FlowLayout by storing it and handing it back through the getMaxLines
 * override.
 */
package com.alvilia.library.widgets.threelineflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.alvilia.library.widgets.flowlayout.FlowLayout;

/**
 * A FlowLayout that shows at most setLineLimit lines (0: no limit); children past them are hidden.
 */
public class LineLimitFlowLayout extends FlowLayout {

    private int mLineLimit;

    public LineLimitFlowLayout(Context context) {
        this(context, null);
    }

    public LineLimitFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLimitFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLineLimit(int lineLimit) {
        mLineLimit = lineLimit;
        // A new limit changes which children fit, so a fresh layout pass is requested at once.
        requestLayout();
    }

    @Override
    protected int getMaxLines() {
        return mLineLimit;
    }
}
