/*
 * Binds a list of sort options as text rows, colouring the selected option in an accent colour and
 * the rest in grey; setSelectedEntity updates which row is selected.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.FilterSortAllEntity;

import java.util.List;

/**
 * 筛选分类—排序方式
 */
public class FilterSortAllAdapter extends BaseQuickAdapter {

    private Context mContext;
    public FilterSortAllAdapter(int layoutResId,@Nullable List<FilterSortAllEntity> data,Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindSortItem(helper,(FilterSortAllEntity) o);
    }

    /**
     * Marks as selected every row whose value equals the given entity's value, so duplicate values
     * are all selected, and passing null clears all rows. Each row's getValue() must be non-null.
     */
    public void setSelectedEntity(FilterSortAllEntity entity) {
        List<FilterSortAllEntity> list = getData();
        for (FilterSortAllEntity item : list) {
            item.setSelected(entity != null && item.getValue().equals(entity.getValue()));
        }
        notifyDataSetChanged();
    }

    /**
     * The colour is set on every bind because recycled rows keep the previous row's colour.
     */
    protected void bindSortItem(BaseViewHolder helper, FilterSortAllEntity item) {
        TextView textView = helper.getView(R.id.item_entrance_desc);
        helper.setText(R.id.item_entrance_desc, item.getValue());

        if (item.isSelected()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ffeb5b38));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_777777));
        }
    }

}
