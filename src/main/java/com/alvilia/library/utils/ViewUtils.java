package com.alvilia.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * The action bar layout with the content layout added under it: the action bar layout's root
     * (a vertical LinearLayout) holds both.
     */
    public static View createActionBar(Activity activity, int actionBarLayoutId, int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = (ViewGroup) inflater.inflate(actionBarLayoutId, null);
        inflater.inflate(contentLayoutId, parent, true);
        return parent;
    }

    public static View createView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * True for a click less than 500 ms after the previous one.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * Sets the view's margins, in dp.
     */
    public static void margin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            Context context = view.getContext();
            ((ViewGroup.MarginLayoutParams) lp).setMargins(DensityUtil.dip2px(left, context),
                    DensityUtil.dip2px(top, context), DensityUtil.dip2px(right, context),
                    DensityUtil.dip2px(bottom, context));
            view.setLayoutParams(lp);
        }
    }

    /**
     * A label for a flow layout: the layout inflated, its text view showing text, on the given
     * background drawable when not 0.
     */
    public static View addFlowLabel(String text, Context context, int layoutId, int textViewId, int backgroundRes) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView tv = view.findViewById(textViewId);
        tv.setText(text);
        if (backgroundRes != 0) {
            tv.setBackgroundResource(backgroundRes);
        }
        return view;
    }
}
