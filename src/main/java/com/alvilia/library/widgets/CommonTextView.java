package com.alvilia.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.httplibrary.R;

/**
 * A row of three texts: a label on the left, a value in the middle and a text (with an optional
 * icon, cRightIcon, after it) on the right. The right text is clickable only after
 * setRightViewIsClickable(true).
 */
public class CommonTextView extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mCenterView;
    private final TextView mRightView;
    /**
     * Null until a listener is set; a click on the right text then does nothing.
     */
    private OnCommonTextViewClickListener mListener;

    /**
     * Override the clicks you need.
     */
    public static abstract class OnCommonTextViewClickListener {
        public void onRightViewClick() {
        }
    }

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (getResources().getDisplayMetrics().density * 15);
        // The 15 dp side padding is only a default: when XML gives padding on either side, both
        // sides keep what was given.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        setMinimumHeight((int) (getResources().getDisplayMetrics().density * 48));
        mLeftView = text(context, "#333333");
        mCenterView = text(context, "#666666");
        mRightView = text(context, "#999999");
        mRightView.setCompoundDrawablePadding(pad / 3);
        // Width 0 with weight 1 makes the centre text fill the space the left and right texts
        // leave.
        LayoutParams center = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        center.leftMargin = pad;
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mCenterView, center);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // attrs is null when the view is built in code; every string then reads as null and the
        // texts start empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        mLeftView.setText(ta.getString(R.styleable.CommonTextView_cLeftTextString));
        mCenterView.setText(ta.getString(R.styleable.CommonTextView_cCenterTextString));
        mRightView.setText(ta.getString(R.styleable.CommonTextView_cRightTextString));
        Drawable rightIcon = ta.getDrawable(R.styleable.CommonTextView_cRightIcon);
        // Recycled only after all four values are read, because a recycled TypedArray must not be
        // read again.
        ta.recycle();
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        mRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightViewClick();
                }
            }
        });
        // setOnClickListener turns clickable on, so this line must come after it for the right
        // text to start unclickable.
        mRightView.setClickable(false);
    }

    private static TextView text(Context context, String color) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine(true);
        return tv;
    }

    public void setLeftTextString(CharSequence text) {
        mLeftView.setText(text);
    }

    public void setCenterTextString(CharSequence text) {
        mCenterView.setText(text);
    }

    public String getCenterTextString() {
        return mCenterView.getText().toString();
    }

    public void setRightTextString(CharSequence text) {
        mRightView.setText(text);
    }

    /**
     * An icon just left of the right text (null removes it); the right icon stays.
     */
    public void setRightDrawableLeft(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to the
            // intrinsic size, as setCompoundDrawablesWithIntrinsicBounds does for the right icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] ds = mRightView.getCompoundDrawables();
        mRightView.setCompoundDrawables(drawable, ds[1], ds[2], ds[3]);
    }

    public void setRightViewIsClickable(boolean clickable) {
        mRightView.setClickable(clickable);
    }

    public void setOnCommonTextViewClickListener(OnCommonTextViewClickListener listener) {
        mListener = listener;
    }
}
