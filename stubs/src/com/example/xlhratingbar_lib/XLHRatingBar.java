// Replacement for XLHRatingBar (com.example.xlhratingbar_lib): a row of stars; when editable a tap
// on a star selects it and those before it and tells the OnRatingChangeListener the count. Stars
// are the stateResId drawable (selected state = chosen) or, without one, a star character.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xlhratingbar.UnitUtil;

public class XLHRatingBar extends LinearLayout {
    private int countNum;
    private int countSelected;
    private int stateResId;
    private float widthAndHeight;
    private float dividerWidth;
    private boolean canEdit;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XLHRatingBar);
        countNum = ta.getInt(R.styleable.XLHRatingBar_starCount, 5);
        countSelected = ta.getInt(R.styleable.XLHRatingBar_countSelected, 0);
        canEdit = ta.getBoolean(R.styleable.XLHRatingBar_canEdit, false);
        stateResId = ta.getResourceId(R.styleable.XLHRatingBar_stateResId, -1);
        widthAndHeight = ta.getDimension(R.styleable.XLHRatingBar_widthAndHeight, UnitUtil.dp2Px(context, 20));
        dividerWidth = ta.getDimension(R.styleable.XLHRatingBar_dividerWidth, UnitUtil.dp2Px(context, 4));
        ta.recycle();
        initView();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
        initView();
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        if (countSelected > countNum) {
            return;
        }
        this.countSelected = countSelected;
        initView();
    }

    private void initView() {
        removeAllViews();
        for (int i = 0; i < countNum; i++) {
            boolean selected = i < countSelected;
            View star;
            if (stateResId != -1) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(stateResId);
                image.setSelected(selected);
                star = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(selected ? "\u2605" : "\u2606");
                text.setTextColor(selected ? 0xffffa200 : 0xffcccccc);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthAndHeight);
                text.setGravity(Gravity.CENTER);
                star = text;
            }
            LayoutParams lp = new LayoutParams((int) widthAndHeight, (int) widthAndHeight);
            if (i > 0) {
                lp.leftMargin = (int) dividerWidth;
            }
            final int count = i + 1;
            if (canEdit) {
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countSelected = count;
                        initView();
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onChange(countSelected);
                        }
                    }
                });
            }
            addView(star, lp);
        }
    }
}
