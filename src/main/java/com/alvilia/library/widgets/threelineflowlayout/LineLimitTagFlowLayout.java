/*
 * Builds one TagView container per adapter position, keeps the selected positions in a set, and
 * rebuilds all children when the adapter reports a change. setAdapter registers this layout as the
 * adapter's listener and clears the selection. Each rebuild then reapplies the adapter's
 * preselected positions. A tap runs doSelect first and the external listener second.
 */
package com.alvilia.library.widgets.threelineflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alvilia.library.widgets.flowlayout.TagView;

import java.util.HashSet;
import java.util.Set;

/**
 * Checkable tags in at most setLineLimit lines. A tap selects the tag (up to setMaxSelectCount,
 * -1: any number) or, if setCanCancelCheck(true), unselects a selected one; then the
 * OnTagClickListener hears of it and getSelectedList already holds the change.
 */
public class LineLimitTagFlowLayout extends LineLimitFlowLayout implements LineLimitTagAdapter.OnDataChangedListener {

    private LineLimitTagAdapter mTagAdapter;
    /**
     * Both -1 and 0 mean no cap, because doSelect only enforces values above zero.
     */
    private int mSelectedMax = -1;
    private boolean mCanCancelCheck = true;
    /**
     * Positions currently checked. It is cleared before each rebuild so that it matches only the
     * freshly made containers.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, LineLimitFlowLayout parent);
    }

    public LineLimitTagFlowLayout(Context context) {
        this(context, null);
    }

    public LineLimitTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLimitTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Children exist only after this call, because changeAdapter creates them. The adapter must be
     * non-null since it is dereferenced at once.
     */
    public void setAdapter(LineLimitTagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public LineLimitTagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setCanCancelCheck(boolean canCancelCheck) {
        mCanCancelCheck = canCancelCheck;
    }

    /**
     * Returns a copy, so callers cannot change the layout's selection through it.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Each rebuild starts from an empty layout, dropping the old containers and their click
        // handlers.
        removeAllViews();
        HashSet<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            // The tag view takes its container's states, so its own selectors react to
            // TagView.setChecked.
            tagView.setDuplicateParentStateEnabled(true);
            // The tag's own params size the container, or wrap_content margins are used if it has
            // none. The tag itself is then set to fill the container.
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                container.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            // Preselected positions are marked without the max-count check. Example: with max 2
            // and preselected {0,1,2}, three tags start checked, and a tap on an unchecked tag is
            // then refused.
            if (preChecked.contains(i)) {
                container.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the listener runs, so the listener already sees
                    // the new state in getSelectedList.
                    doSelect(container, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(container, position, LineLimitTagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // With max 3 and 3 already selected, a tap on an unchecked tag returns here with
            // nothing changed. The click listener is still called afterwards.
            if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            child.setChecked(true);
            mSelectedView.add(position);
        } else if (mCanCancelCheck) {
            child.setChecked(false);
            mSelectedView.remove(position);
        }
    }

    @Override
    public void onChanged() {
        // Reached through notifyDataChanged. The selection is rebuilt from the adapter's
        // preselected set, so taps made since the last rebuild are lost.
        mSelectedView.clear();
        changeAdapter();
    }
}
