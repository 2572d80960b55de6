package com.talvirio.hj.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talvirio.hj.R;

/**
 * Empty views for lists with nothing to show: a full-page one and a short one for lists inside a
 * page.
 */
public class EmptyViewUtils {

    public static View getCommonEmptyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.empty_view_common, null);
    }

    public static View getShortEmptyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.empty_view_short, null);
    }
}
