package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideOptionsUtil

/**
 * Pictures of a coupon's dishes; a tap on a picture (rl_image) goes to the item-child listener.
 */
class DiningConponFoodImageAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, mutableListOf()) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        Glide.with(mContext).load(item).apply(GlideOptionsUtil.diningRecommendOptions()).into(holder.getView<ImageView>(R.id.iv_head))
        holder.addOnClickListener(R.id.rl_image)
    }
}
