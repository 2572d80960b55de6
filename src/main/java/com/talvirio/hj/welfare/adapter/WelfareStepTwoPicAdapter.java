/*
 * Shows Pic entries as image rows. convert hands each item to bindPic, which loads the item's
 * applypic string with Glide into the imageview view. It also registers that view and image_delete
 * as child clicks, leaving the response to the adapter's item-child click listener.
 */
package com.talvirio.hj.welfare.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.welfare.data.daoentry.Pic;

import java.util.List;

public class WelfareStepTwoPicAdapter extends BaseQuickAdapter<Pic, BaseViewHolder> {

    public WelfareStepTwoPicAdapter(int layoutResId, @Nullable List<Pic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pic item) {
        bindPic(helper,item);
    }

    /**
     * Only getApplypic is read from the item, so a null item would throw here before any image
     * loads.
     */
    protected void bindPic(BaseViewHolder helper, Pic item) {
        ImageView mIv = helper.getView(R.id.imageview);

        Glide.with(mContext)
                .load(item.getApplypic())
                .apply(GlideOptionsUtil.diningRecommendOptions())
                .into(mIv);
        helper.addOnClickListener(R.id.image_delete)
                .addOnClickListener(R.id.imageview);
    }
}
