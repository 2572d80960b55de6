/*
 * Draws a strike-through on a TextView; setFlags replaces the paint's existing flags with
 * strike-through plus anti-aliasing.
 */
package com.talvirio.hj.shop.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    public static void addAbadonLine(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
