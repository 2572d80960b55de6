/*
 * A full-width focusable PopupWindow whose list shows DiningSetInfoItemResp rows from the public
 * adapter. A tap dismisses and passes that row's item to the listener. Unlike the sort popup, it
 * keeps no selected row.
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
import com.talvirio.hj.dining.adapter.DiningPopupGroupCouponAdapter;
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp;

/**
 * The shop's other group coupons, dropped below the title; a pick closes the popup and is reported.
 */
public class GroupCouponPopup extends PopupWindow {

    public DiningPopupGroupCouponAdapter mAdapter = new DiningPopupGroupCouponAdapter();
    private OnCouponPopupItemClickListener listener;

    public GroupCouponPopup(Context context) {
        super(context);
        // Match-parent width with wrap-content height, so the list is as tall as its rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background with outside touch and focus lets outside taps and the back
        // key close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dining_popup_list, null, false);
        setContentView(view);
        RecyclerView rv = view.findViewById(R.id.rv_popup);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Dismissed first, then reported; the item is read by position from the adapter's
            // data, which must still hold it.
            dismiss();
            if (listener != null) {
                listener.itemClick(mAdapter.getData().get(position));
            }
        });
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * Only one listener is kept: a new call replaces it, and with null a tap only closes the
     * popup.
     */
    public void setOnCouponPopupItemClickListener(OnCouponPopupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponPopupItemClickListener {
        void itemClick(DiningSetInfoItemResp setInfo);
    }
}
