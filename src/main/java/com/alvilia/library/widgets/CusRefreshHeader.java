/*
 * A SmartRefreshLayout header that is just a centred text view at least 60 dp high, driven by the
 * layout through the RefreshHeader callbacks. onStateChanged sets the pull, release and refreshing
 * texts; onStartAnimator fades the view in from 30% opacity when the refresh animation starts;
 * onFinish writes the result text and returns delayTime so the layout waits that many ms before
 * closing. The drag and size callbacks are left empty, since the text does not change with the
 * pull distance.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The app's pull-down header: a line telling the refresh state. The "正在刷新" line fades in over
 * setAnimDelayTime ms; "刷新完成" stays setDelayTime ms before the header closes.
 */
public class CusRefreshHeader extends AppCompatTextView implements RefreshHeader {

    /**
     * Length of the fade-in in ms, read each time onStartAnimator runs, so a change takes effect
     * from the next refresh.
     */
    private int animDelayTime = 300;
    /**
     * Returned from onFinish as how long the result text stays before the header closes.
     */
    private int delayTime = 500;

    public CusRefreshHeader(Context context) {
        this(context, null);
    }

    public CusRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setTextColor(Color.parseColor("#666666"));
        setMinHeight((int) (getResources().getDisplayMetrics().density * 60));
    }

    public void setAnimDelayTime(int animDelayTime) {
        this.animDelayTime = animDelayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content instead of stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Colours are optional: the first sets the background and the second the text colour;
        // extra ones are ignored, and an empty call leaves both as they are.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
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
        // Starts at 0.3 alpha rather than 0 so the text stays partly visible; with the default 300
        // ms it reaches full opacity 300 ms later.
        AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1f);
        fadeIn.setDuration(animDelayTime);
        startAnimation(fadeIn);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
        return delayTime;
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
        switch (newState) {
            case PullDownToRefresh:
                setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                setText("正在刷新...");
                break;
            // Other states keep the last text, so the result text set in onFinish stays while the
            // header closes.
            default:
                break;
        }
    }
}
