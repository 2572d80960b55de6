/*
 * Shows a single-entry popup over the activity window. The click listener dismisses the popup
 * before running the caller's callback, so that callback can open other UI without the popup still
 * showing.
 */
package com.talvirio.hj.found.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvirio.hj.R;

/**
 * The post's "more" menu at the top right; its one entry closes it and runs onReport.
 */
public class ReportPopupWindow extends PopupWindow {

    private final Activity mActivity;

    public ReportPopupWindow(Activity activity, Runnable onReport) {
        super(LayoutInflater.from(activity).inflate(R.layout.layout_report_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        setOutsideTouchable(true);
        // A transparent ColorDrawable gives the popup a background with no visible colour, which
        // outside-touch dismissal relies on.
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.tv_report).setOnClickListener(v -> {
            dismiss();
            onReport.run();
        });
    }

    public void showReportPopupWindow() {
        View anchor = mActivity.getWindow().getDecorView();
        // Anchored to the decor view at top-end, with no horizontal offset and shifted down by the
        // dp_44 dimension in pixels.
        showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, anchor.getResources().getDimensionPixelSize(R.dimen.dp_44));
    }
}
