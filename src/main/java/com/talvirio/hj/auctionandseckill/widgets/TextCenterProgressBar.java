/*
 * Draws the progress bar as usual, then paints a white percentage label centred over it,
 * recomputed from progress and max on each draw.
 */
package com.talvirio.hj.auctionandseckill.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that writes its percentage in its middle.
 */
public class TextCenterProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public TextCenterProgressBar(Context context) {
        this(context, null);
    }

    public TextCenterProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the horizontal style so the bar draws as a track with a fill.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextCenterProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        // Sets a 10 sp size; scaledDensity folds in the user's font scale.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getText() {
        // Integer division floors, so progress 2 of max 3 gives 66%. A max of 0 shows 0% instead
        // of dividing by zero.
        return (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Centres the measured text bounds. drawText takes a baseline, so adding half the text
        // height puts the baseline below the centre and the glyphs straddle it.
        canvas.drawText(text, (getWidth() - bounds.width()) / 2f, (getHeight() + bounds.height()) / 2f, paint);
    }
}
