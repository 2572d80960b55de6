// Replacement for FlexboxLayoutManager (com.google.android.flexbox) for the support RecyclerView:
// items flow in rows left to right, wrapping to a new row when the width is used up (one row with
// NOWRAP); each row is placed by justifyContent; the rows scroll vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollY;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        this.flexDirection = flexDirection;
        this.flexWrap = flexWrap;
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // These are plain RecyclerView.LayoutParams, unlike the library's own
        // FlexboxLayoutManager.LayoutParams, so per-item flex settings such as flexGrow do not
        // exist here and items keep their measured widths.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // flexDirection is stored but never read during layout: items always fill rows left to
        // right and scroll vertically, unlike the library, where COLUMN makes the main axis
        // vertical and the REVERSE values reverse it; WRAP_REVERSE also wraps like WRAP here.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = itemWidth(child);
            if (!row.isEmpty() && flexWrap != FlexWrap.NOWRAP && rowWidth + w > width) {
                placeRow(row, rowWidth, width, top - scrollY, rowHeight);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(child);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, itemHeight(child));
        }
        if (!row.isEmpty()) {
            placeRow(row, rowWidth, width, top - scrollY, rowHeight);
            top += rowHeight;
        }
        contentHeight = top + getPaddingBottom();
        int max = Math.max(0, contentHeight - getHeight());
        if (scrollY > max) {
            int back = scrollY - max;
            scrollY = max;
            offsetChildrenVertical(back);
        }
    }

    private int itemWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int itemHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private void placeRow(List<View> row, int rowWidth, int width, int top, int rowHeight) {
        int free = Math.max(0, width - rowWidth);
        float gap = 0;
        float x = getPaddingLeft();
        switch (justifyContent) {
            case JustifyContent.FLEX_END:
                x += free;
                break;
            case JustifyContent.CENTER:
                x += free / 2f;
                break;
            case JustifyContent.SPACE_BETWEEN:
                gap = row.size() > 1 ? free / (float) (row.size() - 1) : 0;
                break;
            case JustifyContent.SPACE_AROUND:
                gap = free / (float) row.size();
                x += gap / 2;
                break;
            default:
                break;
        }
        for (View child : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = (int) x + lp.leftMargin;
            int t = top + lp.topMargin;
            layoutDecorated(child, left, t, left + getDecoratedMeasuredWidth(child), t + getDecoratedMeasuredHeight(child));
            x += itemWidth(child) + gap;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(scrollY + dy, max));
        int moved = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
