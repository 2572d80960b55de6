/*
 * Binds each item, cast to DtoDishItem, to a dish row. Glide loads the image, using a single error
 * drawable as placeholder, fallback and error image. The row also shows the name, the conditions
 * text, the quantity prefixed with "x" and a spanned ¥ unit price.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.data.resp.DtoDishItem
import com.talvirio.hj.shop.utils.SpannableUtils
import java.util.ArrayList

class SeckillFoodListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_seckill_food_info_layout, ArrayList()) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // helper!! and the non-null cast both throw on a null helper or item, and the cast also
        // throws on any other item type.
        bindFoodItem(helper!!, item as DtoDishItem)
    }

    protected fun bindFoodItem(helper: BaseViewHolder, item: DtoDishItem) {
        val avartar: ImageView = helper.getView<ImageView>(R.id.riv_food_avatar)
        // Setting fallback means a null dishImgUrl still shows the error drawable instead of an
        // empty view.
        val options = RequestOptions().placeholder(R.drawable.icon_default_error_image).fallback(R.drawable.icon_default_error_image).error(R.drawable.icon_default_error_image)
        Glide.with(mContext).load(item.dishImgUrl).apply(options).into(avartar)
        helper.setText(R.id.tv_item_name, item.dishesName)
        helper.setText(R.id.tv_standard_palate_departure, item.conditions)
        helper.setText(R.id.tv_item_count, "x" + item.quantity)
        // unitPrice passes through showNoZeroStr, is prefixed with ¥, and is then handed to
        // formatRMBPrice with 12 and 16.
        helper.setText(R.id.tv_item_price, SpannableUtils.formatRMBPrice("¥" + BigDecimalUtils.showNoZeroStr(item.unitPrice), 12, 16))
    }
}
