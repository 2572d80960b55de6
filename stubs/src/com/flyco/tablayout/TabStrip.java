// Replacement for FlycoTabLayout (com.flyco.tablayout): the row of tabs CommonTabLayout and
// SlidingTabLayout share (title, optional icon, indicator bar, badge per tab).
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

class TabStrip extends LinearLayout {
    interface Tapped {
        void onTap(int position);
    }

    final List<FrameLayout> tabs = new ArrayList<>();
    int current;
    int textSelectColor = 0xffffffff;
    int textUnselectColor = 0xaaffffff;
    int indicatorColor = 0xffffffff;
    int indicatorHeight;
    float textSize;
    boolean iconVisible = true;
    boolean spaceEqual = true;
    int tabPadding;
    private final float density;

    TabStrip(Context context, AttributeSet attrs) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlycoTabLayout);
        textSelectColor = ta.getColor(R.styleable.FlycoTabLayout_tl_textSelectColor, textSelectColor);
        textUnselectColor = ta.getColor(R.styleable.FlycoTabLayout_tl_textUnselectColor, textUnselectColor);
        indicatorColor = ta.getColor(R.styleable.FlycoTabLayout_tl_indicator_color, indicatorColor);
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.FlycoTabLayout_tl_indicator_height, (int) (2 * density));
        textSize = ta.getDimension(R.styleable.FlycoTabLayout_tl_textsize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        iconVisible = ta.getBoolean(R.styleable.FlycoTabLayout_tl_iconVisible, true);
        spaceEqual = ta.getBoolean(R.styleable.FlycoTabLayout_tl_tab_space_equal, true);
        tabPadding = ta.getDimensionPixelSize(R.styleable.FlycoTabLayout_tl_tab_padding, (int) (10 * density));
        ta.recycle();
    }

    void setTabs(List<String> titles, List<int[]> icons, final Tapped tapped) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int[] pair = icons == null ? null : icons.get(i);
            if (!iconVisible || pair == null || pair[0] == 0 && pair[1] == 0) {
                icon.setVisibility(GONE);
            }
            icon.setTag(pair);
            column.addView(icon, new LinearLayout.LayoutParams((int) (23 * density), (int) (23 * density)));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setSingleLine();
            column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View indicator = new View(getContext());
            indicator.setBackgroundColor(indicatorColor);
            tab.addView(indicator, new FrameLayout.LayoutParams((int) (20 * density), indicatorHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            msg.setLayoutParams(msgLp);
            tab.addView(msg);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapped.onTap(position);
                }
            });
            LinearLayout.LayoutParams lp = spaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(tab, lp);
            tabs.add(tab);
        }
        if (current >= tabs.size()) {
            current = 0;
        }
        select(current);
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            FrameLayout tab = tabs.get(i);
            LinearLayout column = (LinearLayout) tab.getChildAt(0);
            ImageView icon = (ImageView) column.getChildAt(0);
            int[] pair = (int[]) icon.getTag();
            if (pair != null && (selected ? pair[0] : pair[1]) != 0) {
                icon.setImageResource(selected ? pair[0] : pair[1]);
            }
            TextView title = (TextView) column.getChildAt(1);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setSelected(selected);
            tab.getChildAt(1).setVisibility(selected ? VISIBLE : INVISIBLE);
            tab.setSelected(selected);
        }
    }

    /** The tapped position becomes current and the listener hears of it. */
    void tapped(int position, OnTabSelectListener listener) {
        if (current != position) {
            select(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    TextView titleView(int position) {
        return (TextView) ((LinearLayout) tabs.get(position).getChildAt(0)).getChildAt(1);
    }

    MsgView msgView(int position) {
        if (position < 0 || position >= tabs.size()) {
            return null;
        }
        return (MsgView) tabs.get(position).getChildAt(2);
    }

    void showMsg(int position, int num) {
        UnreadMsgUtils.show(msgView(position), num);
    }

    void hideMsg(int position) {
        MsgView msg = msgView(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }
}
