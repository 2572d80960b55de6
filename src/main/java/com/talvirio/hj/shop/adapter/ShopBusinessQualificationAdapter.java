/*
 * Shows the shop's business licence images as a gallery. Each item is an image URL string, loaded
 * by Glide with GlideOptionsUtil's default options into the item's image view.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;

import java.util.List;

/**
 * 展示商家营业资质画廊图片适配器
 */

public class ShopBusinessQualificationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopBusinessQualificationAdapter(@Nullable List<String> data) {
        super(R.layout.item_shop_business_qualification_gallery_imageview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindQualificationImage(helper, item);
    }

    /**
     * 绑定图片
     */
    protected void bindQualificationImage(BaseViewHolder helper, String data) {
        ImageView imageView = helper.getView(R.id.riv_image);
        Glide.with(mContext)
                .load(data)
                .apply(GlideOptionsUtil.getDefaultOptions())
                .into(imageView);
    }
}
