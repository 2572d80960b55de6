/*
 * Builds the sheet from scratch on each showPopupWindow call: a grey vertical list of 50 dp white
 * rows, one per stored item text, then a cancel row set 8 dp apart. setItemText replaces the
 * stored items and addItemText appends one; a row's click reports its index in that list. The
 * PopupWindow is focusable and outside-touchable on a transparent background, so a touch outside
 * the sheet or the back key closes it too. The context must be an Activity, because the sheet is
 * anchored to its decor view.
 */
package com.alvilia.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A choice sheet at the bottom of the screen: one row per item text, then "取消". A tap on row i
 * reports i to the listener (the listener dismisses the sheet); "取消" closes it.
 */
public class BottomPopupOption {

    private final Context mContext;
    private final List<String> mItems = new ArrayList<>();
    private onPopupWindowItemClickListener mItemClickListener;
    /**
     * Set by each showPopupWindow call and null before the first one, which dismiss checks for.
     */
    private PopupWindow mPopupWindow;

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }

    public BottomPopupOption(Context context) {
        mContext = context;
    }

    public void setItemText(String... items) {
        mItems.clear();
        mItems.addAll(Arrays.asList(items));
    }

    public void addItemText(String item) {
        mItems.add(item);
    }

    public void setItemClickListener(onPopupWindowItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void showPopupWindow() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F2F2F2"));
        for (int i = 0; i < mItems.size(); i++) {
            // A final copy of i for the click listener to capture, so each row reports its own
            // index; the third row, for example, reports 2.
            final int position = i;
            TextView row = row(mItems.get(i));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
            // The 1 px gap lets the grey background show through as a divider between rows.
            lp.bottomMargin = 1;
            content.addView(row, lp);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (8 * density);
        content.addView(cancel, lp);

        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // The decor view only supplies the window; Gravity.BOTTOM with zero offsets puts the sheet
        // at the bottom edge of the screen.
        View anchor = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Does nothing before the first show or after the sheet has closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private TextView row(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }
}
