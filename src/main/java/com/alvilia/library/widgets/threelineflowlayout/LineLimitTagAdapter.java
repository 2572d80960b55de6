/*
 * Supplies tag data and a view for each position to LineLimitTagFlowLayout, and keeps the
 * positions to mark checked whenever the layout rebuilds. Changes reach the layout through one
 * registered OnDataChangedListener, which notifyDataChanged calls.
 */
package com.alvilia.library.widgets.threelineflowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a LineLimitTagFlowLayout and the positions selected at the start.
 */
public abstract class LineLimitTagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Holds positions, not items. The layout reads it on each rebuild, and it persists until
     * setSelectedList replaces it.
     */
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();

    public LineLimitTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Replaces rather than merges: a null set clears all preselection. The positions are copied
     * in, so later edits to the caller's set have no effect. Notifying then makes the layout
     * rebuild with the new marks.
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy.
     */
    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        // A null list counts as empty, so the layout builds no tags.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(LineLimitFlowLayout parent, int position, T t);
}
