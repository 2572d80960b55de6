/*
 * Full-screen popup that lists food categories vertically and reports the one the user picks. The
 * constructor inflates the layout, finds the list view, attaches a new adapter, and only then
 * wires the adapter's click callback, because that step uses the adapter. A pick first dismisses
 * the popup and then passes the category bean to the PopClick set through setOnPopClickCallBack.
 * On API 24 and above, both drop-down overloads first shrink the height to the space below the
 * anchor.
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
import com.talvirio.hj.dining.adapter.DiningPopupFoodTypeAdapter;
import com.talvirio.hj.dining.data.resp.RankTermReq_CategoriesBean;

public class TagRankFoodTypePopup extends PopupWindow {

    private RecyclerView rvFoodType;
    private DiningPopupFoodTypeAdapter adapter;
    private PopClick callBack;

    public TagRankFoodTypePopup(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dining_popup_tag_rank_food_type, null, false);
        setContentView(view);
        initView(view);
        initRecycler(context);
        initListener();
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A tap on the root layout that no child consumes closes the popup.
        view.setOnClickListener(view1 -> dismiss());
    }

    private void initRecycler(Context context) {
        rvFoodType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new DiningPopupFoodTypeAdapter();
        rvFoodType.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setCallbacks(bean -> {
            dismiss();
            callBack.popCallBack(bean);
        });
    }

    private void initView(View view) {
        rvFoodType = view.findViewById(R.id.rv_food_type);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height becomes the screen height minus the anchor's visible bottom edge; for
        // example, a 1920-pixel screen with the anchor ending at 400 gives 1520. Below API 24 the
        // MATCH_PARENT height from the constructor stays.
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
        // Same height rule as the one-argument overload; the offsets are passed on but play no
        // part in the height.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public RecyclerView getRvFoodType() {
        return rvFoodType;
    }

    public DiningPopupFoodTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Must be set before the user picks a category, because the adapter callback calls it without
     * a null check.
     */
    public void setOnPopClickCallBack(PopClick callBack) {
        this.callBack = callBack;
    }

    public interface PopClick {
        void popCallBack(RankTermReq_CategoriesBean categoriesBean);
    }
}
