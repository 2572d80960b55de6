/*
 * Builds, in code, a FrameLayout that stacks a full-size refresh view holding a RecyclerView and,
 * above it, a full-size grey centred text for the empty state. No adapter, layout manager or empty
 * text is set here; callers reach the three views through the getters and set them up there.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A refreshable list (an AppRefreshView around a RecyclerView) with an empty-list text over it,
 * hidden until the screen shows it.
 */
public class AppSimpleListView extends FrameLayout {

    private final AppRefreshView mAppRefreshView;
    private final RecyclerView mRv;
    private final TextView mTvEmpty;

    public AppSimpleListView(Context context) {
        this(context, null);
    }

    public AppSimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAppRefreshView = new AppRefreshView(context);
        mRv = new RecyclerView(context);
        // The RecyclerView becomes the refresh view's content and is given match-parent params so
        // it fills it.
        mAppRefreshView.setContentView(mRv);
        mRv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvEmpty = new TextView(context);
        mTvEmpty.setGravity(Gravity.CENTER);
        mTvEmpty.setTextColor(Color.parseColor("#999999"));
        mTvEmpty.setTextSize(14);
        mTvEmpty.setVisibility(GONE);
        addView(mAppRefreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so when it is visible it draws over the list.
        addView(mTvEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AppRefreshView getmAppRefreshView() {
        return mAppRefreshView;
    }

    public RecyclerView getmRv() {
        return mRv;
    }

    public TextView getmTvEmpty() {
        return mTvEmpty;
    }
}
