// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a FrameLayout around one content
// view. Pulling the content down past the header height (or autoRefresh) starts a refresh and calls
// the OnRefreshListener; pulling up at the end, or scrolling a list to its end, loads more and calls
// the OnLoadMoreListener. finishRefresh / finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    /**
     * This flag is only stored and never read in this stub, so the content is never dragged past
     * its scroll edges, unlike the library, which allows that over-scroll drag when the flag is
     * on.
     */
    private boolean enableOverScrollDrag;
    private boolean noMoreData;
    private int[] primaryColors;
    private int headerHeight;
    private int footerHeight;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private final int touchSlop;
    private float downY;
    private int dragging; // 1 down, -1 up
    private final RefreshKernel kernel = new Kernel();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
        enableRefresh = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, true);
        if (ta.hasValue(R.styleable.SmartRefreshLayout_srlEnableLoadMore)) {
            manualLoadMore = true;
            enableLoadMore = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, false);
        }
        enableAutoLoadMore = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableAutoLoadMore, true);
        enableOverScrollDrag = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableOverScrollDrag, false);
        if (ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnablePureScrollMode, false)) {
            enableRefresh = false;
            enableLoadMore = false;
            manualLoadMore = true;
        }
        if (ta.hasValue(R.styleable.SmartRefreshLayout_srlPrimaryColor)) {
            int primary = ta.getColor(R.styleable.SmartRefreshLayout_srlPrimaryColor, 0);
            primaryColors = ta.hasValue(R.styleable.SmartRefreshLayout_srlAccentColor)
                    ? new int[]{primary, ta.getColor(R.styleable.SmartRefreshLayout_srlAccentColor, 0)}
                    : new int[]{primary};
        }
        headerHeight = ta.getDimensionPixelSize(R.styleable.SmartRefreshLayout_srlHeaderHeight, (int) (100 * density));
        footerHeight = ta.getDimensionPixelSize(R.styleable.SmartRefreshLayout_srlFooterHeight, (int) (60 * density));
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                initInternal(header, headerHeight, Gravity.TOP);
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                initInternal(footer, footerHeight, Gravity.BOTTOM);
            } else if (content == null) {
                setContent(child);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshInternal)) {
            setContent(child);
        }
    }

    private void setContent(View view) {
        content = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        reachedEnd();
                    }
                }
            });
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView v, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView v, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total && v.canScrollVertically(-1)) {
                        reachedEnd();
                    }
                }
            });
        }
    }

    private void reachedEnd() {
        if (enableAutoLoadMore) {
            startLoadMore();
        }
    }

    private void initInternal(RefreshInternal internal, int height, int gravity) {
        View view = internal.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !(lp instanceof LayoutParams)) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null && lp.height > 0 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            view.setLayoutParams(params);
        } else {
            ((LayoutParams) lp).gravity = gravity;
        }
        if (lp != null && lp.height > 0) {
            height = lp.height;
        }
        view.setVisibility(GONE);
        if (primaryColors != null) {
            internal.setPrimaryColors(primaryColors);
        }
        internal.onInitialized(kernel, height, height * 2);
    }

    // ---- RefreshLayout

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        initInternal(header, headerHeight, Gravity.TOP);
        addView(view);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        View view = footer.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        initInternal(footer, footerHeight, Gravity.BOTTOM);
        addView(view);
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        if (footer != null) {
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = getResources().getColor(colorIds[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    if (header != null) {
                        // The library waits for the number of milliseconds that onFinish returns,
                        // so the header's finish animation can play before it closes; this stub
                        // ignores that value and resets the layout at once.
                        header.onFinish(SmartRefreshLayout.this, success);
                    }
                    resetToNone();
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    if (footer != null) {
                        // As with the header, the delay that the footer's onFinish returns is
                        // ignored here, and the content snaps back at once.
                        footer.onFinish(SmartRefreshLayout.this, success);
                    }
                    resetToNone();
                }
                if (noMoreData) {
                    setNoMoreData(true);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Nullable
    @Override
    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                startLoadMore();
            }
        });
        return true;
    }

    // ---- work

    private void startRefresh() {
        if (state != RefreshState.None && !state.isHeader() || state == RefreshState.Refreshing) {
            return;
        }
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.onReleased(this, headerHeight, headerHeight * 2);
        }
        moveContent(header != null ? headerHeight : 0);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, headerHeight * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(0);
        }
    }

    private void startLoadMore() {
        if (state != RefreshState.None && !state.isFooter() || state == RefreshState.Loading
                || !enableLoadMore || noMoreData) {
            return;
        }
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
            footer.onReleased(this, footerHeight, footerHeight * 2);
        }
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight, footerHeight * 2);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(0);
        }
    }

    private void resetToNone() {
        moveContent(0);
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(GONE);
        }
        setState(RefreshState.None);
    }

    /**
     * The translation is set in one step with no animation, unlike the library, which animates the
     * content and its header or footer to each new offset, both while opening a refresh and when
     * closing it.
     */
    private void moveContent(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    // ---- touch: pull down to refresh, pull up to load more

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(1)) {
                    dragging = -1;
                }
                return dragging != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    onInterceptTouchEvent(ev);
                }
                if (dragging != 0) {
                    drag((ev.getY() - downY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.RefreshReleased);
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.LoadReleased);
                    moveContent(0);
                    startLoadMore();
                } else if (dragging != 0) {
                    resetToNone();
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void drag(float offset) {
        if (dragging > 0) {
            // The pull follows the finger at half speed, as a straight line up to twice the header
            // height, unlike the library, whose pull slows down more and more past the header
            // height.
            offset = Math.max(0, Math.min(offset, headerHeight * 2));
            moveContent(offset);
            setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (header != null) {
                header.getView().setVisibility(VISIBLE);
                header.onMoving(true, offset / headerHeight, (int) offset, headerHeight, headerHeight * 2);
            }
        } else {
            offset = Math.min(0, Math.max(offset, -footerHeight * 2));
            moveContent(offset);
            setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            if (footer != null) {
                footer.getView().setVisibility(VISIBLE);
                footer.onMoving(true, -offset / footerHeight, (int) -offset, footerHeight, footerHeight * 2);
            }
        }
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private class Kernel implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            SmartRefreshLayout.this.setState(state);
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor) {
            // This stub paints the colour as the header or footer view's own background, unlike
            // the library, which stores the colour and draws it behind that area of the layout
            // itself.
            internal.getView().setBackgroundColor(backgroundColor);
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(@NonNull RefreshInternal internal) {
            internal.getView().requestLayout();
            return this;
        }
    }
}
