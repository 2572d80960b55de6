/*
 * An 8 dp gap between items, drawn by LineDividerItemDecoration in the transparent
 * shop_transparent colour so only the space shows.
 */
package com.talvirio.hj.shop.widget;

import android.content.Context;

import com.alvilia.library.utils.DensityUtil;
import com.talvirio.hj.R;

public class GapDividerItemDecoration extends LineDividerItemDecoration {

    public GapDividerItemDecoration(Context context, int orientation) {
        super(context, orientation, R.color.shop_transparent, DensityUtil.dip2px(8, context));
    }
}
