/*
 * Shows a column of steps as TextViews whose left compound drawable is the step icon, then paints
 * the connecting lines over the children. Each setter stores its value and returns this for
 * chaining: changes to texts, text colours, icons, order or position rebuild every row, while line
 * colour and padding changes only invalidate, since lines are painted from the fields at draw
 * time. Rows are built in step order and optionally reversed; dispatchDraw maps child positions
 * back to step indexes to colour each line.
 */
package com.talvirio.hj.serve.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vertical list of steps, each an icon and a text. Steps before the completing position are
 * complete, the step at it is the current one (attention icon), later steps are not reached; a line
 * joins the icons, coloured by whether the step below it is complete.
 */
public class VerticalStepView extends LinearLayout {

    /**
     * Starts empty, so rebuild yields no rows until setStepViewTexts is called.
     */
    private List<String> texts = new ArrayList<>();
    /**
     * Default 0: no step is complete and step 0 is the current one.
     */
    private int completingPosition;
    private boolean reverse;
    /**
     * Size in sp, applied per row in rebuild through COMPLEX_UNIT_SP.
     */
    private int textSize = 14;
    /**
     * 1 draws a line across the full distance between two icon centres; smaller values leave equal
     * gaps at both ends (see the worked example in dispatchDraw).
     */
    private float linePaddingProportion = 1f;
    private int completedLineColor = 0xFF4CAF50;
    private int unCompletedLineColor = 0xFFCCCCCC;
    private int completedTextColor = 0xFF333333;
    private int unCompletedTextColor = 0xFF999999;
    /**
     * Icons are null until set; a row with a null icon shows no drawable, and dispatchDraw then
     * puts its line at the row's left padding.
     */
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        // 2dp stroke, converted to pixels with the screen density.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        completingPosition = position;
        rebuild();
        return this;
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        rebuild();
        return this;
    }

    public VerticalStepView setTextSize(int sp) {
        textSize = sp;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts;
        rebuild();
        return this;
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        rebuild();
        return this;
    }

    /**
     * Example with completingPosition 2: steps 0 and 1 are complete, step 2 is current, later
     * steps are not reached. A position at or past the step count marks all complete; a negative
     * one marks none complete and none current.
     */
    private boolean isComplete(int step) {
        return step < completingPosition;
    }

    private void rebuild() {
        // Removing old rows first means repeated rebuilds never duplicate rows.
        removeAllViews();
        // 12dp in pixels, used as the icon-to-text gap and split half above, half below each row.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setTextColor(isComplete(i) ? completedTextColor : unCompletedTextColor);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setCompoundDrawablePadding(pad);
            tv.setPadding(0, pad / 2, 0, pad / 2);
            // Test order matters: complete wins, then the current step gets the attention icon,
            // and any other step the default icon.
            Drawable icon = isComplete(i) ? completeIcon : i == completingPosition ? attentionIcon : defaultIcon;
            tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Reverses by collecting, clearing and re-adding children, so the first step ends at the
        // bottom; each row keeps the colour and icon of its own step, not of its new position.
        if (reverse) {
            List<View> rows = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                rows.add(getChildAt(i));
            }
            Collections.reverse(rows);
            removeAllViews();
            for (View row : rows) {
                // Re-adding without params keeps each row's existing MATCH_PARENT/WRAP_CONTENT
                // layout params, which removeAllViews leaves on the views.
                addView(row);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the lines are painted on top of them.
        super.dispatchDraw(canvas);
        // One line per adjacent pair of rows: n rows give n-1 lines, and zero or one row draws
        // none.
        for (int i = 0; i + 1 < getChildCount(); i++) {
            TextView top = (TextView) getChildAt(i);
            TextView bottom = (TextView) getChildAt(i + 1);
            // Index 0 is the left drawable; x lands on the icon's horizontal centre.
            Drawable icon = top.getCompoundDrawables()[0];
            float x = top.getLeft() + top.getPaddingLeft() + (icon != null ? icon.getIntrinsicWidth() / 2f : 0);
            float y1 = top.getTop() + top.getHeight() / 2f;
            float y2 = bottom.getTop() + bottom.getHeight() / 2f;
            // Example: centres 100px apart with proportion 0.6 give a gap of 20, so the line runs
            // from y1+20 to y2-20.
            float gap = (y2 - y1) * (1 - linePaddingProportion) / 2;
            // Picks the later step of the two joined rows. Unreversed, pair (0,1) uses step 1;
            // reversed with 4 rows, pair (0,1) shows steps 3 and 2 and uses step 3.
            int step = reverse ? getChildCount() - 1 - i : i + 1;
            linePaint.setColor(isComplete(step) ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(x, y1 + gap, x, y2 - gap, linePaint);
        }
    }
}
