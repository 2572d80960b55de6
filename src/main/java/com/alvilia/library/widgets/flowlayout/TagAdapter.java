/*
 * Holds the data list, the preselected positions and the item listeners. TagFlowLayout registers
 * itself as the data listener, reads the preselected set while building its tag views, and calls
 * onSelected or unSelected as tags change state. setSelectedList and notifyDataChanged both make
 * the layout rebuild every tag.
 */
package com.alvilia.library.widgets.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: one view per item, and the positions selected at the start.
 * Selecting or unselecting a tag reaches the listeners set here.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Positions to check on the next rebuild; getPreCheckedList hands out this same set, not a
     * copy.
     */
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();
    private OnItemSelectListener mOnItemSelectListener;
    private OnItemUnselectListener mOnItemUnselectListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    public interface OnItemSelectListener {
        void onSelect(int position, View view);
    }

    public interface OnItemUnselectListener {
        void unSelected(int position, View view);
    }

    /**
     * Only one data listener is kept; TagFlowLayout.setAdapter sets it, and a second layout given
     * this adapter would take it over.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public void setOnItemUnselectListener(OnItemUnselectListener listener) {
        mOnItemUnselectListener = listener;
    }

    public void setSelectedList(int pos) {
        setSelectedList(new int[]{pos});
    }

    /**
     * Repeated positions collapse into one entry in the set.
     */
    public void setSelectedList(int[] poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // Replaces the whole selection, and null means nothing is preselected; positions with no
        // matching tag are skipped when the layout rebuilds.
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /**
     * Before the adapter is given to a layout there is no listener, so this call does nothing.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Also called during rebuilds for each preselected tag, not only on taps.
     */
    public void onSelected(int position, View view) {
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onSelect(position, view);
        }
    }

    public void unSelected(int position, View view) {
        if (mOnItemUnselectListener != null) {
            mOnItemUnselectListener.unSelected(position, view);
        }
    }
}
