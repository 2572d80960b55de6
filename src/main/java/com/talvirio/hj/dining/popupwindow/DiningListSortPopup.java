/*
 * A focusable PopupWindow that lists sort options in a vertical RecyclerView. Callers fill the
 * public adapter. A tap marks that row, redraws the list, dismisses, and hands the row's
 * DiningSort to the registered listener.
 */
package com.talvirio.hj.dining.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvirio.hj.R;
import com.talvirio.hj.dining.adapter.DiningPopupSortAdapter;
import com.talvirio.hj.dining.data.entity.DiningSort;

/**
 * Sort choices of the restaurant list; a pick selects its row, closes the popup and is reported.
 */
public class DiningListSortPopup extends PopupWindow {

    /**
     * Public so the caller can set its data and selection directly.
     */
    public DiningPopupSortAdapter mAdapter = new DiningPopupSortAdapter();
    private OnSortPopupItemClickListener listener;

    public DiningListSortPopup(Context context, int width) {
        super(context);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside, or the back key, close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dining_popup_list, null, false);
        setContentView(view);
        RecyclerView rv = view.findViewById(R.id.rv_popup);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The selection is stored and the whole list redrawn before dismissing, so the mark is
            // already in place the next time the popup opens.
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
            dismiss();
            if (listener != null) {
                listener.itemClick(mAdapter.getData().get(position));
            }
        });
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    public void setOnSortPopupItemClickListener(OnSortPopupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSortPopupItemClickListener {
        void itemClick(DiningSort sortItem);
    }
}
