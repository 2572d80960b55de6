/*
 * Binds each VipSellEntity to a row that shows only the seller name, after StrUtils.filterEmpty.
 */
package com.talvirio.hj.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.VipSellEntity;

import java.util.List;

public class VipSellAdapter extends BaseQuickAdapter<VipSellEntity, BaseViewHolder> {

    public VipSellAdapter(int layoutResId, @Nullable List<VipSellEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipSellEntity item) {
        // The only field bound; other fields of the entity are not shown in the row.
        helper.setText(R.id.tv_sell_vipsell_name, StrUtils.filterEmpty(item.getSellName()));
    }
}
