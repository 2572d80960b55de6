package com.talvirio.hj.welfare.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/** One line of text that slides vertically to the next one (a vertical marquee). */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        next();
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setSingleLine(true);
        t.setTextSize(13);
        t.setTextColor(Color.DKGRAY);
        return t;
    }

    /** The next text comes in from the top, the old one leaves at the bottom. */
    public void previous() {
        setAnimations(-1);
    }

    /** The next text comes in from the bottom, the old one leaves at the top. */
    public void next() {
        setAnimations(1);
    }

    private void setAnimations(int from) {
        setInAnimation(slide(from, 0));
        setOutAnimation(slide(0, -from));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }
}
