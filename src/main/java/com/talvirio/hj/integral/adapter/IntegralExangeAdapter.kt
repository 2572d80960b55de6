/*
 * Fills item_exchange_record rows with exchange records through the quick adapter base class,
 * whose convert callback delegates each row to bindExchangeRecord. The binding runs in two stages.
 * First the order status sets the row background, the selected flag of the text views and the used
 * or expired badge. Then the good name, the formatted exchange and deadline dates, the address and
 * the spent points are written.
 */
package com.talvirio.hj.integral.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp

/**
 * The backing list is an empty ArrayList at construction, so the list stays blank until records
 * are supplied through the base class.
 */
class IntegralExangeAdapter : BaseQuickAdapter<ExchangeRecordResp, BaseViewHolder>(R.layout.item_exchange_record, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: ExchangeRecordResp) {
        bindExchangeRecord(helper, item)
    }

    /**
     * 绑定兑换流水记录数据项
     */
    protected fun bindExchangeRecord(helper: BaseViewHolder, item: ExchangeRecordResp) {
        val tvGoodName = helper.getView<TextView>(R.id.tv_goodName)
        val tvExchangeTime = helper.getView<TextView>(R.id.tv_exchangeTime)
        val tvValidEndTime = helper.getView<TextView>(R.id.tv_validEndTime)
        val tvUseAddress = helper.getView<TextView>(R.id.tv_useAddress)
        val tvExchangeIntegralCount = helper.getView<TextView>(R.id.tv_exchangeIntegral)
        val tvExchangeIntegral = helper.getView<TextView>(R.id.tv_exchange_integral)
        val tvQRCode = helper.getView<TextView>(R.id.tv_QR_code)
        val ivUsed = helper.getView<ImageView>(R.id.iv_used)
        val llExchangeBg = helper.getView<LinearLayout>(R.id.ll_exchange_bg)

        // Status 1 gets the selected background, unselected text and no badge. Statuses 2 and 3
        // share the unselected background and selected text, with a used badge for 2 and an
        // expired badge for 3. Any other value skips all three branches and leaves the recycled
        // views as a previous row set them.
        if (item.orderStatus == 1) {
            llExchangeBg.background = ResUtils.getDrawable(mContext, R.drawable.icon_exchange_bg_select)
            tvGoodName.isSelected = false
            tvExchangeTime.isSelected = false
            tvValidEndTime.isSelected = false
            tvUseAddress.isSelected = false
            tvExchangeIntegralCount.isSelected = false
            tvExchangeIntegral.isSelected = false
            tvQRCode.isSelected = false
            tvQRCode.isSelected = false
            tvQRCode.isSelected = false
            tvQRCode.isSelected = false
            ivUsed.visibility = View.GONE
        } else if (item.orderStatus == 2) {
            llExchangeBg.background = ResUtils.getDrawable(mContext, R.drawable.icon_exchange_bg_unselect)
            tvGoodName.isSelected = true
            tvExchangeTime.isSelected = true
            tvValidEndTime.isSelected = true
            tvUseAddress.isSelected = true
            tvExchangeIntegralCount.isSelected = true
            tvExchangeIntegral.isSelected = true
            tvQRCode.isSelected = true
            // The badge visibility is set again on every status 2 or 3 bind because a reused
            // holder may still hold GONE from a status 1 row.
            ivUsed.visibility = View.VISIBLE
            ivUsed.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_used))
        } else if (item.orderStatus == 3) {
            llExchangeBg.background = ResUtils.getDrawable(mContext, R.drawable.icon_exchange_bg_unselect)
            tvGoodName.isSelected = true
            tvExchangeTime.isSelected = true
            tvValidEndTime.isSelected = true
            tvUseAddress.isSelected = true
            tvExchangeIntegralCount.isSelected = true
            tvExchangeIntegral.isSelected = true
            tvQRCode.isSelected = true
            ivUsed.visibility = View.VISIBLE
            ivUsed.setImageDrawable(ResUtils.getDrawable(mContext, R.drawable.icon_expired))
        }

        tvGoodName.text = StrUtils.filterEmpty(item.goodName)
        // getDateTo converts each time value before it is placed into its format string.
        tvExchangeTime.text = ResUtils.getString(mContext, R.string.str_redemption_date, DateUtils.getDateTo(item.exchangeTime))
        tvValidEndTime.text = ResUtils.getString(mContext, R.string.str_deadline, DateUtils.getDateTo(item.validEndTime))
        tvUseAddress.text = ResUtils.getString(mContext, R.string.str_redemption_address, StrUtils.filterEmpty(item.useAddress))
        // A record with exchangeIntegral 50 shows "-50". The integral label and QR code view
        // receive only their selected state in this method.
        tvExchangeIntegralCount.text = "-" + item.exchangeIntegral

    }
}
