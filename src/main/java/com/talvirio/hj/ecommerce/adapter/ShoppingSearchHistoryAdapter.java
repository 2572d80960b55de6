/*
 * Binds one saved mall search term per row and reports taps through an optional listener. On every
 * bind the row's text view is restyled, given vertical margins and filled with the term. Tapping
 * anywhere on the row passes that entry's raw search name to the listener set through
 * setOnViewClickListener.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ViewUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.greendao.entity.SearchMallsHistoryEntity;

import java.util.List;

public class ShoppingSearchHistoryAdapter extends BaseQuickAdapter<SearchMallsHistoryEntity, BaseViewHolder> {

    /**
     * Null until setOnViewClickListener is called; taps are ignored while it is null.
     */
    OnViewClickListener viewClickListener;

    public ShoppingSearchHistoryAdapter(@Nullable List<SearchMallsHistoryEntity> data) {
        super(R.layout.item_shopping_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMallsHistoryEntity item) {
        bindHistory(helper, item);
    }

    protected void bindHistory(BaseViewHolder helper, final SearchMallsHistoryEntity item) {
        TextView tvHint = helper.getView(R.id.text1);
        tvHint.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        tvHint.setTextSize(14);
        ViewUtils.margin(tvHint, 0, 15, 0, 15);
        helper.setText(R.id.text1, StrUtils.filterEmpty(item.getSearchName()));

        // Each bind replaces the row's click listener with one that captures this entry, so a
        // recycled row reports the term it now shows. The listener field is read at tap time, so a
        // listener set after binding still receives taps. The unfiltered name is passed, not the
        // displayed text.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.clickCallBack(item.getSearchName());
                }
            }
        });

    }

    /**
     * 设置搜索记录点击回调
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    public interface OnViewClickListener {
        void clickCallBack(String searchName);
    }

}
