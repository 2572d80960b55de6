package com.alvilia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The market pages' pull-down header: white text for their coloured background (setTextColor)
 * or grey text for a light one (setTextColorText999).
 */
public class MarketCusRefreshHeader extends CusRefreshHeader {

    public MarketCusRefreshHeader(Context context) {
        this(context, null);
    }

    public MarketCusRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor() {
        setTextColor(Color.WHITE);
    }

    public void setTextColorText999() {
        setTextColor(Color.parseColor("#999999"));
    }
}
