/*
 * Shows the photos attached to one comment. Each item is an image URL string loaded through Glide
 * with the default options, and the list is filled and clicked from ShopEvaluateAdapter.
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
 * 展示评论画廊图片适配器
 */

public class ShopCommentGalleryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopCommentGalleryAdapter(@Nullable List<String> data) {
        super(R.layout.item_shop_comment_gallery_imageview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindGalleryImage(helper, item);
    }

    /**
     * 绑定图片
     */
    protected void bindGalleryImage(BaseViewHolder helper, String data) {
        ImageView imageView = helper.getView(R.id.riv_image);
        Glide.with(mContext)
                .load(data)
                .apply(GlideOptionsUtil.getDefaultOptions())
                .into(imageView);
    }
}
