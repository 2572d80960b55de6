/*
 * Builds its five star ImageViews once in the constructor and afterwards only swaps their images
 * in setCount.
 */
package com.talvirio.hj.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvirio.hj.R;

/**
 * Five stars, the first count of them lit.
 */
public class StarView extends LinearLayout {

    private static final int MAX = 5;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = getResources().getDimensionPixelSize(R.dimen.shop_star_size);
        for (int i = 0; i < MAX; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            // The right margin is a quarter of the star size, e.g. 40 px stars get 10 px gaps.
            lp.rightMargin = size / 4;
            addView(star, lp);
        }
        // Gives every star an image before any outside call to setCount.
        setCount(0);
    }

    /**
     * A count of 0 or less greys every star and 5 or more lights all five; this assumes the first
     * five children are the stars.
     */
    public void setCount(int count) {
        for (int i = 0; i < MAX; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? R.drawable.shop_star_light : R.drawable.shop_star_gray);
        }
    }
}
