/*
 * Lists the sort options in a delivery popup and keeps at most one of them checked. selectOne and
 * clearAllSelected set the checked flag on each bean, and bindSortItem turns that flag into a
 * highlight colour. Both mutators finish with a full refresh so every row is redrawn.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.entity.SendPopupTypeBean;

import java.util.List;

/**
 * 配送弹窗排序列表子项
 *
 */

public class SendPopupSortAdapter extends BaseQuickAdapter<SendPopupTypeBean,BaseViewHolder> {


    public SendPopupSortAdapter(@Nullable List<SendPopupTypeBean> data) {
        super(R.layout.send_list_item_sort_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendPopupTypeBean item) {
        bindSortItem(helper, item);
    }

    /**
     * 选中当前项
     */
    public void selectOne(int position) {
        // Walks the whole list so every other item is unchecked; a position outside the list, such
        // as -1, leaves all items unchecked.
        for (int i = 0; i < getData().size(); i++) {
            SendPopupTypeBean bean = getData().get(i);
            if (i == position) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            // setData puts the same bean back at its index; the notifyDataSetChanged below then
            // refreshes every row.
            setData(i, bean);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空所有选中
     */
    public void clearAllSelected() {
        for (int i = 0; i < getData().size(); i++) {
            SendPopupTypeBean bean = getData().get(i);
            bean.setChecked(false);
            setData(i, bean);
        }
        notifyDataSetChanged();
    }

    /**
     * The checked flag is the only thing that picks between the highlight and grey text colours,
     * and both branches set a colour so a reused view is always reset.
     */
    protected void bindSortItem(BaseViewHolder helper, SendPopupTypeBean data) {
        TextView sort_item_name = helper.getView(R.id.sort_item_name);
        helper.setText(R.id.sort_item_name, data.getName());
        if (data.isChecked()) {
            sort_item_name.setTextColor(mContext.getResources().getColor(R.color.color_ffeb5b38));
        } else {
            sort_item_name.setTextColor(mContext.getResources().getColor(R.color.color_777777));
        }
    }
}
