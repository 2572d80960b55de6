/*
 * Lists redeemable goods in the points shop with name, points price, image and redeemed count, and
 * forwards taps on each row's exchange button to the adapter's child-click listener.
 */
package com.talvirio.hj.integral.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp

/**
 * The layout and initial data come from the caller, so the layout must contain every view id bound
 * below.
 */
class IntegralShopAdapter(layoutResId: Int, data: List<IntegralSearchShopResp>?) : BaseQuickAdapter<IntegralSearchShopResp, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: IntegralSearchShopResp) {
        bindShopItem(helper, item)
    }

    protected fun bindShopItem(helper: BaseViewHolder, item: IntegralSearchShopResp) {
        helper.setText(R.id.tv_goodName, item.goodName)
        // Concatenating with an empty string passes the points as text, so the number is shown as
        // digits instead of being taken as a string resource id.
        helper.setText(R.id.tv_exchangeIntegral, "" + item.exchangeIntegral)
        val ivGoodImage = helper.getView<ImageView>(R.id.iv_good_image)
        GlideUtil.into(mContext, StrUtils.filterEmpty(item.goodImg), ivGoodImage, R.drawable.icon_integral_mall_home)

        helper.addOnClickListener(R.id.tv_integral_exchange)
        helper.setText(R.id.tv_redeemed_count, ResUtils.getString(mContext, R.string.str_redeemed_count, item.virtualSalesCount))
    }
}
