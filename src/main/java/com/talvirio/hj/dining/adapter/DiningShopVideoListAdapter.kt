/*
 * Shows a list of shop videos, starting empty, where each row binds only the video's preview
 * picture. The image is loaded into iv_video_pre with Glide, using the same dining recommend
 * options as the image list.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningVideoEntity
import com.talvirio.hj.glide.GlideOptionsUtil

class DiningShopVideoListAdapter : BaseQuickAdapter<DiningVideoEntity, BaseViewHolder>(R.layout.dining_list_item_shop_video_list, arrayListOf()) {

    override fun convert(holder: BaseViewHolder, item: DiningVideoEntity) {

        bindVideoItem(holder, item)
    }


    /**
     * Returns without binding if either the holder or the entity is null.
     */
    protected fun bindVideoItem(holder: BaseViewHolder?, entity: DiningVideoEntity?) {
        if (holder == null) {
            return
        }
        if (entity == null) {
            return
        }

        val ivPic = holder.getView<ImageView>(R.id.iv_video_pre)
        Glide.with(mContext)
                .load(entity.picUrl).apply(GlideOptionsUtil.diningRecommendOptions()).into(ivPic)


    }
}
