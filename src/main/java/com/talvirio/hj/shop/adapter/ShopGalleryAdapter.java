/*
 * Shows image URLs as a gallery with one image view per URL. When a row is bound, convert passes
 * its URL to the protected bindImage, which has Glide load it with the app's default options into
 * R.id.riv_image.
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

public class ShopGalleryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShopGalleryAdapter(@Nullable List<String> list) {
        super(R.layout.item_shop_info_gallery_imageview, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, String imgUrl){
        ImageView imageView = helper.getView(R.id.riv_image);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(GlideOptionsUtil.getDefaultOptions())
                .into(imageView);
    }
}
