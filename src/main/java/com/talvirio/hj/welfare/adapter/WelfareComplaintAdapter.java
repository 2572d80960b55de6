/*
 * Binds a list of image strings into rows. For each item, Glide loads the string into the rounded
 * image view. Taps on that image and on the delete icon are registered as child clicks, so the
 * adapter's item-child click listener, set by the owner, decides what happens.
 */
package com.talvirio.hj.welfare.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;

import java.util.List;

public class WelfareComplaintAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public WelfareComplaintAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper,item);

    }

    /**
     * The row layout must contain both riv and iv_delete, since each is looked up by id and given
     * a click registration.
     */
    protected void bindImage(BaseViewHolder helper, String item) {
        RoundedImageView riv = helper.getView(R.id.riv);
        ImageView iv_delete = helper.getView(R.id.iv_delete);

        Glide.with(mContext)
                .load(item)
                .apply(GlideOptionsUtil.diningRecommendOptions())
                .into(riv);
        helper.addOnClickListener(R.id.riv)
                .addOnClickListener(R.id.iv_delete);
    }

}
