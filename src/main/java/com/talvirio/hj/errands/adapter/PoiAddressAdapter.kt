/*
 * Lists map points of interest as name and address rows. The first entry's icon tint and title use
 * one color; all other rows use a different pair of colors.
 */
package com.talvirio.hj.errands.adapter

import android.content.res.ColorStateList
import android.support.annotation.RequiresApi
import android.widget.ImageView
import android.widget.TextView

import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.ResUtils
import com.talvirio.hj.R

class PoiAddressAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_address_poi) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        bindPoi(helper, item as PoiInfo?)
    }

    @RequiresApi(21)
    protected fun bindPoi(holder: BaseViewHolder?, info: PoiInfo?) {
        if (holder != null) {
            val titleText = holder.getView<TextView>(R.id.poi_item_text)
            val contentText = holder.getView<TextView>(R.id.poi_item_contetn)
            val iv = holder.getView<ImageView>(R.id.item_poi_iv)

            // the first entry of the list is highlighted
            if (info === mData[0]) {
                // The check uses identity, so only the very object at mData[0] matches; an equal
                // but separate PoiInfo later in the list stays unhighlighted.
                iv.imageTintList = ColorStateList.valueOf(mContext.resources.getColor(R.color.color_ff5d40))
                titleText.setTextColor(ResUtils.getColor(mContext, R.color.color_ff5d40))
            } else {
                iv.imageTintList = ColorStateList.valueOf(mContext.resources.getColor(R.color.color_ff999999))
                titleText.setTextColor(ResUtils.getColor(mContext, R.color.color_ff444655))
            }

            titleText.text = info?.name
            contentText.text = info?.address
        }
    }
}
