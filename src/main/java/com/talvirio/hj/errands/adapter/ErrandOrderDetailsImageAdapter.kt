/*
 * Binds each order-detail image URL into the row's image view through GlideUtil, passing a
 * fallback drawable for the load.
 */
package com.talvirio.hj.errands.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil

class ErrandOrderDetailsImageAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_errand_order_image, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items must be String or null; any other item type throws ClassCastException at this
        // cast.
        loadImage(helper, item as String?)
    }

    protected fun loadImage(holder: BaseViewHolder?, s: String?) {
        val img = holder?.getView<ImageView>(R.id.riv_image)
        GlideUtil.into(mContext, StrUtils.filterEmpty(s), img, R.drawable.breakfast_sell_bg)

    }
}
