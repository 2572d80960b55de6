/*
 * Shows each commodity type as a rounded picture, with second_default as placeholder and corner
 * value 4, above its name, using the context given at construction for image loading.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.CommodityTypeEntity;

import java.util.List;

public class CommodityTypeAdapter extends BaseQuickAdapter<CommodityTypeEntity, BaseViewHolder> {

    private Context mContext;

    public CommodityTypeAdapter(int layoutResId, @Nullable List<CommodityTypeEntity> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityTypeEntity item) {
        ImageView imageView = helper.getView(R.id.iv_commodity_icon);
        GlideUtil.loadRoundImage(mContext, item.getPicName(), R.drawable.second_default, 4, imageView);
        // The name passes through StrUtils.filterEmpty before display, so an empty or missing name
        // is handled by that helper rather than shown raw.
        helper.setText(R.id.tv_commodity_name, StrUtils.filterEmpty(item.getName()));
    }
}
