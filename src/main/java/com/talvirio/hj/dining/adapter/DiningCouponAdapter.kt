/*
 * Binds set-meal coupon items into a shop coupon row. Each row shows the name, a selling price and
 * a market price with a ￥ prefix, a validity range, the sales count and the set image, which Glide
 * loads. convert passes each item to bindCoupon, which does nothing when the holder or the item is
 * null.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.shop.utils.TextViewUtils

class DiningCouponAdapter : BaseQuickAdapter<DiningSetInfoItemResp, BaseViewHolder>(R.layout.dining_list_item_shop_coupon_layout, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: DiningSetInfoItemResp?) {
        bindCoupon(holder, item)
    }

    protected fun bindCoupon(holder: BaseViewHolder?,
                             resp: DiningSetInfoItemResp?) {
        if (holder == null) {
            return
        }
        if (resp == null) {
            return
        }
        // The raw market price view goes through TextViewUtils.addAbadonLine on each bind, before
        // its text is set on the next lines.
        TextViewUtils.addAbadonLine(holder.getView(R.id.tv_price_raw))
        holder.setText(R.id.tv_coupon_name, resp.sellSetName)
        holder.setText(R.id.tv_price_sell, "￥ " + BigDecimalUtils.showNoZeroTwoFloorStr(resp.sellSetPrice))
        holder.setText(R.id.tv_price_raw, "￥ " + BigDecimalUtils.showNoZeroTwoFloorStr(resp.sellSetMarketPrice))
        // Each timestamp is turned into text by DateUtils.getDateToString, and the two are joined
        // with "至" into one start-to-end range string.
        holder.setText(R.id.tv_coupon_requirement, DateUtils.getDateToString(resp.sellSetStartTime) + "至" + DateUtils.getDateToString(resp.sellSetEndTime))
        holder.setText(R.id.tv_coupon_sell_count, "销量 ${resp.saleCount}")

        val ivDiningselllist = holder.getView<ImageView>(R.id.iv_diningselllist)
        // The image request is bound to mContext, with diningRecommendOptions applied. Loading
        // into the same view again on rebind replaces any earlier request for that view.
        Glide.with(mContext).load(resp.sellSetUrl)
            .apply(GlideOptionsUtil.diningRecommendOptions()).into(ivDiningselllist)
    }
}
