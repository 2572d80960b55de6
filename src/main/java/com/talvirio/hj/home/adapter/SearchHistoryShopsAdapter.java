/*
 * Binds saved shop-search history entries using the same view ids as the hot-search rows. Every
 * row is styled like that adapter's type-1 rows: no icon, the default background, the primary text
 * colour, 14sp text and 15-unit top and bottom margins. Only the saved search name is shown, and
 * this adapter adds no click handling.
 */
package com.talvirio.hj.home.adapter;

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
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity;

import java.util.List;

public class SearchHistoryShopsAdapter extends BaseQuickAdapter {

    private Context mContext;

    public SearchHistoryShopsAdapter(int layoutResId, @Nullable List data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHistoryItem(helper, (SearchShopsHistoryEntity) item);
    }

    /**
     * 绑定item
     *
     * @param helper
     * @param entity
     */
    protected void bindHistoryItem(BaseViewHolder helper, final SearchShopsHistoryEntity entity) {

        TextView textView = helper.getView(R.id.text1);
        ImageView imageView = helper.getView(R.id.search_history_hot_icon);
        View view = helper.getView(R.id.search_history_hot_item);
        // Each style is reset on every bind, so a reused row never keeps an icon or background
        // from an earlier item.
        imageView.setImageResource(0);
        view.setBackgroundResource(R.drawable.search_hot_item_default);
        imageView.setVisibility(View.GONE);
        textView.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        textView.setTextSize(14f);
        ViewUtils.margin(view, 0, 15, 0, 15);
        helper.setText(R.id.text1, StrUtils.filterEmpty(entity.getSearchName()));
    }
}
