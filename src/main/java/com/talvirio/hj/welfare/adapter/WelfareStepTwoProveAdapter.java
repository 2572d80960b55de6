/*
 * Works like the Pic row binding but over ProvePic items. convert passes each item to bindProve,
 * which loads its applypic string through Glide with the options from
 * GlideOptionsUtil.diningRecommendOptions(). Clicks on imageview and image_delete go to the
 * adapter's item-child click listener.
 */
package com.talvirio.hj.welfare.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.welfare.data.daoentry.ProvePic;

import java.util.List;

public class WelfareStepTwoProveAdapter extends BaseQuickAdapter<ProvePic, BaseViewHolder> {

    public WelfareStepTwoProveAdapter(int layoutResId, @Nullable List<ProvePic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvePic item) {
        bindProve(helper,item);
    }

    protected void bindProve(BaseViewHolder helper, ProvePic item) {
        ImageView mIv = helper.getView(R.id.imageview);

        Glide.with(mContext)
                .load(item.getApplypic())
                .apply(GlideOptionsUtil.diningRecommendOptions())
                .into(mIv);
        // Registration happens on every bind, so recycled rows keep forwarding clicks for
        // whichever item they now show. The listener receives the position to tell items apart.
        helper.addOnClickListener(R.id.image_delete)
                .addOnClickListener(R.id.imageview);
    }
}
