/*
 * Shows num identical dot views inflated from the little_red_spot_view layout. setDatas stores the
 * count and the context used for the dp margin, then rebuilds every child. A rebuild first removes
 * the old children, so repeated calls never stack dots.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alvilia.library.utils.DensityUtil;
import com.talvirio.hj.R;

public class LittleRedSpotListView extends RadioGroup {
    private Context mContext;
    private int num;
    private LayoutInflater layoutInflater;

    public void setDatas(int num, Context context) {
        this.num = num;
        this.mContext = context;
        notifyDataSetChanged();
    }

    public LittleRedSpotListView(Context context) {
        super(context);
    }

    public LittleRedSpotListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyDataSetChanged() {
        this.removeAllViews();
        // Zero leaves the group empty and skips the margin calculation, which needs the mContext
        // set by setDatas.
        if (num == 0) {
            return;
        }
        // One params object is shared by every child, and each child gets a 3 dp right margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int count = num;//listview中数据的总个数
        for (int i = 0; i < count; i++) {
            View v = getView(i);
            if (v == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(3, mContext), 0);
            this.addView(v, i, layoutParams);
        }
    }

    private View getView(int i) {
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(getContext());
        View inflate = layoutInflater.inflate(R.layout.little_red_spot_view, null, false);
        // Each child's id is its index, from 0 to num minus 1.
        inflate.setId(i);
        return inflate;
    }
}
