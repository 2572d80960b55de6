// Replacement for PathLayoutManager (com.wuyr.pathlayoutmanager): lays RecyclerView items out along
// a Path, itemOffset px apart, scrolled along it (looping in scroll mode 2); with auto-select the
// item nearest the middle of the path is snapped there when scrolling stops and reported.
package com.wuyr.pathlayoutmanager;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PathLayoutManager extends RecyclerView.LayoutManager {
    public static final int SCROLL_MODE_NORMAL = 0;
    public static final int SCROLL_MODE_OVERFLOW = 1;
    public static final int SCROLL_MODE_LOOP = 2;

    private final PathMeasure measure;
    private final float length;
    private final int itemOffset;
    private int scrollMode = SCROLL_MODE_NORMAL;
    private int orientation = RecyclerView.VERTICAL;
    private boolean itemDirectionFixed;
    private float[] scaleRatio;
    private boolean autoSelect;
    private OnItemSelectedListener listener;
    private float scroll;
    private RecyclerView recyclerView;
    private int selected = -1;

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }

    public PathLayoutManager(Path path, int itemOffset) {
        this.measure = new PathMeasure(path, false);
        this.length = measure.getLength();
        this.itemOffset = Math.max(1, itemOffset);
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
        requestLayout();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setItemDirectionFixed(boolean fixed) {
        this.itemDirectionFixed = fixed;
    }

    /** pairs of (scale, fraction of the path length); scale 1 where none is given */
    public void setItemScaleRatio(float... ratios) {
        this.scaleRatio = ratios;
        requestLayout();
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
        if (autoSelect && recyclerView != null) {
            snap();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This jumps straight to the item and lays out again, instead of animating the scroll as
     * PathLayoutManager does. The listener hears the position only when it differs from the last
     * one reported.
     */
    public void smoothScrollToPosition(int position) {
        if (getItemCount() == 0) {
            return;
        }
        scroll = position * (float) itemOffset;
        requestLayout();
        if (selected != position) {
            selected = position;
            if (listener != null) {
                listener.onSelected(position);
            }
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float before = scroll;
        scroll = clamp(scroll + d, state.getItemCount());
        layout(recycler, state);
        return (int) (scroll - before);
    }

    /**
     * Only loop mode leaves the scroll unbounded. Overflow mode is clamped to
     * 0..(count-1)*itemOffset just like normal mode, whereas the library lets items run past the
     * ends of the path.
     */
    private float clamp(float value, int count) {
        if (scrollMode == SCROLL_MODE_LOOP) {
            return value;
        }
        return Math.max(0, Math.min(value, Math.max(0, (count - 1) * (float) itemOffset)));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        scroll = clamp(scroll, state.getItemCount());
        layout(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && autoSelect) {
            snap();
        }
    }

    private void snap() {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int position = Math.round(scroll / itemOffset);
        position = ((position % count) + count) % count;
        smoothScrollToPosition(position);
    }

    private void layout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            return;
        }
        float span = length > 0 ? length : getWidth();
        float loop = count * (float) itemOffset;
        float[] point = new float[2];
        float[] tan = new float[2];
        for (int i = 0; i < count; i++) {
            float distance = span / 2 + i * itemOffset - scroll;
            if (scrollMode == SCROLL_MODE_LOOP && loop >= span) {
                distance = ((distance % loop) + loop) % loop;
            }
            if (distance < 0 || distance > span) {
                continue;
            }
            if (length > 0) {
                measure.getPosTan(distance, point, tan);
            } else {
                point[0] = distance;
                point[1] = getHeight() / 2f;
                tan[0] = 1;
                tan[1] = 0;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int left = (int) (point[0] - w / 2f);
            int top = (int) (point[1] - h / 2f);
            layoutDecorated(child, left, top, left + w, top + h);
            child.setRotation(itemDirectionFixed ? 0 : (float) Math.toDegrees(Math.atan2(tan[1], tan[0])));
            float scale = scaleAt(distance / span);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    private float scaleAt(float fraction) {
        if (scaleRatio == null || scaleRatio.length < 2) {
            return 1f;
        }
        float lastScale = 1f;
        float lastAt = 0f;
        for (int i = 0; i + 1 < scaleRatio.length; i += 2) {
            float s = scaleRatio[i];
            float at = scaleRatio[i + 1];
            if (fraction <= at) {
                return at == lastAt ? s : lastScale + (s - lastScale) * (fraction - lastAt) / (at - lastAt);
            }
            lastScale = s;
            lastAt = at;
        }
        return lastAt >= 1f ? lastScale : lastScale + (1f - lastScale) * (fraction - lastAt) / (1f - lastAt);
    }
}
