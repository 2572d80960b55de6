package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The add/subtract control of a dish, as the shop detail view names it.
 */
public class AddWidget extends AddSubWidget {

    public AddWidget(Context context) {
        super(context);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
