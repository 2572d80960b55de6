/*
 * A TextView styled in its constructor as a badge: white 10 sp centred text on a red pill whose
 * corner radius is 8 dp. The setters only change the text, so a count of 0 still shows "0"; hiding
 * the badge is up to the caller.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A count in white on a red round badge.
 */
public class BadgeCountView extends AppCompatTextView {

    public BadgeCountView(Context context) {
        this(context, null);
    }

    public BadgeCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // dp values are turned into pixels with the display density; at density 3, for example,
        // the padding is 12 px, the minimum width 48 px and the radius 24 px.
        int pad = (int) (getResources().getDisplayMetrics().density * 4);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (getResources().getDisplayMetrics().density * 16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF3B30"));
        bg.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        setBackground(bg);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setBadgeCount(String count) {
        setText(count);
    }
}
