/*
 * Binds each open-city entry to a grid cell, showing its name and a shortened phoneticize line.
 * Items are stored as Any and cast to OpenCityResp in convert.
 */
package com.talvirio.hj.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.home.data.entity.OpenCityResp

class HomeOpenCityAdapter : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.item_open_city, arrayListOf()) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindCity(helper, item as OpenCityResp?)
    }

    protected fun bindCity(
        holder: BaseViewHolder?,
        resp: OpenCityResp?
    ) {
        resp?.let { data ->
            val cityNameTV: TextView? = holder?.getView(R.id.tv_city)
            val shortNameTV: TextView? = holder?.getView(R.id.tv_short_name)

            cityNameTV?.text = StrUtils.filterEmpty(data.regionName)

            // The entry whose regionName equals the trailing "more cities" text is drawn in
            // text_999999; every other city uses color_primary.
            cityNameTV?.run {
                setTextColor(ResUtils.getColor(this@HomeOpenCityAdapter.mContext,if (!StrUtils.isEquals("更多城市\n入驻中…", data.regionName)) {R.color.color_primary} else {R.color.text_999999}))
            }

            // An empty phoneticize hides the short-name view with GONE, so the cell shows the name
            // alone.
            if (StrUtils.isEmpty(data.phoneticize)) {
                shortNameTV?.visibility = View.GONE
            } else {
                shortNameTV?.visibility = View.VISIBLE
                // Longer values keep their first 10 characters plus "...": a 14-character value
                // shows 10 characters and then the ellipsis, while a value of exactly 10
                // characters is shown whole.
                if (data.phoneticize.length > 10) {
                    val phoneticize = data.phoneticize.substring(0, 10)
                    shortNameTV?.text =
                        StrUtils.filterEmpty("$phoneticize...")
                } else {
                    shortNameTV?.text = StrUtils.filterEmpty(data.phoneticize)
                }
            }

        }
    }
}
