/*
 * Shows each label as a row containing only its name. Every bind resets the row's icon,
 * background, text colour, text size and margins, so a recycled row keeps no styling from an
 * earlier item. convert casts each item to ErrandLableResp, so the data list must hold only that
 * type. The Context from the constructor is used to look up the text colour.
 */
package com.talvirio.hj.errands.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ViewUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.errands.data.resp.ErrandLableResp;

import java.util.List;

public class ErrandLableAdapter extends BaseQuickAdapter {
    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLabelItem(helper, (ErrandLableResp) item);
    }

    public ErrandLableAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    protected void bindLabelItem(BaseViewHolder holder, ErrandLableResp label) {
        TextView textView = holder.getView(R.id.text1);
        ImageView imageView=holder.getView(R.id.search_history_hot_icon);
        View layoutView=holder.getView(R.id.search_history_hot_item);
        // Resource id 0 clears any image left on a reused row; the icon is then hidden on the next
        // lines anyway.
        imageView.setImageResource(0);
        layoutView.setBackgroundResource(R.drawable.search_hot_item_default);
        imageView.setVisibility(View.GONE);
        textView.setTextColor(ResUtils.getColor(mContext,R.color.color_primary));
        textView.setTextSize(14);
        ViewUtils.margin(layoutView,0,15,0,15);
        // filterEmpty keeps a missing label name from being passed straight to the text view.
        holder.setText(R.id.text1,StrUtils.filterEmpty(label.getLabelName()));
    }
}
