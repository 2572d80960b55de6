/*
 * Passes each of its three constructors straight to CommonTabLayout and adds no behaviour of its
 * own.
 */
package com.talvirio.hj.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The tab bar of the market's follow page: a CommonTabLayout.
 */
public class MyCommonTabLayout extends CommonTabLayout {

    public MyCommonTabLayout(Context context) {
        super(context);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
