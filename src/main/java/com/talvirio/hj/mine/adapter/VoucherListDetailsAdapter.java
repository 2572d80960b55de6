/*
 * Lists the history entries of one voucher, each with a message and a time. Entries tied to an
 * order get a check-order button that reports the entry's ids through VoucherListDetailsListener.
 * An entry without an order id is a receiving entry, and its message uses the voucher name passed
 * to the constructor. Order state "11" selects the refund-in-progress text and "12" the refunded
 * text; any other order shows the amount spent. The listener is checked for null only when the
 * button is clicked, so it can be set at any time.
 */
package com.talvirio.hj.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.VoucherListDetailsResp;

import java.util.List;

/**
 * 优惠券查看详情 List Adapter
 */

public class VoucherListDetailsAdapter extends BaseQuickAdapter {

    /**
     * Inserted into the get_vouchers text, which only entries without an order id use.
     */
    private String voucherName; //优惠券名称

    private Context mContext;

    /**
     * The listener is read when the button is clicked, not when the row is bound, so setting it
     * after binding still takes effect.
     */
    public void setVoucherListDetailsListener(VoucherListDetailsListener voucherListDetailsListener) {
        this.voucherListDetailsListener = voucherListDetailsListener;
    }

    private VoucherListDetailsListener voucherListDetailsListener;


    public VoucherListDetailsAdapter(int layoutResId, @Nullable List<VoucherListDetailsResp> data, Context context, String voucherCenterName) {
        super(layoutResId, data);
        mContext = context;
        voucherName = voucherCenterName;
    }

    protected void bindVoucherDetailItem(final BaseViewHolder baseViewHolder, final VoucherListDetailsResp voucherListDetailsResp) {
        TextView tvVoucherDetailsContent = (TextView) baseViewHolder.getView(R.id.tv_voucher_details_content);
        TextView tvVoucherDetailTime = (TextView) baseViewHolder.getView(R.id.tv_voucher_detail_time);
        TextView tvCheckOrder = (TextView) baseViewHolder.getView(R.id.tv_check_order);
        View view_line_blue_e6 = baseViewHolder.getView(R.id.view_line_blue_e6);

        // These values are held in effectively final locals so the click lambdas below can capture
        // them.
        double voucherPrice = voucherListDetailsResp.getVoucherPrice();
        long createTime = voucherListDetailsResp.getCreateTime();
        String orderState = voucherListDetailsResp.getOrderState();
        String dishType = voucherListDetailsResp.getDishType();
        String type = voucherListDetailsResp.getType();
        String id = voucherListDetailsResp.getId();
        String orderId = voucherListDetailsResp.getOrderId();

        String dateToHH = DateUtils.getDateToHH(createTime);
        String money = BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice);

        // Every view is reset to a default first because holders are recycled; without this, a row
        // could keep the button, line or text of the entry it showed before.
        tvCheckOrder.setVisibility(View.GONE);
        view_line_blue_e6.setVisibility(View.VISIBLE);
        tvVoucherDetailsContent.setText("");
        tvVoucherDetailTime.setText("");

        // With no order id, text appears only when money is non-empty; otherwise the row stays
        // blank from the reset above.
        if (StrUtils.isEmpty(orderId)) {
            if (!StrUtils.isEmpty(money)) {
                // Only receiving entries hide the line view; entries with an order id keep it
                // visible.
                view_line_blue_e6.setVisibility(View.GONE);
                tvVoucherDetailTime.setText(StrUtils.filterEmpty(dateToHH));
                tvVoucherDetailsContent.setText(ResUtils.getString(mContext, R.string.get_vouchers, StrUtils.filterEmpty(money), StrUtils.filterEmpty(voucherName)));
            }
        } else {
            // State "11" fills order_state_content with the amount and 退款中, and shows the
            // check-order button.
            if (StrUtils.isEquals("11", orderState)) {
                tvVoucherDetailsContent.setText(ResUtils.getString(mContext, R.string.order_state_content, StrUtils.filterEmpty(money), "退款中"));
                tvCheckOrder.setVisibility(View.VISIBLE);
                tvVoucherDetailTime.setText(StrUtils.filterEmpty(dateToHH));
                // Each bind replaces the button's listener, so a recycled button reports the ids
                // of the entry it now shows.
                tvCheckOrder.setOnClickListener(v -> {
                    if (null != voucherListDetailsListener) {
                        voucherListDetailsListener.getOrderDetails(orderId, dishType, type, id);
                    }
                });
            } else if (StrUtils.isEquals("12", orderState)) {
                // This branch is the same as state "11" except for the status text 已退款.
                tvVoucherDetailsContent.setText(ResUtils.getString(mContext, R.string.order_state_content, StrUtils.filterEmpty(money), "已退款"));
                tvCheckOrder.setVisibility(View.VISIBLE);
                tvVoucherDetailTime.setText(StrUtils.filterEmpty(dateToHH));
                tvCheckOrder.setOnClickListener(v -> {
                    if (null != voucherListDetailsListener) {
                        voucherListDetailsListener.getOrderDetails(orderId, dishType, type, id);
                    }
                });
            } else {
                // Any other order state, null included, shows the consumption_money text and the
                // button only when money is non-empty.
                if (!StrUtils.isEmpty(money)) {
                    tvCheckOrder.setVisibility(View.VISIBLE);
                    tvVoucherDetailTime.setText(StrUtils.filterEmpty(dateToHH));
                    tvVoucherDetailsContent.setText(ResUtils.getString(mContext, R.string.consumption_money, StrUtils.filterEmpty(money)));
                    tvCheckOrder.setOnClickListener(v -> {
                        if (null != voucherListDetailsListener) {
                            voucherListDetailsListener.getOrderDetails(orderId, dishType, type, id);
                        }
                    });
                } else {
                    tvCheckOrder.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindVoucherDetailItem(baseViewHolder, (VoucherListDetailsResp) o);
    }

    /**
     * The four arguments are the entry's order id, dish type, type and id, in that order, passed
     * unchanged as strings.
     */
    public interface VoucherListDetailsListener {
        void getOrderDetails(String orderIdStr, String dishTypeStr, String typeStr, String idStr);
    }
}
