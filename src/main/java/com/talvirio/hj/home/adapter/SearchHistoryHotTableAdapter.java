/*
 * Binds hot-search keywords into tag-style rows and reports taps on them. bindHotItem styles each
 * row by its jump type (icon, background and text colour), then sets text size, margins and the
 * keyword. It finally attaches a click listener that forwards the jump type, link and keyword to
 * the callback registered through setOnHotItemClickListener.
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
import com.talvirio.hj.home.data.entity.SearchHotEntity;

import java.util.List;

public class SearchHistoryHotTableAdapter extends BaseQuickAdapter {

    /**
     * Read when a tap happens, not when the row is bound, so a listener set later still receives
     * taps. While it is null, taps do nothing.
     */
    OnHotItemClick hotItemClickListener;
    private Context mContext;

    public SearchHistoryHotTableAdapter(int layoutResId, @Nullable List data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHotItem(helper, (SearchHotEntity) item);
    }

    public void setOnHotItemClickListener(OnHotItemClick hotItemClickListener) {
        this.hotItemClickListener = hotItemClickListener;
    }

    /**
     * 绑定item
     *
     * @param helper
     * @param entity
     */
    protected void bindHotItem(BaseViewHolder helper, final SearchHotEntity entity) {
        TextView textView = helper.getView(R.id.text1);
        ImageView imageView = helper.getView(R.id.search_history_hot_icon);
        View view = helper.getView(R.id.search_history_hot_item);
        // Type 1 gets the default background, no icon and the primary text colour. Type 2 adds the
        // mall icon. Type 3 uses the net icon, the yellow background and white text. Any other
        // value changes none of these, leaving the view's current icon, background and colour as
        // they are.
        if (entity.getJumpType() == 1) {
            imageView.setImageResource(0);
            view.setBackgroundResource(R.drawable.search_hot_item_default);
            imageView.setVisibility(View.GONE);
            textView.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        } else if (entity.getJumpType() == 2) {
            imageView.setImageResource(R.mipmap.search_history_hot_icon_mall);
            view.setBackgroundResource(R.drawable.search_hot_item_default);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        } else if (entity.getJumpType() == 3) {
            imageView.setImageResource(R.mipmap.search_history_hot_icon_net);
            view.setBackgroundResource(R.drawable.search_hot_item_yellow);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(ResUtils.getColor(mContext, R.color.white));
        }
        textView.setTextSize(14f);
        ViewUtils.margin(view, 0, 15, 0, 15);
        helper.setText(R.id.text1, StrUtils.filterEmpty(entity.getKeyword()));

        // The listener is reattached on every bind so it captures this row's entity. The callback
        // receives the raw keyword, not the empty-filtered text shown in the row.
        helper.itemView.setOnClickListener(v -> {
            if (hotItemClickListener != null) {
                hotItemClickListener.hotItemClick(entity.getJumpType(), entity.getJumpLink(), entity.getKeyword());
            }
        });

    }

    /**
     * Callback for a tapped hot item: jumpType is the entity's jump type value and jumpUrl is its
     * jump link.
     */
    public interface OnHotItemClick {
        void hotItemClick(int jumpType, String jumpUrl, String keyWord);
    }
}
