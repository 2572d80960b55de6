/*
 * Shows suggestion photos in a grid. Each item string is loaded as a rounded image with the
 * default dish icon as placeholder, and the delete icon is registered as a child click target so
 * the host can remove the photo.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SuggestionPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds the same list reference that was passed to the constructor.
     */
    List<String> photoList = new ArrayList<>();

    public SuggestionPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_grid_suggestionphoto, data);
        photoList = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        bindPhoto(baseViewHolder, item);
    }

    protected void bindPhoto(BaseViewHolder baseViewHolder, String item) {
        ImageView imageView = baseViewHolder.getView(R.id.imageView1);
        GlideUtil.loadRoundImage(mContext, item, R.mipmap.icon_default_dish, 2, imageView);
        baseViewHolder.addOnClickListener(R.id.image_delete);
    }
}
