/*
 * Base class for the shop's divider decorations; each subclass passes only a colour resource and a
 * thickness in px.
 */
package com.talvirio.hj.shop.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider of the given colour and thickness (px) between items.
 */
class LineDividerItemDecoration extends DividerItemDecoration {

    LineDividerItemDecoration(Context context, int orientation, int colorRes, int size) {
        super(context, orientation);
        GradientDrawable d = new GradientDrawable();
        d.setColor(ContextCompat.getColor(context, colorRes));
        // DividerItemDecoration reads the drawable's intrinsic height for vertical lists and its
        // width for horizontal ones, so both are set to size.
        d.setSize(size, size);
        setDrawable(d);
    }
}
