// Replacement for FlycoTabLayout (com.flyco.tablayout): shows a count, or a dot, on a MsgView.
package com.flyco.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {
    /** num &lt;= 0: a small dot; otherwise the count ("99+" above 99). */
    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        float density = msgView.getResources().getDisplayMetrics().density;
        msgView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (num <= 0) {
            msgView.setText("");
            lp.width = lp.height = (int) (5 * density);
        } else {
            lp.height = (int) (18 * density);
            lp.width = num < 10 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            msgView.setPadding(num < 10 ? 0 : (int) (6 * density), 0, num < 10 ? 0 : (int) (6 * density), 0);
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        }
        msgView.setLayoutParams(lp);
    }

    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
}
