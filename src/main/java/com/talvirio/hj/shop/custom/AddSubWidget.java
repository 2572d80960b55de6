/*
 * Combines a plus area, a minus image and a count label into one counter control. Taps are only
 * forwarded to the OnButtonClickListener together with this widget; a tap never changes the count.
 * The listener must call setCount, which then runs notifyDataSetChanged to hide the minus image
 * and the label whenever the count is zero or less.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.callback.OnButtonClickListener;

/**
 * 加减button
 */
public class AddSubWidget extends FrameLayout {

    private AddSubButton asbAddSub;
    private ImageView ivSub;
    private TextView tvCount;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Changed only by setCount and held at zero or above after each refresh.
     */
    private int count = 0;
    private FrameLayout flAddButton;
    private AddSubWidget mAddSubWidget;

    public AddSubWidget(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Only this constructor inflates the layout and wires the clicks. The one-argument constructor
     * delegates to it.
     */
    public AddSubWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Kept because inside the anonymous click listeners this refers to the listener, not the
        // widget.
        mAddSubWidget = this;
        inflate(context, R.layout.view_add_sub_button_layout, this);
        initView();
        initListener();
    }

    private void initListener() {
        flAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmptyUtils.isEmpty(onButtonClickListener)) {
                    onButtonClickListener.add(mAddSubWidget);
                }
            }
        });
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmptyUtils.isEmpty(onButtonClickListener)){
                    onButtonClickListener.sub(mAddSubWidget);
                }
            }
        });
    }

    private void initView() {
        asbAddSub = (AddSubButton) findViewById(R.id.asb_add_sub);
        ivSub = (ImageView) findViewById(R.id.iv_sub);
        tvCount = (TextView) findViewById(R.id.tv_count);
        flAddButton = (FrameLayout) findViewById(R.id.fl_add_button);
    }

    /**
     * Leaves count unchanged and only redraws from it, as doSubAction does.
     */
    public void doAddAction() {
        notifyDataSetChanged();
    }

    public void doSubAction() {
        notifyDataSetChanged();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    /**
     * Negative counts are clamped to zero, so setCount(-2) stores 0 and shows "0" fully
     * transparent. Alpha 0 only hides the minus image; it still receives taps.
     */
    public void notifyDataSetChanged(){
        if(count <= 0){
            count=0;
            ivSub.setAlpha(0f);
            tvCount.setAlpha(0);
        }else{
            ivSub.setAlpha(1f);
            tvCount.setAlpha(1);
        }
        tvCount.setText(String.valueOf(count));
    }
}
