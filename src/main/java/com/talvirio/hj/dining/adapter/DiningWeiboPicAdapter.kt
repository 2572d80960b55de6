/*
 * Shows one picture per DiningWeiboPicEntity by loading its completeUrl into iv_image with Glide
 * and the diningRecommendOptions request options.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningWeiboPicEntity
import com.talvirio.hj.glide.GlideOptionsUtil

class DiningWeiboPicAdapter: BaseQuickAdapter<DiningWeiboPicEntity, BaseViewHolder>(R.layout.dining_list_item_weibo_image, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: DiningWeiboPicEntity) {
        bindWeiboPic(helper, item)
    }

    protected fun bindWeiboPic(holder: BaseViewHolder?, entity: DiningWeiboPicEntity?) {
        // With a missing holder or entity, binding stops and the recycled image view keeps what it
        // last showed.
        if (holder == null) return
        if (entity == null) return
        val imageView:ImageView = holder.getView(R.id.iv_image)
        Glide.with(mContext)
            .load(entity.completeUrl)
            .apply(GlideOptionsUtil.diningRecommendOptions())
            .into(imageView)
    }
}
