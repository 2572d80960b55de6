/*
 * Shows shop photos and dish photos in a list that starts empty. Each item's type decides whether
 * the bottom bar with name and price is shown, and then the item's image URL is loaded with Glide.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningImageEntity
import com.talvirio.hj.glide.GlideOptionsUtil

class DiningShopImageListAdapter : BaseQuickAdapter<DiningImageEntity, BaseViewHolder>(R.layout.dining_list_item_shop_image_list, arrayListOf()) {
    companion object {
        /**
         * Values for DiningImageEntity.type. Only the dish type reveals the name and price bar.
         * The shop image type and the video type, which bindImageItem does not list separately,
         * both fall to the hidden-bar case.
         */
        const val TYPE_IMAGE_CHILD_SHOP = 201
        const val TYPE_IMAGE_CHILD_DISH = 202
        const val TYPE_VIDEO_CHILD_SHOP = 203
    }

    override fun convert(holder: BaseViewHolder, item: DiningImageEntity) {
        bindImageItem(holder, item)
    }


    protected fun bindImageItem(holder: BaseViewHolder?, entity: DiningImageEntity?) {
        if (holder == null) {
            return
        }
        if (entity == null) {
            return
        }
        // In this holder, setGone's second argument is the visible flag: true shows
        // rl_bottom_container, false makes it GONE.
        when (entity.type) {
            TYPE_IMAGE_CHILD_SHOP ->
                //图片
                holder.setGone(R.id.rl_bottom_container, false)
            TYPE_IMAGE_CHILD_DISH -> {
                //菜品图片

                holder.setGone(R.id.rl_bottom_container, true)

                holder.setText(R.id.tv_name, entity.name)//名称

                // The price is appended after the currency sign as it stands, with no formatting.
                holder.setText(R.id.tv_price, "￥" + entity.price)//价格
            }
            else -> {
                holder.setGone(R.id.rl_bottom_container, false)
            }
        }
        val ivPic = holder.getView<ImageView>(R.id.iv_image)
        // The image loads for every type, including ones with no matching branch.
        Glide.with(mContext).load(entity.imgUrl).apply(GlideOptionsUtil.diningRecommendOptions()).into(ivPic)


    }

}
