/*
 * Shows toasts, either plain or with a custom centred view, and routes every one through show,
 * which cancels the previous toast first, so a new toast replaces the last one instead of queuing
 * behind it. Forms without a context use BaseApplication.getApp(). Custom views come either from
 * boxText, a rounded dark TextView with an optional icon above the text, or from an inflated
 * layout, and showViewCenter wraps them in a short, centred Toast.
 */
package com.alvilia.library.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.library.base.BaseApplication;

/**
 * Toasts; the forms without a context use the application's.
 */
public class ToastUtil {

    /**
     * The last toast shown, shared by all callers and kept so the next show can cancel it.
     */
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        // The application context is passed so the toast holds no reference to an activity.
        show(Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT));
    }

    public static void showToast(String msg) {
        showToast(app(), msg);
    }

    public static void showToastCenter(String msg) {
        Toast t = Toast.makeText(app(), msg, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        show(t);
    }

    /**
     * White text on a dark rounded box in the middle of the screen.
     */
    public static void showTextToastCenter(String msg) {
        showViewCenter(boxText(msg, 0));
    }

    public static void showViewToast(String msg) {
        showViewCenter(boxText(msg, 0));
    }

    public static void showPaySuccessToast(String msg, int iconRes) {
        showViewCenter(boxText(msg, iconRes));
    }

    /**
     * Shows the given layout as the toast.
     */
    public static void showIconAndTextToast(int layoutId) {
        showViewCenter(LayoutInflater.from(app()).inflate(layoutId, null));
    }

    public static void showIconAndTextToastCenter(boolean isCollect) {
        showViewCenter(boxText(isCollect ? "收藏成功" : "已取消收藏", 0));
    }

    public static void showIconAndTextToastCenterForFollow(boolean isFollow) {
        showViewCenter(boxText(isFollow ? "关注成功" : "已取消关注", 0));
    }

    public static void showIconAndTextToastCenterCancelSupport() {
        showViewCenter(boxText("已取消支持", 0));
    }

    private static Context app() {
        return BaseApplication.getApp();
    }

    private static TextView boxText(String msg, int iconRes) {
        Context context = app();
        TextView tv = new TextView(context);
        // 16 dp of padding on every side; half of it separates the icon from the text.
        int pad = DensityUtil.dip2px(16, context);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15);
        tv.setText(msg);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC is 204 of 255, so the box is black at about 80% opacity.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtil.dip2px(8, context));
        tv.setBackground(bg);
        // An iconRes of 0 means no icon; otherwise the drawable sits above the text at its own
        // size.
        if (iconRes != 0) {
            tv.setCompoundDrawablePadding(pad / 2);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        return tv;
    }

    private static void showViewCenter(View view) {
        // A Toast built with new rather than makeText has no view, so setView must run before
        // show.
        Toast t = new Toast(app());
        t.setView(view);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        show(t);
    }

    private static void show(Toast t) {
        if (toast != null) {
            // Cancelling first keeps toasts from piling up when several are shown in quick
            // succession.
            toast.cancel();
        }
        toast = t;
        toast.show();
    }
}
