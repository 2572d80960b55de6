/*
 * Draws five stars from one reused Path. Each star is drawn first in grey, then in gold clipped to
 * the share of the score that falls on it. setStarMark clamps and stores the score, then redraws.
 * onTouchEvent turns a tap's x position into a whole-star score through setStarMark. Star size and
 * gap are fixed in dp, so onMeasure asks for exactly the row's width plus padding.
 */
package com.talvirio.hj.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a score from 0 to 5 (half and partial stars are filled in
 * proportion). While clickable, a tap sets the score.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * 14 dp truncated to pixels; at density 3 this is 42, with a 9 px gap.
     */
    private final int starSize;
    private final int starGap;
    private float starMark = 0;
    private boolean clickAble = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (14 * density);
        starGap = (int) (3 * density);
        fillPaint.setColor(0xFFFFB400);
        emptyPaint.setColor(0xFFE0E0E0);
    }

    public void setStarMark(float mark) {
        // Clamps to the range 0..5: 7 becomes 5 and -1 becomes 0.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 this is 5 * 42 + 4 * 9 = 246 px plus padding. resolveSize still lets an
        // exact or smaller parent limit win.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, getPaddingTop());
            canvas.drawPath(star, emptyPaint);
            // Share of star i to fill: a score of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and
            // 0 for star 4.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // save and restore keep each star's clip from narrowing the next one.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + starSize * fill, getPaddingTop() + starSize);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // Ten points 36 degrees apart, starting at the top, alternate between the outer radius and
        // 0.45 of it for the inner notches.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickAble) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX() - getPaddingLeft();
            // Rounds up per star slot. With 42 px stars and 9 px gaps, x = 60 gives 60 / 51 =
            // 1.18, so 2 stars. Taps in a gap count toward the next star, and taps past the row
            // clamp to 5.
            setStarMark((float) Math.ceil(x / (starSize + starGap)));
        }
        return true;
    }
}
