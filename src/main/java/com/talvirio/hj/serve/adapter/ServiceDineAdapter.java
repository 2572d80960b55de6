/*
 * Binds each dine-in order row: shop name, set name, price and picture, then a state label and a
 * bottom button bar chosen from the integer order status. convert casts each item to
 * UnderLineOrderModalsBean for bindDineOrder, which recomputes the shared overTime field from the
 * order's now and create times. Unpaid orders (status 0) run a CountdownView over the rest of a
 * 15-minute window and write the remaining time into the pay button each second. When the
 * countdown ends, the order id goes to the DineOrderCancelListener registered through
 * setOrderCancelListener.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.serve.data.bean.UnderLineOrderModalsBean;

import java.util.List;

public class ServiceDineAdapter extends BaseQuickAdapter {

    /**
     * Payment window of 900000 ms, i.e. 15 minutes.
     */
    private long lastTime = 15 * 60 * 1000;
    /**
     * Elapsed time since creation for the row being bound, overwritten on every bind and compared
     * with lastTime as milliseconds.
     */
    private long overTime;

    public ServiceDineAdapter(@Nullable List data) {
        super(R.layout.item_dine_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDineOrder(helper, (UnderLineOrderModalsBean) item);
    }

    /**
     * While this is null, the countdown's end does nothing.
     */
    DineOrderCancelListener cancelListener;

    protected void bindDineOrder(BaseViewHolder helper, UnderLineOrderModalsBean order) {

        helper.setText(R.id.tv_shop_name, order.getSellName())
                .setText(R.id.tv_order_name, order.getSellSetName())
                .setText(R.id.tv_price, "¥" + order.getTotalPrice());


        ImageView ivHead = helper.getView(R.id.iv_user_head);
        TextView leftClickTv = helper.itemView.findViewById(R.id.leftClickTv);
        TextView rightClickTv = helper.itemView.findViewById(R.id.rightClickTv);
        CountdownView cv_countdownView = helper.itemView.findViewById(R.id.cv_countdownView);

        TextView tv_order_state = helper.itemView.findViewById(R.id.tv_order_state);

        RelativeLayout rv_bottom_click = helper.itemView.findViewById(R.id.rv_bottom_click);


        Glide.with(mContext).load(EmptyUtils.checkStringNull(order.getSellPic())).apply(GlideOptionsUtil.diningShopHeadOptions()).into(ivHead);

        // Default label, kept by unknown statuses since the switch's default branch sets nothing.
        tv_order_state.setText("待付款");

        // Example: created 14 minutes before now gives 840000 ms elapsed, leaving 900000 - 840000
        // = 60000 ms on the countdown.
        overTime = order.getNowTime() - order.getCreateTime();


        helper.addOnClickListener(R.id.leftClickTv)
                .addOnClickListener(R.id.rightClickTv);


        // Both buttons are shown before the switch hides any, so a recycled row does not carry
        // over a hidden button.
        leftClickTv.setVisibility(View.VISIBLE);
        rightClickTv.setVisibility(View.VISIBLE);


        // Status 0 styles the right button as a pay button, and other statuses restore the normal
        // look, since a recycled row may have held an unpaid order.
        if (order.getOrderStatus() == 0) {
            rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_order_pay_btn));
            rightClickTv.setTextColor(ResUtils.getColor(mContext, R.color.white));

            tv_order_state.setTextColor(ResUtils.getColor(mContext, R.color.color_read_38));
        } else {
            rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_order_btn));
            rightClickTv.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));

            tv_order_state.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        }

        // Stopped for every status, so a recycled row stops counting for an order it no longer
        // shows; status 0 restarts it below.
        cv_countdownView.stop();
        switch (order.getOrderStatus()) {
            case 0:

                rv_bottom_click.setVisibility(View.VISIBLE);
                // A window already used up gets a 1000 ms countdown, so the end callback cancels
                // the order about a second later.
                if (lastTime - overTime > 0) {
                    cv_countdownView.start(lastTime - overTime);
                    rightClickTv.setText(" 剩余" + DateUtils.getTimeLongMm(lastTime - overTime) + " | 立即支付 ");

                } else {
                    cv_countdownView.start(1000);
                }


                tv_order_state.setText("待支付");
                leftClickTv.setText(" 取消订单 ");
                cv_countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        rightClickTv.setText(" 剩余" + DateUtils.getTimeLongMm(remainTime) + " | 立即支付 ");
                    }
                });

                // Status is re-checked at end time because the listener holds the order object,
                // which may no longer be unpaid; the numeric id is passed as a string.
                cv_countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {

                        if (cancelListener != null) {
                            if (order.getOrderStatus() == 0) {
                                cv.allShowZero();
                                cv.stop();
                                //订单过期
                                cancelListener.onDineOrderCancel(order.getId() + "");
                            }
                        }
                    }
                });


                break;


            // Keeps the unpaid-order color for its label, overriding the primary color set above,
            // and hides the whole bottom bar.
            case 1:
                tv_order_state.setText("待就餐");
                tv_order_state.setTextColor(ResUtils.getColor(mContext, R.color.color_read_38));
                rv_bottom_click.setVisibility(View.GONE);
                break;
            case 2:
                tv_order_state.setText("已完成");
                rv_bottom_click.setVisibility(View.VISIBLE);
                leftClickTv.setVisibility(View.INVISIBLE);
                rightClickTv.setText("     评价     ");

                break;
            case 3:
                tv_order_state.setText("已退款");
                rv_bottom_click.setVisibility(View.GONE);


                break;
            case 4:
                tv_order_state.setText("退款中");
                rv_bottom_click.setVisibility(View.GONE);


                break;
            case 5:
                tv_order_state.setText("已取消");
                rv_bottom_click.setVisibility(View.GONE);

                break;
            default:
                break;
        }


    }


    /**
     * Replaces any earlier listener; null stops expiry reports.
     */
    public void setOrderCancelListener(DineOrderCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Receives the order id when an unpaid dine-in order's window runs out while its row is bound.
     */
    public interface DineOrderCancelListener {
        void onDineOrderCancel(String orderId);
    }
}
