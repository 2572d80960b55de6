/*
 * Provides the plus and minus quantity control used for cart items. It inflates its own layout,
 * forwards taps on the plus button and the minus icon to an OnErrandsClickListener, and shows a
 * count. Taps never change the count themselves: the owner reacts in the listener and pushes the
 * new value back through setCount, which clamps the value and redraws.
 */
package com.talvirio.hj.errands.custom;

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

public class ErrandsAddSubWidget extends FrameLayout {

    /**
     * Holds this widget so the anonymous click listeners, where this means the listener, can hand
     * the widget to the callback.
     */
    private ErrandsAddSubWidget mAddSubWidget;

    /**
     * add_sub的数量
     */
    private TextView tvCount;
    /**
     * ADD_SUB前面的数量
     */
    private int count = 0;
    /**
     * ADD_SUB的减号
     */
    private ImageView ivSub;

    /**
     * ADD + 号按钮
     */
    private FrameLayout flAddButton;

    /**
     * 购物车按钮 +  - 的按钮接口
     */
    private OnErrandsClickListener onButtonClickListener;

    public ErrandsAddSubWidget(@NonNull Context context) {
        this(context, null);
    }

    public ErrandsAddSubWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAddSubWidget = this;
        inflate(context, R.layout.view_errands_add_sub_button_layout, this);
        initView();
        initListener();
    }

    private void initListener() {
        flAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the tap is dropped, and the number shown stays as it is
                // either way.
                if (!EmptyUtils.isEmpty(onButtonClickListener)) {
                    onButtonClickListener.add(mAddSubWidget);
                }
            }
        });

        ivSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmptyUtils.isEmpty(onButtonClickListener))
                    onButtonClickListener.sub(mAddSubWidget);
            }
        });
    }

    private void initView() {
        ivSub = (ImageView) findViewById(R.id.iv_sub);
        tvCount = (TextView) findViewById(R.id.tv_count);
        flAddButton = (FrameLayout) findViewById(R.id.fl_add_button);
    }

    /**
     * Only redraws with the current count; neither this nor doSubAction changes count.
     */
    public void doAddAction() {
        notifyDataSetChanged();
    }

    public void doSubAction() {
        notifyDataSetChanged();
    }

    /**
     * 购物车按钮接口回调
     *
     * @param onButtonClickListener onButtonClickListener
     */
    public void setOnButtonClickListener(OnErrandsClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * 设置数量
     *
     * @param count count
     */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged() {
        // Zero and negatives are clamped to 0 and hide the minus icon and the number by making
        // them fully transparent, so both still take space; e.g. setCount(-2) stores 0, hides both
        // and sets the text to 0, while setCount(3) shows both with 3.
        if (count <= 0) {
            count = 0;
            ivSub.setAlpha(0f);
            tvCount.setAlpha(0f);
        } else {
            ivSub.setAlpha(1f);
            tvCount.setAlpha(1f);
        }
        tvCount.setText(String.valueOf(count));
    }

}
