/*
 * Lays out a shop album as one list that mixes section headers and entries. Header items show a
 * "图片" or "视频" label. Entry items show a title with a count and a cover image, and video entries
 * also show a play icon. Types are mapped to layouts in init: both header types share one layout
 * and both entry types share another.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.ShopAlbumEntity
import com.talvirio.hj.glide.GlideOptionsUtil

class ShopAlbumAdapter : BaseMultiItemQuickAdapter<ShopAlbumEntity, BaseViewHolder>(arrayListOf()) {

    init {
        // Each itemType that appears in the data needs a layout registered here. Doing it in init
        // means the pairs exist before any row is created.
        addItemType(ShopAlbumEntity.TYPE_HEAD_IMAGE, R.layout.dining_list_header_shop_album)
        addItemType(ShopAlbumEntity.TYPE_HEAD_VIDEO, R.layout.dining_list_header_shop_album)
        addItemType(ShopAlbumEntity.TYPE_ITEM_IMAGE, R.layout.dining_list_item_shop_album)
        addItemType(ShopAlbumEntity.TYPE_ITEM_VIDEO, R.layout.dining_list_item_shop_album)
    }

    override fun convert(helper: BaseViewHolder, item: ShopAlbumEntity) {
        bindAlbumItem(helper, item)
    }

    protected fun bindAlbumItem(holder: BaseViewHolder?, entity: ShopAlbumEntity?) {
        if (entity == null) return
        if (holder == null) return
        var headImageView: ImageView
        // Any itemType not listed below binds nothing.
        when (entity.itemType) {
            ShopAlbumEntity.TYPE_HEAD_IMAGE -> {
                holder.setText(R.id.tv_head, "图片")
            }
            ShopAlbumEntity.TYPE_HEAD_VIDEO -> {
                holder.setText(R.id.tv_head, "视频")
            }
            ShopAlbumEntity.TYPE_ITEM_IMAGE -> {
                // The caption joins title, count and "张": title "环境" with count 12 gives "环境12张".
                holder.setText(R.id.tv_desc, entity.title + entity.count + "张")
                // Images hide the play icon and videos show it, so a recycled row always gets the
                // right state for its type.
                holder.setGone(R.id.iv_play, false)
                headImageView = holder.getView(R.id.iv_pre)
                Glide.with(mContext)
                    .load(entity.headUrl)
                    .apply(GlideOptionsUtil.diningRecommendOptions())
                    .into(headImageView)
            }
            ShopAlbumEntity.TYPE_ITEM_VIDEO -> {
                holder.setText(R.id.tv_desc, entity.title + entity.count + "张")
                holder.setGone(R.id.iv_play, true)
                headImageView = holder.getView(R.id.iv_pre)
                Glide.with(mContext)
                    .load(entity.headUrl)
                    .apply(GlideOptionsUtil.diningRecommendOptions())
                    .into(headImageView)
            }
            else -> {
            }
        }
    }
}
