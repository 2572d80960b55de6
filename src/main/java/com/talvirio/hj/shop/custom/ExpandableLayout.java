/*
 * Vertical LinearLayout whose reported height is forced by onMeasure: zero while collapsed and
 * idle, the animated value while an animation runs, and the natural content height once expanded
 * and idle. expand and collapse flip the state and start a ValueAnimator from the current height
 * to the target. Each frame stores the height in shown and requests layout, and an optional
 * listener gets the progress.
 */
package com.talvirio.hj.shop.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout that folds to no height and unfolds to its content's height with an animation.
 */
public class ExpandableLayout extends LinearLayout {

    public interface AnimatorProgressListener {
        /**
         * @param animatedValue the height shown now
         * @param noAnimValue   the full height, so animatedValue / noAnimValue runs 0..1 while expanding
         */
        void onAnimationUpdate(float animatedValue, float noAnimValue);
    }

    /**
     * Animation length in milliseconds.
     */
    private static final long DURATION = 300L;
    private boolean expanded;
    private AnimatorProgressListener listener;
    private ValueAnimator animator;
    /**
     * Pixel height of the frame in progress; onMeasure reads it only while animator is non-null.
     */
    private int shown;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured normally first, so only the layout's own height is overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A running animation wins over state: during a collapse expanded is already false, yet
        // the height still follows the animator down.
        if (animator != null) {
            setMeasuredDimension(getMeasuredWidth(), shown);
        } else if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAnimatorUpdateListener(AnimatorProgressListener listener) {
        this.listener = listener;
    }

    public void expand() {
        // Calls that would not change the state return early, so repeated taps do not restart the
        // animation.
        if (expanded) return;
        expanded = true;
        animateTo(true);
    }

    public void collapse() {
        if (!expanded) return;
        expanded = false;
        animateTo(false);
    }

    private void animateTo(final boolean open) {
        // Stops any run in progress; the new run starts from getHeight(), the height last laid
        // out, so a reversal mid-way continues from where it was.
        if (animator != null) animator.cancel();
        int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        // Measures the content at the exact width with unbounded height to learn its full height,
        // calling super so this class's own height override does not hide it.
        super.onMeasure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final float full = getMeasuredHeight();
        // Example: collapsed at 0 with 240px of content, expand animates 0 to 240; collapsing when
        // halfway at 120 animates 120 to 0.
        ValueAnimator va = ValueAnimator.ofFloat(getHeight(), open ? full : 0);
        va.setDuration(DURATION);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                shown = (int) value;
                requestLayout();
                // The full > 0 check keeps a zero divisor away from listeners that compute value /
                // full.
                if (listener != null && full > 0) listener.onAnimationUpdate(value, full);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the current animator clears the field; onMeasure then falls back to the
                // state, 0 if collapsed or the natural height if expanded.
                if (animator == animation) animator = null;
                requestLayout();
            }
        });
        animator = va;
        va.start();
    }
}
