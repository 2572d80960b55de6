/*
 * Shows a decimal number as a row of one-character TextViews, and each set call rebuilds the whole
 * row, optionally sliding digits up into place. Colour, size, interpolator and mode live in
 * fields, so digits built by later calls pick them up. setTextColors and setTextSize also restyle
 * the digits already shown. The previous string in number is compared with the new one to decide
 * which digits animate in SCOREBOARD mode.
 */
package com.talvirio.hj.welfare.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/** A number shown one character a view, whose digits scroll in when it changes. */
public class MultiScrollNumber extends LinearLayout {
    /** SCROLL: every digit scrolls in; SCOREBOARD: only the digits that changed. */
    public enum Mode {
        SCROLL, SCOREBOARD
    }

    private int textColor = 0xFF000000;
    private int textSize = 30;
    /**
     * Null leaves each animation on TranslateAnimation's default interpolator.
     */
    private Interpolator interpolator;
    private Mode mode = Mode.SCROLL;
    /**
     * Starts empty, so on the first call every position counts as changed.
     */
    private String number = "";

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setTextColors(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    /** Size in pixels. */
    public void setTextSize(int px) {
        textSize = px;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Only later animated calls read it; digits already shown are unaffected.
     */
    public void setScollAnimationMode(Mode mode) {
        this.mode = mode;
    }

    public void setNumber(double value) {
        show(value, false);
    }

    public void setNumberWithAnimation(double value) {
        show(value, true);
    }

    /** The number shown, with two decimals. */
    public String getNumber() {
        return number;
    }

    private void show(double value, boolean animate) {
        String old = number;
        // Always two decimals, rounded half up: 3 becomes 3.00 and 1.005 becomes 1.01.
        number = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        removeAllViews();
        for (int i = 0; i < number.length(); i++) {
            TextView digit = new TextView(getContext());
            digit.setTextColor(textColor);
            digit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            digit.setText(String.valueOf(number.charAt(i)));
            addView(digit);
            // Digits line up from the right, so 99.00 -> 100.00 compares units with units.
            int j = old.length() - number.length() + i;
            // From 99.00 to 100.00: i = 0 gives j = -1, so changed; i = 1 and i = 2 compare 9 with
            // 0, so changed; the point and both zeros match.
            boolean changed = j < 0 || old.charAt(j) != number.charAt(i);
            // The decimal point and any minus sign never animate.
            if (animate && Character.isDigit(number.charAt(i)) && (mode == Mode.SCROLL || changed)) {
                Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                // Durations grow by 60 ms per position, 300 ms for the first and 600 ms for the
                // sixth, so digits settle from left to right.
                in.setDuration(300 + 60L * i);
                if (interpolator != null) {
                    in.setInterpolator(interpolator);
                }
                digit.startAnimation(in);
            }
        }
    }
}
