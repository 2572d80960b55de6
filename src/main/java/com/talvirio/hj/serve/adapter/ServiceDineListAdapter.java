/*
 * Binds dine-in orders into list rows: convert hands each DineOrderListResp to bindOrder, which
 * fills the shop name, set name, price and picture, then picks the state label, colours and bottom
 * buttons from orderStatus. An unpaid order (status 0) starts a countdown of lastTime minus the
 * time since creation, and that time is taken as the order's nowTime minus its createTime. When
 * less than a second is left, or the countdown ends, the listener given to setOrderCancelListener
 * receives the order id. The left, right and pay buttons are registered as child click targets, so
 * the host handles their taps through the base adapter's child click callback.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.widgets.MyCountdownView;

import java.util.List;

public class ServiceDineListAdapter extends BaseQuickAdapter<DineOrderListResp, BaseViewHolder> {

    /**
     * Receives the ids of unpaid orders whose countdown ran out. While it is null, expiry only
     * updates the row, because both countdown callbacks check it first.
     */
    DineOrderCancelListener orderCancelListener;

    /**
     * Payment window in milliseconds: 900000 ms is 15 minutes. The time already elapsed since the
     * order was created is subtracted from it.
     */
    private long lastTime = 900000;//订单时长

    public ServiceDineListAdapter(@Nullable List<DineOrderListResp> mDineOrderResp) {
        super(R.layout.item_dine_service, mDineOrderResp);
    }

    @Override
    protected void convert(BaseViewHolder helper, DineOrderListResp item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder baseViewHolder, final DineOrderListResp order) {
        baseViewHolder.setText(R.id.tv_order_shop_name, order.getSellName())
                .setText(R.id.tv_order_name, order.getSellSetName())
                .setText(R.id.tv_price, "¥" + order.getTotalPrice());

        ImageView shopHead = baseViewHolder.getView(R.id.iv_user_head);
        final TextView leftClickTv = baseViewHolder.itemView.findViewById(R.id.leftClickTv);
        final TextView rightClickTv = baseViewHolder.itemView.findViewById(R.id.rightClickTv);
        final MyCountdownView countdownView = baseViewHolder.itemView.findViewById(R.id.countdown_view);
        final TextView orderStateTv = baseViewHolder.itemView.findViewById(R.id.tv_order_state);
        final TextView orderTimeTv = baseViewHolder.itemView.findViewById(R.id.item_group_time);
        RelativeLayout bottomClicklayout = baseViewHolder.itemView.findViewById(R.id.rv_bottom_click);
        View itemGroupAllpay = baseViewHolder.itemView.findViewById(R.id.item_group_allpay);     //立即支付

        Glide.with(mContext).load(EmptyUtils.checkStringNull(order.getSellPic())).apply(GlideOptionsUtil.diningShopHeadOptions()).into(shopHead);

        // Fallback label only. Each of the statuses 0 to 5 overwrites it in the switch below.
        orderStateTv.setText("待付款");

        // Elapsed milliseconds, taken from the two timestamps carried by the order, so the device
        // clock plays no part.
        final long overTime = order.getNowTime() - order.getCreateTime();

        baseViewHolder.addOnClickListener(R.id.leftClickTv)
                .addOnClickListener(R.id.rightClickTv)
                .addOnClickListener(R.id.item_group_allpay);

        // Rows are recycled, so each visibility and colour that one branch changes is reset here
        // or in the other branch. The left button starts visible, and cases 0 and 2 may hide it
        // again.
        leftClickTv.setVisibility(View.VISIBLE);
        if (order.getOrderStatus() == 0) {
            itemGroupAllpay.setVisibility(View.VISIBLE);
            rightClickTv.setVisibility(View.GONE);
            orderStateTv.setTextColor(ResUtils.getColor(mContext, R.color.color_read_38));
        } else {
            itemGroupAllpay.setVisibility(View.GONE);
            // Stops a countdown that a recycled unpaid row may have left running before this row
            // shows a paid or closed status.
            countdownView.stop();
            rightClickTv.setVisibility(View.VISIBLE);
            orderStateTv.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        }
        //订单状态 :0.未付款 1.未使用 2.已完成 3.已退款 4.退款中（提交退款） 5.已取消
        switch (order.getOrderStatus()) {
            case 0:
                // Remaining milliseconds. For example, an order created 10 minutes ago has
                // overTime 600000, which gives 900000 − 600000 = 300000, shown as "05:00".
                final long timeLong = lastTime - overTime;
                bottomClicklayout.setVisibility(View.VISIBLE);

                if (timeLong > 0) {
                    countdownView.start(timeLong);
                    orderTimeTv.setText(reSetTime(timeLong));
                } else {
                    // An expired order still gets a one-second countdown, so the callbacks below
                    // fire and report the cancellation. On this path the time text is written only
                    // by the interval callback.
                    countdownView.start(1000);
                }
                orderStateTv.setText("待支付");
                leftClickTv.setText(" 取消订单 ");

                // Cancelling is offered only for marketing-type orders.
                leftClickTv.setVisibility(order.isMarketingOrderType() ? View.VISIBLE : View.GONE);

                // Refreshes the time text every second. Once less than 1000 ms remain, it zeroes
                // and stops the view and reports the id, after checking again that the captured
                // order still has status 0.
                countdownView.setOnCountdownIntervalListener(1000, (MyCountdownView view, long millisUntilFinished) -> {
                    orderTimeTv.setText(reSetTime(millisUntilFinished));
                    if (millisUntilFinished < 1000) {
                        if (orderCancelListener != null && ("0").equals("" + order.getOrderStatus())) {
                            view.allShowZero();
                            view.stop();
                            orderTimeTv.setText(reSetTime(0));
                            orderCancelListener.onDineOrderCancel("" + order.getId());
                        }
                    }
                });

                // Takes the same zero, stop and report steps for a countdown that finishes without
                // an interval tick below one second.
                countdownView.setOnCountdownEndListener((MyCountdownView countdownView1) -> {
                    Log.e("当前订单状态", order.getOrderStatus() + "---");
                    if (orderCancelListener != null && ("0").equals("" + order.getOrderStatus())) {
                        countdownView1.allShowZero();
                        countdownView1.stop();
                        orderTimeTv.setText(reSetTime(0));
                        orderCancelListener.onDineOrderCancel("" + order.getId());
                    }
                });

                break;
            case 1:        //未使用
                orderStateTv.setText("待就餐");
                orderStateTv.setTextColor(ResUtils.getColor(mContext, R.color.color_read_38));
                bottomClicklayout.setVisibility(View.GONE);
                break;
            case 2:       //已完成
                orderStateTv.setText("已完成");

                // getIsComment 0 means the order has not been reviewed yet. Only the review button
                // shows, and INVISIBLE keeps the left button's space so the right one stays in
                // place.
                if (order.getIsComment() == 0) {
                    bottomClicklayout.setVisibility(View.VISIBLE);
                    leftClickTv.setVisibility(View.INVISIBLE);
                    rightClickTv.setText("     评价     ");
                } else {
                    bottomClicklayout.setVisibility(View.GONE);
                }

                break;
            case 3:       //退款成功
                orderStateTv.setText("已退款");
                bottomClicklayout.setVisibility(View.GONE);
                break;
            case 4:        //退款中
                orderStateTv.setText("退款中");
                bottomClicklayout.setVisibility(View.GONE);
                break;
            case 5:        //已取消
                orderStateTv.setText("已取消");
                bottomClicklayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }


    }

    /**
     * Set this before unpaid rows can expire; rows that expire earlier are not reported.
     */
    public void setOrderCancelListener(DineOrderCancelListener orderCancelListener) {
        this.orderCancelListener = orderCancelListener;
    }

    /** 将剩余毫秒格式化为 分:秒 */
    private String reSetTime(long millisUntilFinished) {
        // Only minutes and seconds go into the result, and the minutes are taken modulo one hour.
        // For example, 3725000 ms (1 h 2 min 5 s) gives "02:05". Values derived from lastTime stay
        // under an hour.
        long hour = millisUntilFinished / (60 * 60 * 1000);
        int min = (int) (millisUntilFinished % (60 * 60 * 1000) / (60 * 1000));
        int s = (int) (millisUntilFinished % (60 * 1000) / 1000);
        long sss = millisUntilFinished % 1000;

        // Pads to two digits, so 5 becomes "05".
        String strMin = min < 10 ? "0" + min : "" + min;
        String strS = s < 10 ? "0" + s : "" + s;
        return strMin + ":" + strS;
    }

    /**
     * Callback for unpaid orders that have expired; the order id arrives as a string.
     */
    public interface DineOrderCancelListener {
        void onDineOrderCancel(String orderNo);
    }


}
