/*
 * setAdapter and the adapter's onChanged both clear the selection and rebuild. Each item's view is
 * wrapped in a TagView, added in order, checked if the adapter preselects it, and given a click
 * listener that calls doSelect. doSelect enforces the limit and keeps mSelectedView in step with
 * the checked state, telling the adapter through setChildChecked and setChildUnChecked.
 */
package com.alvilia.library.widgets.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.alvilia.httplibrary.R;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of checkable tags from a TagAdapter. A tap selects a tag, up to max_select at a
 * time (-1: any number; 1: the new tap replaces the old). A tap on a selected tag unselects it
 * unless setCanCancelCheck(false).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private int mSelectedMax;
    private boolean mCanCancelCheck = true;
    /**
     * Selected positions; a position is also the child index, because changeAdapter adds one child
     * per item in order.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        // Lowering the limit below the current count unchecks every selected tag, not only the
        // extras: with 3 selected, a new limit of 2 leaves none. A negative count keeps the
        // selection.
        if (mSelectedView.size() > count && count >= 0) {
            for (Integer pos : mSelectedView) {
                setChildUnChecked(pos, (TagView) getChildAt(pos));
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    public void setCanCancelCheck(boolean canCancelCheck) {
        mCanCancelCheck = canCancelCheck;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        HashSet<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The item view takes its drawable state from the container, so state selectors on it
            // follow the container.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // The item's own params, margins included, move to the container, which is what
                // FlowLayout lays out; the item then fills the container.
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tagViewContainer.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            if (preChecked.contains(i)) {
                setChildChecked(i, tagViewContainer);
            }
            // Copied into a final local so each click listener keeps its own position.
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer, position);
                }
            });
        }
        // Recorded only after all children exist; preset positions at or past the child count are
        // skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
            }
        }
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // The one selected tag is unchecked and removed before the new one is checked.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer preIndex = mSelectedView.iterator().next();
                setChildUnChecked(preIndex, (TagView) getChildAt(preIndex));
                mSelectedView.remove(preIndex);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(position, child);
            mSelectedView.add(position);
        } else if (mCanCancelCheck) {
            setChildUnChecked(position, child);
            mSelectedView.remove(position);
        }
    }

    @Override
    public void onChanged() {
        // Selections made by taps are lost; only the adapter's preselected positions come back
        // checked.
        mSelectedView.clear();
        changeAdapter();
    }
}
