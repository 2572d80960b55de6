/*
 * The refresh layout drives the footer through RefreshFooter callbacks: onStateChanged shows the
 * pull, release and loading lines, and onFinish shows the result. Once setNoMoreData(true) sets
 * the flag, both callbacks leave the no-more line in place, and the other callbacks do nothing.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The pull-up footer of a list: a line telling the loading state, or that there is no more.
 * setTextColor gives white text for a coloured background, setTextColorText999 grey.
 */
public class PostLoadMoreFooter extends AppCompatTextView implements RefreshFooter {

    /**
     * Set only by setNoMoreData; while it is true, onStateChanged and onFinish cannot replace the
     * text.
     */
    private boolean noMoreData;

    public PostLoadMoreFooter(Context context) {
        this(context, null);
    }

    public PostLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setTextColor(Color.parseColor("#666666"));
        // 50dp converted to pixels with the display density, for example 100px at density 2.
        setMinHeight((int) (getResources().getDisplayMetrics().density * 50));
    }

    public void setTextColor() {
        setTextColor(Color.WHITE);
    }

    public void setTextColorText999() {
        setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Clearing the flag leaves the no-more text on screen until the next state change or
        // finish rewrites it.
        if (noMoreData) {
            setText("没有更多了");
        }
        // Returning true tells the refresh layout that this footer shows the no-more state itself.
        return true;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style: the footer moves along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            // The success or failure line shows only while more data may follow.
            setText(success ? "加载完成" : "加载失败");
        }
        // The returned 0 is the delay, in milliseconds, that the refresh layout waits before
        // closing the footer.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        // Any other state keeps whatever text is already showing.
        switch (newState) {
            case PullUpToLoad:
                setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                setText("正在加载...");
                break;
            default:
                break;
        }
    }
}
