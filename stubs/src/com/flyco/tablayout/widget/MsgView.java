// Replacement for FlycoTabLayout (com.flyco.tablayout): the round badge (dot or count) on a tab.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = 0xffff0000;
    private int strokeColor;
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        // Only TextView attributes apply here; unlike the library, MsgView's own XML attributes
        // for background, stroke and corner radius are ignored.
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xffffffff);
        setTextSize(11);
        refresh();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        refresh();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        refresh();
    }

    /** width in dp */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = (int) (strokeWidth * getResources().getDisplayMetrics().density);
        refresh();
    }

    private void refresh() {
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(1000f);
        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }
}
