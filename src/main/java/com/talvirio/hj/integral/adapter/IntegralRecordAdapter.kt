/*
 * Shows one points-history entry per item_integral_record row, with an icon, a source label, an
 * optional order line, a date and a signed amount. convert takes a nullable holder and item and
 * hands both to bindIntegralRecord. That method returns at once without a holder, and without an
 * item it only resets the amount colour. The item's source code picks the icon and label and
 * decides whether the amount counts as earned or spent.
 */
package com.talvirio.hj.integral.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.talvirio.hj.R
import com.talvirio.hj.integral.data.resp.IntegralInfoResultResp

class IntegralRecordAdapter : BaseQuickAdapter<IntegralInfoResultResp, BaseViewHolder>(R.layout.item_integral_record, ArrayList()) {

    override fun convert(holder: BaseViewHolder?, item: IntegralInfoResultResp?) {
        bindIntegralRecord(holder, item)
    }

    /**
     * 绑定积分记录数据
     */
    protected fun bindIntegralRecord(holder: BaseViewHolder?, item: IntegralInfoResultResp?) {
        if (holder == null) return
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tvSource = holder.getView<TextView>(R.id.tv_source)
        val tvIntroduce = holder.getView<TextView>(R.id.tv_introduce)
        val tvCreateTime = holder.getView<TextView>(R.id.tv_createTime)
        val tvIntegralCount = holder.getView<TextView>(R.id.tv_integralCount)
        // The amount colour is reset before the source is checked because only source 21 switches
        // it to grey. Without this reset, a recycled row from a spend entry would keep the grey
        // colour on an earned entry.
        tvIntegralCount.setTextColor(ResUtils.getColor(mContext, R.color.color_fff543e))
        if (item != null) {
            tvCreateTime.text = DateUtils.getDateToYY(item.createTime)
            // Every entry is first written as an earning, so integralCount 30 shows "+30". Source
            // 21 later overwrites this with "-30".
            tvIntegralCount.text = "+" + item.integralCount
            // Sources 11 and 15 hide the introduce line. Sources 12 to 14 show it as the order id
            // label followed by item.orderId. Source 21 hides it and marks the amount as spent. An
            // unlisted source runs no branch, so the icon, label and introduce line keep what the
            // holder showed before.
            when (item.source) {
                11 -> {//签到
                    ivType.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_integral_record_sign))
                    tvSource.text = ResUtils.getString(mContext, R.string.str_sign)
                    tvIntroduce.visibility = View.GONE
                }
                12 -> {//堂食
                    ivType.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_tangshi_type))
                    tvSource.text = ResUtils.getString(mContext, R.string.str_dine)
                    tvIntroduce.text = ResUtils.getString(mContext, R.string.str_orderID) + item.orderId
                    tvIntroduce.visibility = View.VISIBLE
                }
                13 -> {//外卖
                    ivType.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_takeaway))
                    tvSource.text = ResUtils.getString(mContext, R.string.str_take_away)
                    tvIntroduce.text = ResUtils.getString(mContext, R.string.str_orderID) + item.orderId
                    tvIntroduce.visibility = View.VISIBLE
                }
                14 -> {//到店买单
                    ivType.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_group_buy))
                    tvSource.text = ResUtils.getString(mContext, R.string.str_dine_in_shop)
                    tvIntroduce.text = ResUtils.getString(mContext, R.string.str_orderID) + item.orderId
                    tvIntroduce.visibility = View.VISIBLE
                }
                15 -> {//平台赠送
                    ivType.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_platform_gift))
                    tvSource.text = ResUtils.getString(mContext, R.string.str_platform_presentation)
                    tvIntroduce.visibility = View.GONE
                }
                21 -> {//积分兑换
                    ivType.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_integral_exchange))
                    tvSource.text = ResUtils.getString(mContext, R.string.str_integral_exchange)
                    tvIntroduce.visibility = View.GONE
                    tvIntegralCount.text = "-" + item.integralCount
                    tvIntegralCount.setTextColor(ResUtils.getColor(mContext, R.color.color_b9b9b9))
                }
            }
        }
    }
}
