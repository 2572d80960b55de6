/*
 * Binds each voucher in the voucher list to a card showing its name, its price formatted by
 * BigDecimalUtils and a line with the end time and payment rule. The usage-record and
 * seller-detail views are registered as click targets. The voucher type decides whether the
 * common-voucher section and the dash line appear. The enable flag drives the selected state of
 * the text views on the card. convert casts each item to VoucherListResp and delegates to
 * bindVoucherItem.
 */
package com.talvirio.hj.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.VoucherListResp;

import java.util.List;

/**
 * 我的卡券 List Adapter
 */

public class VoucherAdapter extends BaseQuickAdapter {
    private Context mContext;

    public VoucherAdapter(int layoutResId, @Nullable List<VoucherListResp> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindVoucherItem(final BaseViewHolder baseViewHolder, final VoucherListResp voucherListResp) {
        TextView vocherType = (TextView) baseViewHolder.getView(R.id.tv_voucher_type);
        vocherType.setText(StrUtils.filterEmpty(voucherListResp.getName()));
        TextView tvPrice = (TextView) baseViewHolder.getView(R.id.tv_price);
        tvPrice.setText(StrUtils.filterEmpty(BigDecimalUtils.showNoZeroTwoFloorStr(voucherListResp.getPrice())));
        TextView endTimeAndPayInfo = (TextView) baseViewHolder.getView(R.id.tv_payment_rule);
        endTimeAndPayInfo.setText(StrUtils.filterEmpty(voucherListResp.getEndTimeAndPayInfo()));
        TextView tvMoneySymbol = (TextView) baseViewHolder.getView(R.id.tv_money_symbol);
        TextView tvVouchers = (TextView) baseViewHolder.getView(R.id.tv_merchants_use_vouchers);
        // Both ids report to the same child click listener, so the host must tell them apart by
        // view id.
        baseViewHolder.addOnClickListener(R.id.tv_user_record)
                .addOnClickListener(R.id.tv_seller_detail);
        RelativeLayout rlVoucherBase = (RelativeLayout) baseViewHolder.getView(R.id.rl_voucher_base);
        View dashLine = baseViewHolder.getView(R.id.dash_line);
        View view = baseViewHolder.getView(R.id.view_gray_line);
        TextView tvUseRecord = (TextView) baseViewHolder.getView(R.id.tv_user_record);
        ImageView arrow = (ImageView) baseViewHolder.getView(R.id.right_arrow);
        TextView tvSellerDetail = (TextView) baseViewHolder.getView(R.id.tv_seller_detail);

        LinearLayout llCommonVoucher = (LinearLayout) baseViewHolder.getView(R.id.ll_common_voucher);
        // Type 0 hides the common-voucher block and the dash line together; any other type value
        // shows both.
        llCommonVoucher.setVisibility(voucherListResp.getType() == 0 ? View.GONE : View.VISIBLE);
        dashLine.setVisibility(voucherListResp.getType() == 0 ? View.GONE : View.VISIBLE);
        //过期优惠券显示灰色字体
        if (voucherListResp.getEnable() == 0) {
            // Only the selected state is changed here, so the grey look depends on how these views
            // style their selected state.
            vocherType.setSelected(true);
            tvMoneySymbol.setSelected(true);
            tvPrice.setSelected(true);
            endTimeAndPayInfo.setSelected(true);
            tvVouchers.setSelected(true);
            tvSellerDetail.setSelected(true);
        } else {
            // The else branch clears the state explicitly because a recycled holder may still
            // carry the selected state from an expired voucher it showed earlier.
            vocherType.setSelected(false);
            tvMoneySymbol.setSelected(false);
            tvPrice.setSelected(false);
            endTimeAndPayInfo.setSelected(false);
            tvVouchers.setSelected(false);
            tvSellerDetail.setSelected(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every list item is a VoucherListResp; any other type throws
        // ClassCastException.
        bindVoucherItem(baseViewHolder, (VoucherListResp) o);
    }
}
