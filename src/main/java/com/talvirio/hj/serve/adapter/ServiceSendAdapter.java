/*
 * Binds shop orders into item_order rows: bindOrder fills the shop name, dish name, dish count and
 * price, then maps the string orderState "0" to "14" to a state label and texts for the left and
 * right buttons. Unpaid state "0" runs a countdown of lastTime minus (nowTime − createTime). Each
 * second the remaining time is written into the right button, and when the countdown ends the
 * order id goes to the OrderCancelListener. States "1" and "2" branch on dishType and
 * distributionMethod, and states "3" and "4" compare the expected delivery time with the server's
 * current time. Both buttons are child click targets handled by the host.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.serve.data.bean.ShopOrderModalsBean;

import java.util.List;

public class ServiceSendAdapter extends BaseQuickAdapter<ShopOrderModalsBean, BaseViewHolder> {

    /**
     * Milliseconds since creation for the row being bound. It is rewritten at each bind and read
     * only later within that same bind.
     */
    private long overTime;

    /**
     * Payment window in milliseconds, the same 900000 (15 minutes) used for dine-in orders.
     */
    private long lastTime = 900000;
    /**
     * Receives the order ids of unpaid orders whose countdown ended; while it is null nothing is
     * reported.
     */
    OrderCancelListener orderCancelListener;

    public ServiceSendAdapter(@Nullable List<ShopOrderModalsBean> mOrderModalsResps) {
        super(R.layout.item_order, mOrderModalsResps);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderModalsBean item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder baseViewHolder, final ShopOrderModalsBean bean) {

        TextView shopNameTv = baseViewHolder.itemView.findViewById(R.id.tv_order_shop_name);
        TextView orderStateTv = baseViewHolder.itemView.findViewById(R.id.tv_order_state);
        TextView orderNameTv = baseViewHolder.itemView.findViewById(R.id.tv_order_name);
        TextView menuNumTv = baseViewHolder.itemView.findViewById(R.id.tv_order_food_num);
        TextView priceTv = baseViewHolder.itemView.findViewById(R.id.tv_price);
        TextView leftClickTv = baseViewHolder.itemView.findViewById(R.id.leftClickTv);
        TextView rightClickTv = baseViewHolder.itemView.findViewById(R.id.rightClickTv);
        ImageView shopHead = baseViewHolder.getView(R.id.iv_user_head);
        CountdownView countdownView = baseViewHolder.itemView.findViewById(R.id.countdown_view);

        Glide.with(mContext).load(EmptyUtils.checkStringNull(bean.getSellPic())).apply(GlideOptionsUtil.diningShopHeadOptions()).into(shopHead);

        overTime = bean.getNowTime() - bean.getCreateTime();

        shopNameTv.setText("·" + bean.getSellName());
        orderStateTv.setText("待付款");
        orderNameTv.setText(bean.getDishName());     //商品名称
        menuNumTv.setText("等" + bean.getDishCount() + "件商品");       //菜品数量
        priceTv.setText("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(bean.getTotalPrice()));     //总价
        baseViewHolder.addOnClickListener(R.id.leftClickTv)
                .addOnClickListener(R.id.rightClickTv);

        // Both buttons are reset to visible, because a recycled row may still carry INVISIBLE from
        // states "7" to "12" or from the default case.
        leftClickTv.setVisibility(View.VISIBLE);
        rightClickTv.setVisibility(View.VISIBLE);


        // Only unpaid orders get the pay-button drawable and white text. Every other state stops a
        // countdown left over from a recycled row and uses the other drawable and the primary
        // colour.
        if ("0".equals(bean.getOrderState())) {
            rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_order_pay_btn));
            rightClickTv.setTextColor(ResUtils.getColor(mContext, R.color.white));
            orderStateTv.setTextColor(ResUtils.getColor(mContext, R.color.color_read_38));
        } else {
            countdownView.stop();
            rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_order_btn));
            rightClickTv.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
            orderStateTv.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        }
        {

            switch (bean.getOrderState()) {
                case "0":     //待付款
                    // For example, an order created 14 minutes ago gives 900000 − 840000 = 60000
                    // ms, and that remaining minute is written into the pay button through
                    // DateUtils.getTimeLongMm.
                    long timeLong = lastTime - overTime;
                    if (timeLong > 0) {
                        countdownView.start(lastTime - overTime);
                        rightClickTv.setText(" 剩余" + DateUtils.getTimeLongMm(lastTime - overTime) + " | 立即支付 ");
                    } else {
                        // An expired order still counts down one second, so onEnd fires and
                        // reports the cancellation. On this path the button text is set only by
                        // the interval callback.
                        countdownView.start(1000);
                    }

                    orderStateTv.setText("待支付");
                    leftClickTv.setText(" 取消订单 ");


                    // Rewrites the remaining time into the pay button once per second.
                    countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                        @Override
                        public void onInterval(CountdownView cv, long remainTime) {
                            rightClickTv.setText(" 剩余" + DateUtils.getTimeLongMm(remainTime) + " | 立即支付 ");
                        }
                    });

                    // Zeroes and stops the view and reports the order id, but only when a listener
                    // is set and the bean is still in state "0".
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            if (orderCancelListener != null && ("0").equals(bean.getOrderState())) {
                                cv.allShowZero();
                                cv.stop();
                                orderCancelListener.onOrderCancel(bean.getOrderId());
                            }
                        }
                    });

                    break;
                case "1":    //待商家接单
                    orderStateTv.setText("待商家接单");
                    leftClickTv.setText(" 申请退款 ");
                    // dishType is parsed from a string. 1 (takeaway, per the inline note) offers
                    // contacting the merchant; any other value offers the dine-in write-off.
                    if (Integer.valueOf(bean.getDishType()) == 1) {     //DishType 0堂食 1是外卖
                        rightClickTv.setText(" 联系商家 ");
                    } else {
                        rightClickTv.setText(" 堂食销账 ");
                    }
                    break;
                case "2":    //已支付 商家已经接单 但是还未开始制作
                    String distributionMethodType = bean.getDistributionMethod();    //是否配送 1是由骑手提供配送服务
                    //首先根据订单的类型
                    if (Integer.valueOf(bean.getDishType()) == 1) {
                        // For takeaway, distribution method 0 asks the user to confirm receipt,
                        // and 1 offers a refund. Any other value sets no texts in this branch.
                        if (Integer.valueOf(distributionMethodType) == 0) {
                            orderStateTv.setText("待商家送达");
                            leftClickTv.setText(" 联系商家 ");
                            rightClickTv.setText(" 确认收货 ");
                        } else if (Integer.valueOf(distributionMethodType) == 1) {
                            orderStateTv.setText("商家已接单");
                            leftClickTv.setText(" 申请退款 ");
                            rightClickTv.setText(" 联系商家 ");
                        }
                    } else {
                        orderStateTv.setText("待商家上菜");
                        leftClickTv.setText(" 联系商家 ");
                        rightClickTv.setText(" 堂食销账 ");
                    }

                    break;
                case "3":    //商家接单之后的下一阶段
                    // A positive rider arrival time shows the waiting-for-food label; otherwise
                    // the label says that a rider has accepted.
                    if (bean.getRiderArrivedTime() > 0) {
                        orderStateTv.setText("待商家出餐");
                    } else {
                        orderStateTv.setText("骑手已接单");
                    }
                    //尚未超过预计送达时间
                    if (bean.getExpectedDeliveryTime() > bean.getNowTime()) {
                        leftClickTv.setText(" 联系商家 ");
                        rightClickTv.setText(" 联系骑手 ");
                    } else {
                        leftClickTv.setText(" 申请退款 ");
                        rightClickTv.setText(" 联系商家 ");
                    }

                    break;
                case "4":   //骑手取货之后骑行的状态
                    orderStateTv.setText("骑手配送中");
                    if (bean.getExpectedDeliveryTime() > bean.getNowTime()) {
                        leftClickTv.setText(" 联系商家 ");
                        rightClickTv.setText(" 联系骑手 ");
                    } else {
                        leftClickTv.setText(" 申请退款 ");
                        rightClickTv.setText(" 联系商家 ");
                    }
                    break;
                case "5":
                    orderStateTv.setText("骑手已送达");
                    leftClickTv.setText(" 确认收货 ");
                    rightClickTv.setText(" 联系商家 ");
                    break;
                case "6":   //代表订单完成 已经配送到用户手中
                    orderStateTv.setText("待评价");
                    leftClickTv.setText(" 订单评价 ");
                    rightClickTv.setText(" 再来一单 ");
                    break;
                case "7":   //填写售后服务的回复状态
                    orderStateTv.setText("待商家回复");
                    // INVISIBLE rather than GONE keeps the left button's space, so the right
                    // button does not shift.
                    leftClickTv.setVisibility(View.INVISIBLE);
                    rightClickTv.setText(" 再来一单 ");
                    break;
                case "8":  //完成
                    orderStateTv.setText("已完成");
                    leftClickTv.setVisibility(View.INVISIBLE);
                    rightClickTv.setText(" 再来一单 ");
                    break;
                case "9":     //用户取消
                    orderStateTv.setText("用户已取消");
                    leftClickTv.setVisibility(View.INVISIBLE);
                    rightClickTv.setText(" 再来一单 ");
                    break;
                case "10": //商家拒绝订单
                    orderStateTv.setText("商家已拒绝订单");
                    leftClickTv.setVisibility(View.VISIBLE);
                    leftClickTv.setText(" 联系商家 ");
                    rightClickTv.setText(" 再来一单 ");
                    break;
                case "11": //用户申请退款之后的订单
                    orderStateTv.setText("退款审核中");
                    leftClickTv.setVisibility(View.INVISIBLE);
                    rightClickTv.setText(" 联系商家 ");
                    break;
                case "12": //已退款
                    orderStateTv.setText("已退款");
                    leftClickTv.setVisibility(View.INVISIBLE);
                    rightClickTv.setText(" 再来一单 ");
                    break;
                case "13": //商家拒绝退款
                    orderStateTv.setText("商家拒绝退款");
                    leftClickTv.setVisibility(View.VISIBLE);
                    leftClickTv.setText("联系客服");
                    rightClickTv.setText("联系商家");
                    break;
                case "14":  //商家已取消外卖订单
                    orderStateTv.setText("商家已取消接单");
                    leftClickTv.setVisibility(View.VISIBLE);
                    leftClickTv.setText(" 再来一单 ");
                    rightClickTv.setText(" 联系商家 ");
                    break;
                // Unknown states hide both buttons and keep the default label set above the
                // switch.
                default:
                    leftClickTv.setVisibility(View.INVISIBLE);
                    rightClickTv.setVisibility(View.INVISIBLE);
                    break;
            }

        }

    }

    /**
     * Callback for expired unpaid orders; it receives the bean's orderId.
     */
    public interface OrderCancelListener {
        void onOrderCancel(String orderNo);
    }

    public void setOrderCancelListener(OrderCancelListener orderCancelListener) {
        this.orderCancelListener = orderCancelListener;
    }

}
