/*
 * A 1 dp shop_divider_line divider, set up by LineDividerItemDecoration with the orientation
 * passed through.
 */
package com.talvirio.hj.shop.widget;

import android.content.Context;

import com.alvilia.library.utils.DensityUtil;
import com.talvirio.hj.R;

public class TrolleyDividerItemDecoration extends LineDividerItemDecoration {

    public TrolleyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation, R.color.shop_divider_line, DensityUtil.dip2px(1, context));
    }
}
