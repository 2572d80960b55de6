/*
 * Binds one voucher card in a list of vouchers to choose from. The card's look comes from
 * setSelected flags: a chosen voucher marks every part selected and colors the choose button,
 * while an unchosen one marks only its text by the enable flag and greys the button. The choose
 * button and the seller-detail link are registered as child clicks, so the owning screen handles
 * them through the base adapter's child-click listener. A type of 0 hides the common-voucher block
 * and the dashed line.
 */
package com.talvirio.hj.shop.adapter;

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
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.VoucherListResp;

import java.util.List;

public class ChooseVoucherAdapter extends BaseQuickAdapter<VoucherListResp, BaseViewHolder> {

    /**
     * Context used only to resolve colors for the choose button.
     */
    private Context mContext;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, VoucherListResp item) {
        // All binding is done in bindVoucherItem.
        bindVoucherItem(helper,item);
    }

    /**
     * Unlike the other adapters here, the caller picks the item layout through layoutResId.
     */
    public ChooseVoucherAdapter(int layoutResId, @Nullable List<VoucherListResp> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindVoucherItem(final BaseViewHolder helper, VoucherListResp item) {
        TextView tv_voucher_type = helper.getView(R.id.tv_voucher_type);
        tv_voucher_type.setText(StrUtils.filterEmpty(item.getName()));

        TextView tv_money_symbol = helper.getView(R.id.tv_money_symbol);

        TextView tv_price = helper.getView(R.id.tv_price);
        // The price is formatted without trailing zeros and passed through filterEmpty before
        // display.
        tv_price.setText(StrUtils.filterEmpty(BigDecimalUtils.showNoZeroTwoFloorStr(item.getPrice())));

        TextView tv_payment_rule = helper.getView(R.id.tv_payment_rule);
        tv_payment_rule.setText(StrUtils.filterEmpty(item.getEndTimeAndPayInfo()));

        TextView tv_merchants_use_vouchers = helper.getView(R.id.tv_merchants_use_vouchers);//适用商家
        TextView tv_seller_detail = helper.getView(R.id.tv_seller_detail);//适用商家详情
        // These two views report clicks to the adapter's child-click listener instead of handling
        // them here.
        helper.addOnClickListener(R.id.tv_user_record)
                .addOnClickListener(R.id.tv_seller_detail);

        RelativeLayout rl_voucher_base = helper.getView(R.id.rl_voucher_base);
        View dash_line = helper.getView(R.id.dash_line);
        View view_gray_line = helper.getView(R.id.view_gray_line);
        TextView tv_user_record = helper.getView(R.id.tv_user_record);//选择按钮
        ImageView right_arrow = helper.getView(R.id.right_arrow);

        //优惠券是否选中
        if (item.isSelected()){
            // A chosen voucher marks every part of the card selected, whatever its enable value.
            tv_voucher_type.setSelected(true);
            tv_money_symbol.setSelected(true);
            tv_price.setSelected(true);
            tv_payment_rule.setSelected(true);
            tv_merchants_use_vouchers.setSelected(true);
            tv_seller_detail.setSelected(true);
            rl_voucher_base.setSelected(true);
            dash_line.setSelected(true);
            view_gray_line.setSelected(true);
            tv_user_record.setSelected(true);
            // The button color is set in code in both branches, so a recycled card never keeps the
            // other state's color.
            tv_user_record.setTextColor(ResUtils.getColor(mContext,R.color.color_ffffcb12));
            right_arrow.setSelected(true);
        }else{
            //按是否可用设置文字状态
            if (item.getEnable()==1){
                // An enable value of 1 marks the six text views selected, 0 clears them; any other
                // value leaves them as the recycled card had them.
                tv_voucher_type.setSelected(true);
                tv_money_symbol.setSelected(true);
                tv_price.setSelected(true);
                tv_payment_rule.setSelected(true);
                tv_merchants_use_vouchers.setSelected(true);
                tv_seller_detail.setSelected(true);
            }else if (item.getEnable()==0){
                tv_voucher_type.setSelected(false);
                tv_money_symbol.setSelected(false);
                tv_price.setSelected(false);
                tv_payment_rule.setSelected(false);
                tv_merchants_use_vouchers.setSelected(false);
                tv_seller_detail.setSelected(false);
            }
            // The card background, lines, button and arrow are always cleared for a voucher that
            // is not chosen, even when it is enabled.
            rl_voucher_base.setSelected(false);
            dash_line.setSelected(false);
            view_gray_line.setSelected(false);
            tv_user_record.setSelected(false);
            tv_user_record.setTextColor(ResUtils.getColor(mContext,R.color.color_ababad));
            right_arrow.setSelected(false);
        }

        //type为0时隐藏通用券信息和虚线
        LinearLayout ll_common_voucher = (LinearLayout)helper.getView(R.id.ll_common_voucher);
        // Only type 0 hides the block; the dashed line's selected state was set above either way.
        ll_common_voucher.setVisibility(item.getType()==0 ? View.GONE : View.VISIBLE);
        dash_line.setVisibility(item.getType()==0 ? View.GONE : View.VISIBLE);

    }
}
