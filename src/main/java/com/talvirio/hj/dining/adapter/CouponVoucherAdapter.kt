/*
 * Binds voucher items into a voucher list row: name, price and payment-rule text, then the
 * selected flag on many views to show whether the voucher is chosen, usable or unusable. convert
 * passes each row to bindVoucher, which binds nothing when the holder or the item is null. Taps on
 * the usage-record and seller-detail views are registered on the holder, so they reach the
 * adapter's child click listener and not a listener in this class. Voucher type 0 hides the lower
 * block and the dash line.
 */
package com.talvirio.hj.dining.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.mine.data.resp.VoucherListResp

class CouponVoucherAdapter :
    BaseQuickAdapter<VoucherListResp, BaseViewHolder>(R.layout.item_voucher_list, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: VoucherListResp?) {
        bindVoucher(holder, item)
    }

    protected fun bindVoucher(holder: BaseViewHolder?,
                              resp: VoucherListResp?) {
        if (holder == null || resp == null) {
            return
        }
        val tvVoucherType = holder.getView<TextView>(R.id.tv_voucher_type)
        tvVoucherType.text = StrUtils.filterEmpty(resp.name)

        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        // The formatted price goes through filterEmpty, like the other text fields, before it is
        // shown.
        val priceValue = BigDecimalUtils.showNoZeroTwoFloorStr(resp.price)
        tvPrice.text = StrUtils.filterEmpty(priceValue)

        val tvPaymentRule = holder.getView<TextView>(R.id.tv_payment_rule)
        tvPaymentRule.text = StrUtils.filterEmpty(resp.endTimeAndPayInfo)

        val tvMoneySymbol = holder.getView<TextView>(R.id.tv_money_symbol)

        val tvMerchantUseVouchers = holder.getView<TextView>(R.id.tv_merchants_use_vouchers)
        val tvSellerDetail = holder.getView<TextView>(R.id.tv_seller_detail)

        //点击事件
        holder
            .addOnClickListener(R.id.tv_user_record)
            .addOnClickListener(R.id.tv_seller_detail)

        //根据券的可用状态设置相应的颜色
        val rlVoucherBase = holder.getView<RelativeLayout>(R.id.rl_voucher_base)
        val dashLine = holder.getView<View>(R.id.dash_line)
        val viewGrayLine = holder.getView<View>(R.id.view_gray_line)

        val tvUserRecord = holder.getView<TextView>(R.id.tv_user_record)
        val rightArrow = holder.getView<ImageView>(R.id.right_arrow)

        //该券被选中
        if (resp.isSelected()) {
            tvVoucherType.isSelected = true
            tvMoneySymbol.isSelected = true
            tvPrice.isSelected = true
            tvPaymentRule.isSelected = true
            tvMerchantUseVouchers.isSelected = true
            tvSellerDetail.isSelected = true
            rlVoucherBase.isSelected = true
            dashLine.isSelected = true
            viewGrayLine.isSelected = true
            tvUserRecord.isSelected = true
            tvUserRecord.setTextColor(ResUtils.getColor(mContext, R.color.color_ffffcb12))
            rightArrow.isSelected = true
        } else {//该券处于未选中状态
            // Here the text views follow enable: 1 marks them selected and 0 clears them. Any
            // other enable value leaves whatever flag the recycled view last had, because views
            // are reused across rows.
            if (resp.enable == 1) {
                tvVoucherType.isSelected = true
                tvMoneySymbol.isSelected = true
                tvPrice.isSelected = true
                tvPaymentRule.isSelected = true
                tvMerchantUseVouchers.isSelected = true
                tvSellerDetail.isSelected = true
            } else if (resp.enable == 0) {
                tvVoucherType.isSelected = false
                tvMoneySymbol.isSelected = false
                tvPrice.isSelected = false
                tvPaymentRule.isSelected = false
                tvMerchantUseVouchers.isSelected = false
                tvSellerDetail.isSelected = false
            }
            // These views are always cleared when the voucher is not chosen, whatever enable is.
            // The record text switches to color_ababad, which undoes the highlight color set for a
            // chosen row.
            rlVoucherBase.isSelected = false
            dashLine.isSelected = false
            viewGrayLine.isSelected = false
            tvUserRecord.isSelected = false
            tvUserRecord.setTextColor(ResUtils.getColor(mContext, R.color.color_ababad))
            rightArrow.isSelected = false
        }

        //类型为0时隐藏下面布局和虚线
        val llCommonVoucher = holder.getView<LinearLayout>(R.id.ll_common_voucher)
        // Type 0 gives GONE and every other type gives VISIBLE. Both cases are set on each bind so
        // a recycled row does not keep the hidden state.
        llCommonVoucher.visibility = if (resp.type == 0) View.GONE else View.VISIBLE
        dashLine.visibility = if (resp.type == 0) View.GONE else View.VISIBLE
    }
}
