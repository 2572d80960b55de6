/*
 * ListView that installs itself as its own scroll listener and forwards events to whatever
 * listener is given to setOnScrollListener. A TextView footer is added before the first adapter is
 * set, and setLoadMoreEnable sets its text and visibility. startLoadMore runs when the list
 * settles with its last row visible or when the footer is tapped. mLoading blocks repeat calls
 * until stopLoadMore or setLoadMoreEnable clears it.
 */
package com.talvirio.hj.home.widgets.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.hj.R;

/**
 * A ListView with header views and a "load more" footer. Reaching the footer while loading more is
 * enabled calls ISmoothListViewListener.onLoadMore once, until stopLoadMore.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    private OnScrollListener mScrollListener;
    private ISmoothListViewListener mListViewListener;
    private TextView mFooterView;
    private boolean mEnableLoadMore;
    private boolean mLoading;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super because the override below only stores the listener; without this line no
        // scroll events would reach this class.
        super.setOnScrollListener(this);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels, so a density of 3.0 gives 36 px top and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setTextColor(0xff999999);
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(v -> startLoadMore());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getFooterViewsCount() == 0) {
            // Added before super.setAdapter, and the count check keeps later adapter swaps from
            // adding a second footer.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * type: "pullType" shows "load more"; "noMorePullType" shows "no more"; "noPullType",
     * "noMoreInvisible" and any other type hide the footer.
     */
    public void setLoadMoreEnable(boolean enable, String type) {
        mEnableLoadMore = enable;
        // Also clears mLoading, so changing the mode ends any pending load.
        mLoading = false;
        if ("pullType".equals(type)) {
            mFooterView.setText(R.string.smooth_list_load_more);
            mFooterView.setVisibility(VISIBLE);
        } else if ("noMorePullType".equals(type)) {
            mFooterView.setText(R.string.smooth_list_no_more);
            mFooterView.setVisibility(VISIBLE);
        } else {
            mFooterView.setVisibility(GONE);
        }
    }

    public void stopLoadMore() {
        mLoading = false;
        // The text resets only while loading more is enabled. The "no more" text from
        // setLoadMoreEnable(false, "noMorePullType") therefore stays.
        if (mEnableLoadMore) {
            mFooterView.setText(R.string.smooth_list_load_more);
        }
    }

    private void startLoadMore() {
        // Returns at once when disabled or already loading, so scrolls and footer taps during a
        // load do not call onLoadMore again.
        if (!mEnableLoadMore || mLoading) {
            return;
        }
        // Set before the listener runs, so a stopLoadMore called synchronously inside onLoadMore
        // is not overwritten.
        mLoading = true;
        mFooterView.setText(R.string.smooth_list_loading);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener without installing it; the list stays the real scroll listener and
        // forwards events to this one.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes headers and the footer. For example, 2 headers, 10 items and 1 footer
        // give a count of 13, so the last visible position must be 12.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Listeners that also implement OnSmoothScrollListener receive this list after each
            // onScroll.
            if (mScrollListener instanceof OnSmoothScrollListener) {
                ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
            }
        }
    }

    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
