/*
 * Shows picked photos as rounded thumbnails loaded through GlideUtil, each with its own delete
 * control.
 */
package com.talvirio.hj.errands.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil

class ErrandPhotoAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_errand_photo) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        loadPhoto(helper, item as String?)
    }

    protected fun loadPhoto(holder: BaseViewHolder?, s: String?) {
        if (holder != null) {
            val roundedImageView = holder.getView<RoundedImageView>(R.id.item_errand_photo_img)

            GlideUtil.into(mContext, s, roundedImageView, R.drawable.glide_default_picture)
            // Registers the delete view for child clicks, so taps on it reach the owner's
            // item-child click listener along with this row's position.
            holder.addOnClickListener(R.id.item_errand_photo_delete)
        }
    }

}
