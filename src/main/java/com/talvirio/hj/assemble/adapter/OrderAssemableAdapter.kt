/*
 * Binds a user's group-buy orders into list rows. Each item is cast to AssemableOrderListResp,
 * which fills the image, name, group size and prices, with the original price struck through. A
 * status label is then coloured by groupbuyStatus: 0 is in progress in orange, 1 is success in
 * green, and any other value is shown in grey as failed and refunded. The row and the detail text
 * both open the order details by orderNo, while the order-detail text opens another page by
 * orderId.
 */
package com.talvirio.hj.assemble.adapter

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.assemble.activity.AssembleOrderDetailsActivity
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity
import com.talvirio.hj.shop.utils.SpannableUtils

class OrderAssemableAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_assemable_orderlist) {

    /**
     * Every item placed in this adapter must be an AssemableOrderListResp, or this cast throws
     * when the row is bound.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        bindOrderItem(holder, item as AssemableOrderListResp)
    }

    protected fun bindOrderItem(holder: BaseViewHolder?, item: AssemableOrderListResp) {
        holder?.let {
            val shopIcon = it.getView<RoundedImageView>(R.id.item_assemable_order_shopicon)
            val shopName = it.getView<TextView>(R.id.item_assemable_order_shopname)
            val shopCount = it.getView<TextView>(R.id.item_assemable_order_shopcount)
            val nowPrice = it.getView<TextView>(R.id.item_assemable_order_nowprice)
            val historyPrice = it.getView<TextView>(R.id.item_assemable_order_historyprice)
            val state = it.getView<TextView>(R.id.item_assemable_order_status)
            val goDetail = it.getView<TextView>(R.id.item_assemable_order_go_detail)
            val goOrderDetail = it.getView<TextView>(R.id.item_assemable_order_go_orderdetail)

            GlideUtil.into(mContext, item.goodsPicUrl, shopIcon, R.drawable.icon_good_price_dishes)

            shopName.text = item.activityName
            shopCount.text = "${item.groupCount}人团"

            nowPrice.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(item.groupbuyPrice))
            historyPrice.text = "原价:¥" + BigDecimalUtils.showNoZeroTwoFloorStr(item.marketPrice)

            // ORing the strike-through flag into both paint and paintFlags is idempotent, so
            // reused rows keep a single strike-through.
            historyPrice.paint.isAntiAlias = true//抗锯齿
            historyPrice.getPaint().setFlags(historyPrice.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            historyPrice.setPaintFlags(historyPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

            // colorRes and stateStr must stay in step with each other. For example, groupbuyStatus
            // 1 gives color_00b143 with the success text, while 5 falls to the else case and gives
            // grey with the refunded text.
            val colorRes: Int =
                    if (item.groupbuyStatus == 0) R.color.color_ffa600
                    else if (item.groupbuyStatus == 1) R.color.color_00b143 else R.color.text_999999
            val stateStr =
                    if (item.groupbuyStatus == 0) "拼团中" else if (item.groupbuyStatus == 1) "拼团成功" else "拼团失败,已退款"
            state.text = stateStr
            state.setTextColor(ContextCompat.getColor(mContext, colorRes))
            // Both the whole row and the detail text open the same order-details page keyed by
            // orderNo.
            it.itemView.setOnClickListener(View.OnClickListener {
               AssembleOrderDetailsActivity.goToPage(mContext,item.orderNo)
            })

            goDetail.setOnClickListener(View.OnClickListener {
                AssembleOrderDetailsActivity.goToPage(mContext,item.orderNo)
            })

            // This link uses orderId and a different activity, unlike the two orderNo links above.
            goOrderDetail.setOnClickListener(View.OnClickListener {
                GroupBuyDetailActivity.goToPage(mContext,item.orderId)
            })
        }
    }


}
