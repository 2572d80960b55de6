package com.talvirio.hj.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talvirio.hj.R;

/**
 * A card of a choice group; its frame shows whether it is the selected one (setSelected).
 */
public class RectSelectCardLayout extends LinearLayout {

    public RectSelectCardLayout(Context context) {
        this(context, null);
    }

    public RectSelectCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.shop_selector_rect_card);
    }
}
