/*
 * A cart quantity stepper. The two-argument constructor inflates the layout, finds the child views
 * and wires click handlers that pass this widget to the registered OnButtonClickListener on add or
 * subtract taps. A tap never changes the count by itself; the number shown changes only through
 * setCount, which stores the value and then redraws through notifyDataSetChanged.
 */
package com.talvirio.hj.ecommerce.widgets;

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
import com.talvirio.hj.ecommerce.callback.OnButtonClickListener;
import com.talvirio.hj.shop.custom.AddSubButton;

/**
 * Description：购物车增减控件
 */
public class AddSubWidget extends FrameLayout {

    private AddSubButton asbAddSub;
    private ImageView ivSub;
    private TextView tvCount;
    private FrameLayout flAddButton;
    private OnButtonClickListener onButtonClickListener;
    private int count = 0;
    /**
     * Points to this widget so the anonymous click handlers can pass it to the listener, since
     * this inside them names the handler.
     */
    private AddSubWidget mAddSubWidget;

    public AddSubWidget(@NonNull Context context) {
        super(context);
    }

    public AddSubWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAddSubWidget = this;
        inflate(context, R.layout.view_add_sub_button_layout, this);
        initView();
        initListener();
    }

    private void initListener() {
        flAddButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // Taps are ignored until a listener has been set.
                if (!EmptyUtils.isEmpty(onButtonClickListener)) {
                    onButtonClickListener.add(mAddSubWidget);
                }
            }
        });

        ivSub.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                if (!EmptyUtils.isEmpty(onButtonClickListener)) {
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
     * 添加动作执行
     */
    public void doAddAction(){
        // Redraws from the stored count only and leaves the count unchanged, so the caller must
        // call setCount first for a new number to appear.
        notifyDataSetChanged();
    }

    /**
     * 减少动作执行
     */
    public void doSubAction(){
        notifyDataSetChanged();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Negative counts are clamped to zero. At zero the subtract icon and number become fully
        // transparent but still take their space, so the layout keeps its size; for example,
        // setCount(-2) stores 0 and shows an invisible "0".
        if (count <= 0) {
            this.count = 0;
            ivSub.setAlpha(0f);
            tvCount.setAlpha(0);
        } else {
            ivSub.setAlpha(1f);
            tvCount.setAlpha(1);
        }
        tvCount.setText(String.valueOf(count));
    }
}
