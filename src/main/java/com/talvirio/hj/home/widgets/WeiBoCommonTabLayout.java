/*
 * Subclass of FlycoTabLayout's CommonTabLayout that adds no behaviour; its three constructors pass
 * their arguments to the matching super constructors.
 */
package com.talvirio.hj.home.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The tab bar of a post page (comments, forwards, likes).
 */
public class WeiBoCommonTabLayout extends CommonTabLayout {

    public WeiBoCommonTabLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form.
     */
    public WeiBoCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiBoCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
