/*
 * A horizontal row of single-line text labels, rebuilt on every setTexts call: a mark string from
 * resources first, then one label per given text.
 */
package com.talvirio.hj.shop.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.hj.R;

import java.util.List;

/**
 * The dishes a comment praised, one label each after a "赞" mark; hidden when there are none.
 */
public class LaudLayout extends LinearLayout {

    public LaudLayout(Context context) {
        this(context, null);
    }

    public LaudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTexts(List<String> texts) {
        // Clearing first keeps repeated calls from stacking labels.
        removeAllViews();
        setVisibility(texts == null || texts.isEmpty() ? GONE : VISIBLE);
        // A null list returns here before any label is added; e.g. ["A", "B"] yields three labels:
        // the mark, then A, then B.
        if (texts == null) return;
        addLabel(getContext().getString(R.string.shop_laud));
        for (String text : texts) {
            addLabel(text);
        }
    }

    private void addLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.shop_text_gray));
        // The right padding spaces the labels apart; size, colour and padding are the same for
        // every label.
        tv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_8), 0);
        tv.setSingleLine();
        addView(tv);
    }
}
