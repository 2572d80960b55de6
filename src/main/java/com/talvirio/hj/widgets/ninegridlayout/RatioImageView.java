/*
 * A RoundedImageView whose height follows its measured width through a ratio, and which darkens
 * its image while pressed. onMeasure forces an exact height of width divided by the ratio whenever
 * the ratio is non-zero. onTouchEvent tints the drawable gray on down, clears the tint on up or
 * cancel, and always passes the event on.
 */
package com.talvirio.hj.widgets.ninegridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.hj.R;

/**
 * 高度为宽度按比例决定的ImageView
 */

public class RatioImageView extends RoundedImageView {

    /**
     * Width divided by height; 0 means no ratio, and the parent's height spec is used unchanged.
     */
    private float mRatio = 0;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the ratio attribute. The other constructors keep ratio 0
        // until setRatio is called.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = typedArray.getFloat(R.styleable.RatioImageView_ratio, 0);
        typedArray.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mRatio != 0) {
            // Example: width 300 with ratio 1.5 gives an exact height of 200; width 100 with ratio
            // 3 gives 33, because the cast drops the fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //给imageView上蒙层
                Drawable imageTouchDarkDrawable = getDrawable();
                if (imageTouchDarkDrawable != null) {
                    // mutate() gives this view its own drawable state, so the gray MULTIPLY filter
                    // does not spread to other views that share the same image.
                    imageTouchDarkDrawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //去掉imageView蒙层
                Drawable imageSureDrawable = getDrawable();
                if (imageSureDrawable != null) {
                    imageSureDrawable.mutate().clearColorFilter();
                }
                break;
        }
        // Returning the superclass result leaves normal click and touch handling unchanged; the
        // tint is only a side effect.
        return super.onTouchEvent(event);
    }
}
