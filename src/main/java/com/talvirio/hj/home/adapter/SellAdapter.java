/*
 * Binds each SellEntity row of the nearby-shop horizontal list built in FoodTypeAdapter, setting
 * only the sell name passed through StrUtils.filterEmpty.
 */
package com.talvirio.hj.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.SellEntity;

import java.util.List;

public  class SellAdapter extends BaseQuickAdapter<SellEntity, BaseViewHolder> {
    public SellAdapter(int layoutResId, @Nullable List<SellEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellEntity item) {

        helper.setText(R.id.tv_sell_vipsell_name, StrUtils.filterEmpty(item.getSellName()));
    }
}
