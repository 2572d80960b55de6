package com.talvirio.hj.shop.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

    private static final long DURATION = 300L;
    private boolean expanded;
    private AnimatorProgressListener listener;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!expanded) getLayoutParams().height = 0;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAnimatorUpdateListener(AnimatorProgressListener listener) {
        this.listener = listener;
    }

    public void expand() {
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
        if (animator != null) animator.cancel();
        int width = MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.AT_MOST);
        measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final float full = getMeasuredHeight();
        animator = open ? ValueAnimator.ofFloat(getHeight(), full) : ValueAnimator.ofFloat(getHeight(), 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getLayoutParams().height = (int) value;
                requestLayout();
                if (listener != null && full > 0) listener.onAnimationUpdate(value, full);
            }
        });
        animator.start();
    }
}
