/*
 * Full-screen popup that shows a vertical list of regions and hands the chosen region bean to a
 * registered PopClick. Setup order in the constructor matters: the list view is looked up, then
 * given its layout manager and a new adapter, and only then is the adapter's callback attached.
 * Selecting a row dismisses the popup before the callback runs. For drop-down display on API 24
 * and later, the height is first limited to the screen area below the anchor.
 */
package com.talvirio.hj.dining.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvirio.hj.R;
import com.talvirio.hj.dining.adapter.DiningPopupLocationAdapter;
import com.talvirio.hj.dining.data.resp.RankTermReq_RegionsBean;

public class TagRankLocPopup extends PopupWindow {

    private RecyclerView rvLocationSecond;
    private DiningPopupLocationAdapter adapterSecond;
    private PopClick callBack;

    public TagRankLocPopup(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent drawable leaves the inflated layout as the only visible content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dining_popup_tag_rank_location, null, false);
        setContentView(view);
        initView(view);
        initRecycler(context);
        initListener(view);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // Tapping empty space on the root layout dismisses the popup.
        view.setOnClickListener(view1 -> dismiss());
    }

    private void initRecycler(Context context) {
        rvLocationSecond.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapterSecond = new DiningPopupLocationAdapter();
        rvLocationSecond.setAdapter(adapterSecond);
    }

    /**
     * The adapter callback calls this without checking for null, so it must be registered before
     * any region is tapped.
     */
    public void setOnPopClickCallBack(PopClick callBack) {
        this.callBack = callBack;
    }

    private void initListener(View view) {

        // The popup is dismissed before the listener is told, so the listener sees it already
        // closed.
        adapterSecond.setCallbacks(entity -> {
            dismiss();
            callBack.popCallBack(entity);
        });
    }

    private void initView(View view) {
        rvLocationSecond = view.findViewById(R.id.rv_location_second);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Height equals the display height minus the anchor's visible bottom; with a 2000-pixel
        // display and an anchor ending at 600, the popup is 1400 pixels tall. Older versions keep
        // MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Uses the same height calculation as the single-argument version; xoff and yoff go only
        // to the superclass call.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public RecyclerView getRvLocationSecond() {
        return rvLocationSecond;
    }

    public DiningPopupLocationAdapter getAdapterSecond() {
        return adapterSecond;
    }

    public interface PopClick {
        void popCallBack(RankTermReq_RegionsBean locationBean);
    }
}
