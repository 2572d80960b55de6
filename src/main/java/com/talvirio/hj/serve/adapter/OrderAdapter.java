/*
 * Binds each order row: shop picture, shop name, dish summary and price, then a state label and
 * two action buttons chosen from the order's string state code. convert casts every item to
 * OrderResp and hands it to bindOrder, which recomputes the shared overTime field from the order's
 * system and creation times on each bind. For unpaid orders (state "0") a MyCountdownView counts
 * down the rest of a 15-minute payment window and refreshes the time label every second. On expiry
 * it reports the order to the OrderCancelListener registered through setOrderCancelListener.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.widgets.MyCountdownView;

import java.text.ParseException;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter {

    /**
     * Length of the payment window in milliseconds: 15 * 60 * 1000 = 900000.
     */
    private long lastTime = 15 * 60 * 1000;
    /**
     * Milliseconds from order creation to the order's own system time, not the device clock; being
     * a field, it keeps the previous row's value if parsing fails.
     */
    private long overTime;


    public OrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (OrderResp) item);
    }

    /**
     * While this is null, expiry in the countdown callbacks does nothing, not even zeroing the
     * display.
     */
    OrderCancelListener cancelListener;


    /**
     * Every view is reset here (text, color, visibility) because the recycled holder may last have
     * shown an order in a different state.
     */
    protected void bindOrder(BaseViewHolder helper, OrderResp order) {

        TextView shopTv = helper.itemView.findViewById(R.id.tv_shop_name);
        TextView stateTv = helper.itemView.findViewById(R.id.tv_order_state);
        TextView nameTv = helper.itemView.findViewById(R.id.tv_order_name);
        TextView numTv = helper.itemView.findViewById(R.id.tv_order_food_num);
        TextView tv_price = helper.itemView.findViewById(R.id.tv_price);
        TextView leftClickTv = helper.itemView.findViewById(R.id.leftClickTv);
        TextView rightClickTv = helper.itemView.findViewById(R.id.rightClickTv);


        TextView timeTv = helper.itemView.findViewById(R.id.item_takeout_time);
        View allPayBtn = helper.itemView.findViewById(R.id.item_takeout_allpay);

        ImageView ivHead = helper.getView(R.id.iv_user_head);
        MyCountdownView mcv_countdownView = helper.itemView.findViewById(R.id.mcv_countdownView);

        Glide.with(mContext).load(EmptyUtils.checkStringNull(order.getSellInfoImg())).apply(GlideOptionsUtil.diningShopHeadOptions()).into(ivHead);

        // Example: a system time 10 minutes after creation gives overTime = 600000, leaving 900000
        // - 600000 = 300000 ms, a 5-minute countdown.
        try {
            overTime = DateUtils.stringToLong(order.getSystemTime()) - DateUtils.stringToLong(order.getOrderCreateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        shopTv.setText(order.getSellInfoName());
        // Default label; an unknown code, or state "2" with dish type 1 and a distribution method
        // other than 0 or 1, keeps it.
        stateTv.setText("待付款");

        nameTv.setText(order.getDishName());
        numTv.setText("等" + order.getDishNum() + "件商品");
        tv_price.setText("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(order.getTotalPrice()));


        // Taps on these views go to the item child click listener the caller sets on the adapter,
        // not to handlers in this class.
        helper.addOnClickListener(R.id.leftClickTv)
                .addOnClickListener(R.id.rightClickTv)
                .addOnClickListener(R.id.item_takeout_allpay);


        // Reset first, because several states hide the left button and a recycled row would
        // otherwise keep it hidden.
        leftClickTv.setVisibility(View.VISIBLE);

        // Only unpaid orders show the pay-all view instead of the right button.
        if ("0".equals(order.getOrderState())) {
            stateTv.setTextColor(ResUtils.getColor(mContext, R.color.color_read_38));
            allPayBtn.setVisibility(View.VISIBLE);
            rightClickTv.setVisibility(View.GONE);

        } else {

            stateTv.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));

            allPayBtn.setVisibility(View.GONE);
            rightClickTv.setVisibility(View.VISIBLE);
            // A recycled row may still run the countdown of an unpaid order it showed before.
            mcv_countdownView.stop();


        }

        // Switching on a String throws NullPointerException for a null state code, unlike the
        // "0".equals check above.
        switch (order.getOrderState()) {
            case "0":

                // An order already past its window (created 20 minutes earlier: 900000 - 1200000 <
                // 0) gets a 1000 ms countdown instead, so the expiry callbacks run almost at once.
                if (lastTime - overTime > 0) {
                    mcv_countdownView.start(lastTime - overTime);
                    timeTv.setText(DateUtils.getTimeLongMm(lastTime - overTime));


                } else {
                    mcv_countdownView.start(1000);
                }


                stateTv.setText("待支付");
                leftClickTv.setText(" 取消订单 ");
                // Once less than a second remains, this listener zeroes and stops the view and
                // reports the order itself rather than waiting for the end callback.
                mcv_countdownView.setOnCountdownIntervalListener(1000, new MyCountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(MyCountdownView cv, long remainTime) {

                        timeTv.setText(DateUtils.getTimeLongMm(remainTime));

                        if (remainTime < 1000) {

                            if (cancelListener != null) {
                                // Re-checked at callback time because the listener holds this
                                // order object, whose state may have changed since the row was
                                // bound.
                                if ("0".equals(order.getOrderState())) {
                                    cv.allShowZero();
                                    cv.stop();
                                    timeTv.setText(DateUtils.getTimeLongMm(0));
                                    //订单过期

                                    cancelListener.onOrderCancel(order.getOrderId(), order.getMarketingOrderType());

                                }
                            }
                        }
                    }
                });

                mcv_countdownView.setOnCountdownEndListener(new MyCountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(MyCountdownView cv) {

                        if (cancelListener != null) {
                            if ("0".equals(order.getOrderState())) {
                                cv.allShowZero();
                                cv.stop();
                                timeTv.setText(DateUtils.getTimeLongMm(0));
                                //订单过期
                                cancelListener.onOrderCancel(order.getOrderId(), order.getMarketingOrderType());
                            }
                        }
                    }
                });


                break;


            // A refund button appears only when isMarketingOrderType is true; dish type 1 gets a
            // contact button on the right, other types the other label.
            case "1":
                stateTv.setText("待商家接单");

                leftClickTv.setText(" 申请退款 ");
                leftClickTv.setVisibility(order.isMarketingOrderType() ? View.VISIBLE : View.GONE);
                // Integer.valueOf throws NumberFormatException for a null or non-numeric dish
                // type.
                if (Integer.valueOf(order.getDishType()) == 1) {
                    rightClickTv.setText(" 联系商家 ");

                } else {
                    rightClickTv.setText(" 堂食销账 ");

                }


                break;
            case "2":
                //运送方式
                String distributionMethod = order.getDistributionMethod();

                if (Integer.valueOf(order.getDishType()) == 1) {
                    //外卖
                    if (Integer.valueOf(distributionMethod) == 0) {
                        stateTv.setText("待商家送达");
                        leftClickTv.setText(" 联系商家 ");
                        rightClickTv.setText(" 确认收货 ");
                    } else if (Integer.valueOf(distributionMethod) == 1) {
                        stateTv.setText("商家已接单");

                        leftClickTv.setText(" 申请退款 ");
                        leftClickTv.setVisibility(order.isMarketingOrderType() ? View.VISIBLE : View.GONE);
                        rightClickTv.setText(" 联系商家 ");
                    }
                } else {
                    //堂食
                    stateTv.setText("待商家上菜");
                    leftClickTv.setText(" 联系商家 ");
                    rightClickTv.setText(" 堂食销账 ");

                }

                break;
            case "3":
                // A non-empty rider arrival time picks the first label; an empty or null one picks
                // the second.
                if (!TextUtils.isEmpty(order.getRiderArrivedTime())) {
                    stateTv.setText("待商家出餐");
                } else {
                    stateTv.setText("骑手已接单");
                }


                // When isTime1BiggerTime2 holds for the expected delivery time against the system
                // time, both buttons are contact buttons; otherwise the left becomes a refund
                // button for marketing-type orders. On ParseException neither label changes.
                try {
                    if (DateUtils.isTime1BiggerTime2(order.getExpectedDeliveryTime(), order.getSystemTime())) {
                        leftClickTv.setText(" 联系商家 ");
                        rightClickTv.setText(" 联系骑手 ");
                    } else {
                        leftClickTv.setText(" 申请退款 ");
                        leftClickTv.setVisibility(order.isMarketingOrderType() ? View.VISIBLE : View.GONE);
                        rightClickTv.setText(" 联系商家 ");


                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            // Same delivery-time rule as state "3".
            case "4":
                stateTv.setText("骑手配送中");
                try {
                    if (DateUtils.isTime1BiggerTime2(order.getExpectedDeliveryTime(), order.getSystemTime())) {
                        leftClickTv.setText(" 联系商家 ");
                        rightClickTv.setText(" 联系骑手 ");
                    } else {
                        leftClickTv.setText(" 申请退款 ");
                        leftClickTv.setVisibility(order.isMarketingOrderType() ? View.VISIBLE : View.GONE);
                        rightClickTv.setText(" 联系商家 ");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case "5":
                stateTv.setText("骑手已送达");
                leftClickTv.setText(" 确认收货 ");
                rightClickTv.setText(" 联系商家 ");
                break;
            case "6":
                stateTv.setText("待评价");
                leftClickTv.setText(" 再来一单 ");
                rightClickTv.setText("     评价     ");
                break;
            case "7":
                stateTv.setText("待商家回复");
                leftClickTv.setVisibility(View.INVISIBLE);
                rightClickTv.setText(" 再来一单 ");
                break;

            case "8":
                stateTv.setText("已完成");
                leftClickTv.setVisibility(View.INVISIBLE);
                rightClickTv.setText(" 再来一单 ");
                break;
            case "9":
                stateTv.setText("用户已取消");
                leftClickTv.setVisibility(View.INVISIBLE);
                rightClickTv.setText(" 再来一单 ");
                break;
            case "10":
                stateTv.setText("商家已拒绝订单");
                leftClickTv.setVisibility(View.VISIBLE);

                leftClickTv.setText(" 联系商家 ");
                rightClickTv.setText(" 再来一单 ");
                break;
            case "11":
                stateTv.setText("退款审核中");
                leftClickTv.setVisibility(View.INVISIBLE);
                rightClickTv.setText(" 联系商家 ");
                break;
            case "12":
                stateTv.setText("已退款");
                leftClickTv.setVisibility(View.INVISIBLE);
                rightClickTv.setText(" 再来一单 ");
                break;

            case "13":
                stateTv.setText("商家拒绝退款");
                leftClickTv.setVisibility(View.VISIBLE);
                leftClickTv.setText("联系客服");
                rightClickTv.setText("联系商家");

                break;

            case "14":
                stateTv.setText("商家已取消接单");
                leftClickTv.setVisibility(View.VISIBLE);

                leftClickTv.setText(" 再来一单 ");
                rightClickTv.setText(" 联系商家 ");
                break;
            // Unknown codes hide both buttons.
            default:
                leftClickTv.setVisibility(View.INVISIBLE);
                rightClickTv.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * Replaces any earlier listener; null stops expiry reports.
     */
    public void setOrderCancelListener(OrderCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Receives the order id and marketing order type when an unpaid order's window runs out while
     * its row is bound.
     */
    public interface OrderCancelListener {
        void onOrderCancel(String orderId, int type);
    }
}
