/*
 * Shows report images from a list of strings, loading each one into the row's image view with
 * Glide and no extra options. Null entries are skipped without loading anything.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R

class DiningReportPicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dining_list_item_report_image, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        bindPic(holder, item)
    }

    protected fun bindPic(holder: BaseViewHolder?, s: String?) {
        if (holder == null) {
            return
        }
        if (s == null) {
            return
        }
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        // The request is tied to mContext, and loading into the same view again on rebind replaces
        // the earlier request.
        Glide.with(mContext).load(s).into(ivImage)
    }
}
