/*
 * Binds one shop order per RecyclerView row: seller name, paid total, a postage line, a nested
 * list of the order's goods, and a status label with up to two action buttons chosen from the
 * order state string. Each action button carries a string tag written during binding, and its
 * click handler reads that tag back to pick which OnItemViewClickListener callback to fire, so a
 * button's tag and text are set together. Unpaid orders run a MyCountdownView countdown measured
 * from the creation time, and when it reaches zero the row asks the listener to cancel the order.
 * Shipped courier orders also show a hint of the time left before automatic receipt, measured from
 * the delivery time.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.activity.EshopActivity;
import com.talvirio.hj.serve.activity.ShopOrderDetailActivity;
import com.talvirio.hj.serve.data.resp.ShopOrderListResp;
import com.talvirio.hj.widgets.MyCountdownView;

import java.util.List;

public class HomeOrderShopAdapter extends BaseQuickAdapter<ShopOrderListResp,BaseViewHolder> {
    /**
     * Tag values stored on the two buttons. Both click handlers switch on them, so each value must
     * stay distinct and must stay a constant initializer so it can serve as a case label.
     */
    public final String STATUS_CancelOrder="STATUS_CancelOrder"; //取消订单
    public final String STATUS_Confirm="STATUS_Confirm"; //确认收货
    public final String STATUS_FreeNumber="STATUS_FreeNumber"; //快递号
    public final String STATUS_Comment="STATUS_Comment"; //评论
    public final String STATUS_ShopAgain="STATUS_ShopAgain"; //再次购买
    public final String STATUS_Call="STATUS_Call"; //联系商家

    /**
     * Payment window for unpaid orders, 21,600,000 ms. The time left is this value minus the time
     * elapsed since the order was created.
     */
    public long lastTime=6*60*60*1000; //规定6小时 ms
    /**
     * Automatic-receipt window for shipped courier orders, 864,000,000 ms. The product is computed
     * in int before widening and still fits within the int range.
     */
    public long confirmTime=10*24*60*60*1000; //规定10天 ms

    /**用来处理选项点击事件**/
    private OnItemViewClickListener listener;
    /**
     * Receives row actions, and every callback gets the bound order. The pay callback also gets
     * the remaining payment time in milliseconds, which is negative once the window has passed.
     */
    public interface OnItemViewClickListener{
        void ItemPayCallBack(ShopOrderListResp item,long time);//付款
        void ItemCancelOrderCallBack(ShopOrderListResp item); //取消订单
        void ItemConfirmCallBack(ShopOrderListResp item); //确认收货
        void ItemFreeNumberCallBack(ShopOrderListResp item); //快递号
        void ItemCommentCallBack(ShopOrderListResp item); //评论
        void ItemShopAgainCallBack(ShopOrderListResp item); //再次购买
        void ItemCallCallBack(ShopOrderListResp item); //联系商家
    }

    /**
     * Callbacks look up the listener field when a click or a timer tick happens, so a listener set
     * after rows are bound still takes effect. With no listener set, the buttons do nothing.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener reListener) {
        this.listener = reListener;
    }

    public HomeOrderShopAdapter(@Nullable List<ShopOrderListResp> data) {
        super(R.layout.item_order_home_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderListResp item) {
        bindOrderItem(helper,item);
    }

/**
 * Views are recycled between orders, so each state branch below sets the visibility of the status
 * button, the divider and the right button anew.
 */
protected void bindOrderItem(BaseViewHolder holder,ShopOrderListResp item){
        final ShopOrderListResp order=item;
        holder.setText(R.id.item_shoporder_shopname,order.getSellName());
        holder.setText(R.id.item_shoporder_total,BigDecimalUtils.showNoZeroStr(order.getActualPrice()));

        TextView item_shoporder_right=holder.getView(R.id.item_shoporder_right);
        TextView status_button=holder.getView(R.id.item_shoporder_status);
        View divider=holder.getView(R.id.item_pay_divider);
        final TextView item_shoporder_state=holder.getView(R.id.item_shoporder_state);
        TextView item_shoporder_expprice=holder.getView(R.id.item_shoporder_expprice); //右边的运费
        View item_shoporder_sell=holder.getView(R.id.item_shoporder_sell); //整个商品信息
        RecyclerView item_shoporder_child_rcv=holder.getView(R.id.item_shoporder_child_rcv);
        final TextView item_send_type=holder.getView(R.id.item_send_type);//快递费和同城配送费
        // A new layout manager and child adapter are created on every bind, so the nested list
        // always shows only this order's goods.
        item_shoporder_child_rcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        HomeOrderShopListChildAdapter adapter=new HomeOrderShopListChildAdapter(order.getGoodsList());
        adapter.setSellId(order.getSellId());
        // Goods rows do not open product pages here. The item click listener set near the end of
        // this method opens the order detail instead.
        adapter.setisJump(false); //代表此界面中不可触发点击事件
        item_shoporder_child_rcv.setAdapter(adapter);

        final TextView item_pay_countdown=holder.getView(R.id.item_pay_countdown);//付款时显示倒计时时间
        final TextView item_shoporder_confirmtime=holder.getView(R.id.item_shoporder_confirmtime); //判断是否超过规定时间
        final MyCountdownView countdownview=holder.getView(R.id.countdownview);

        item_shoporder_sell.setOnClickListener(v -> {
            // sellId is parsed as a decimal int when the view is tapped, and a non-numeric value
            // throws NumberFormatException.
            EshopActivity.goToPage(mContext,Integer.valueOf(order.getSellId()));
        });

        //根据不同状态显示不同内容
        String text="";
        // Cleared first so a recycled holder never keeps the previous order's hint, including
        // same-city orders that skip the block below.
        item_shoporder_confirmtime.setText("");
        if(order.getDeliveryMethod()==0){//快递才显示
            if(!TextUtils.isEmpty(order.getOrderState())&&order.getOrderState().equals("3")){ //发货状态 判断是否超过规定时间
                //当前时间-时间戳
                long differentTime=System.currentTimeMillis()-order.getDeliveryTime();
                if(differentTime>0){
                    text=reSetTime(confirmTime-differentTime,true);
                    item_shoporder_confirmtime.setText(text);
                }else{
                    item_shoporder_confirmtime.setText("");
                }
            }else{
                item_shoporder_confirmtime.setText("");
            }
        }
        double expressPrice=order.getPostage(); //快递费
        // Free delivery overrides the stored postage, so the courier branch below shows the
        // free-shipping text.
        if(order.getFreeDelivery()==1) expressPrice=0.00; //freeDelivery为1时免邮

        // Same-city orders always show a price, even when it is zero. Only courier orders replace
        // a zero price with the free-shipping text.
        if(order.getDeliveryMethod()==1){ //同城订单
            item_send_type.setText("同城配送费：");
            item_shoporder_expprice.setText("¥"+BigDecimalUtils.showNoZeroStr(expressPrice));
        }else{
            item_send_type.setText("快递费：");
            if(expressPrice>0.00){
                item_shoporder_expprice.setText("¥"+BigDecimalUtils.showNoZeroStr(expressPrice));
            }else{
                item_shoporder_expprice.setText("免邮");
            }
        }
        // Stops the countdown and detaches both listeners left by the previous binding. Without
        // this, a recycled view's timer could call ItemCancelOrderCallBack for an order that this
        // row no longer shows.
        countdownview.stop();
        countdownview.setOnCountdownIntervalListener(1000,(MyCountdownView.OnCountdownIntervalListener)null);
        countdownview.setOnCountdownEndListener((MyCountdownView.OnCountdownEndListener)null);
        // The state string must be non-null for this switch. Any value without a case falls to the
        // unknown-state label, with every button hidden.
        switch (order.getOrderState()){
            case "0"://等待买家付款
                item_shoporder_state.setText("等待买家付款");
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff543b));
                status_button.setTag(STATUS_CancelOrder);
                status_button.setText("取消订单");
                status_button.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                item_shoporder_right.setVisibility(View.GONE);

                //创建时间
                long differentTime=System.currentTimeMillis()-order.getCreateTime(); //当前时间-创建时间
                Log.e("订单时间","创建时间"+order.getCreateTime()+"当前时间"+System.currentTimeMillis()+"计算结果"+differentTime);
                // Example: an order created 2 hours ago leaves 14,400,000 ms, so the timer starts
                // there and the label reads "剩余4:0:0".
                if(lastTime-differentTime>0){
                    countdownview.start(lastTime-differentTime);
                    item_pay_countdown.setText("剩余"+reSetTime(lastTime-differentTime));
                }else{
                    // An already-expired order still gets a one-second countdown so that the
                    // listeners registered below fire and report the cancellation.
                    countdownview.start(1000);
                }

                countdownview.setOnCountdownIntervalListener(1000, new MyCountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(MyCountdownView cv, long remainTime) {
                        Log.e("倒计时执行了",holder.getAdapterPosition()+"---"+remainTime);
                        item_pay_countdown.setText("剩余"+reSetTime(remainTime));
                        // A tick with less than one second left counts as expiry: the timer is
                        // zeroed and stopped, the label is set to zero and the listener is asked
                        // to cancel. All of this happens only while a listener is set.
                        if(remainTime<1000){
                            if(listener!=null){
                                cv.allShowZero();
                                cv.stop();
                                item_pay_countdown.setText("剩余"+reSetTime(0)); //修改显示的时间
                                listener.ItemCancelOrderCallBack(order);
                            }

                        }

                    }
                });
                //处理本地没有操作但时间到送到界面跳转
                countdownview.setOnCountdownEndListener((MyCountdownView v)->{
                    // Handles the end of the countdown with the same steps: zero the timer, stop
                    // it, set the label to zero and report cancellation.
                    if(listener!=null){
                        v.allShowZero();
                        v.stop();
                        item_pay_countdown.setText("剩余"+reSetTime(0)); //修改显示的时间
                        listener.ItemCancelOrderCallBack(order);
                    }

                });

                break;

            case "1"://买家已付款
                item_shoporder_state.setText("买家已付款");
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff543b));
                status_button.setTag(STATUS_Call);
                status_button.setText("联系商家");
                status_button.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                item_shoporder_right.setVisibility(View.GONE);
                break;

            case "2"://卖家已打包
                // In state 2, only same-city orders show the packed label. Courier orders keep the
                // paid label.
                if(order.getDeliveryMethod()==1){
                    item_shoporder_state.setText("卖家已打包");
                }else{
                    item_shoporder_state.setText("买家已付款");
                }
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff543b));
                status_button.setTag(STATUS_Call);
                status_button.setText("联系商家");
                status_button.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                item_shoporder_right.setVisibility(View.GONE);
                break;

            case "3"://卖家已发货 待收货
                // Same-city orders have no tracking number, so their status button is hidden. Both
                // delivery kinds get the confirm-receipt right button.
                if(order.getDeliveryMethod()==1){
                    item_shoporder_state.setText("待收货");
                    status_button.setVisibility(View.GONE);
                }else{
                    item_shoporder_state.setText("卖家已发货");
                    status_button.setTag(STATUS_FreeNumber);
                    status_button.setText("查看快递号");
                    status_button.setVisibility(View.VISIBLE);
                }

                divider.setVisibility(View.GONE);
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff543b));

                item_shoporder_right.setVisibility(View.VISIBLE);
                item_shoporder_right.setText("确认收货");
                item_shoporder_right.setTag(STATUS_Confirm);
                break;

            // States 4 and 13 show the same layout. The status button keeps the STATUS_Call tag,
            // so the after-sales text fires ItemCallCallBack.
            case "4":
            case "13":
                item_shoporder_state.setText("交易完成");
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_primary));
                status_button.setTag(STATUS_Call);
                status_button.setText("申请售后");
                divider.setVisibility(View.GONE);
                status_button.setVisibility(View.VISIBLE);
                item_shoporder_right.setVisibility(View.VISIBLE);
                item_shoporder_right.setText("评价");
                item_shoporder_right.setTag(STATUS_Comment);
                break;

            case "5":
            case "6":
                item_shoporder_state.setText("交易成功");
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_primary));
                status_button.setTag(STATUS_Call);
                status_button.setText("申请售后");
                divider.setVisibility(View.GONE);
                status_button.setVisibility(View.VISIBLE);
                item_shoporder_right.setVisibility(View.GONE);
                break;

            case "12"://已退款
                item_shoporder_state.setText("已退款");
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_primary));
                status_button.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                item_shoporder_right.setVisibility(View.GONE);
                // The right button is tagged for reordering but stays hidden, so no reorder click
                // can come from this state.
                item_shoporder_right.setText("再次购买");
                item_shoporder_right.setTag(STATUS_ShopAgain);
                break;

            case "9"://已取消
            case "14":
            case "11":
                item_shoporder_state.setText("已取消");
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_primary));
                status_button.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                item_shoporder_right.setVisibility(View.GONE);
                item_shoporder_right.setText("再次购买");
                item_shoporder_right.setTag(STATUS_ShopAgain);
                break;
            // No tags are set in this branch, but both buttons are hidden, so neither can be
            // clicked.
            default:
                item_shoporder_state.setText("未知状态");
                item_shoporder_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_primary));
                status_button.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                item_shoporder_right.setVisibility(View.GONE);
                break;
        }

        //付款
        divider.setOnClickListener((v)->{
            // The remaining time is computed from the clock at click time, not read from the
            // timer. The divider is visible only for unpaid orders.
            if(listener!=null){
                //创建时间
                long differentTime=System.currentTimeMillis()-order.getCreateTime(); //当前时间-创建时间
                listener.ItemPayCallBack(order,lastTime-differentTime);
            }
        });

        //状态按钮
        status_button.setOnClickListener((v)->{
                if(listener!=null){
                    // Only the tags set above are handled. A tag with no matching case fires no
                    // callback.
                    String status=status_button.getTag().toString();
                    switch (status){
                        case STATUS_CancelOrder:
                            listener.ItemCancelOrderCallBack(order);
                            break;
                        case STATUS_FreeNumber:
                            listener.ItemFreeNumberCallBack(order);
                            break;
                        case STATUS_Call:
                            listener.ItemCallCallBack(order);
                            break;
                    }
                }

        });

        //右边按钮
        item_shoporder_right.setOnClickListener((v)->{
            if(listener!=null){
                // Uses the same tag dispatch as the status button, here for the confirm, comment
                // and reorder actions.
                String right=item_shoporder_right.getTag().toString();
                switch (right){
                    case STATUS_Confirm:
                        listener.ItemConfirmCallBack(order);
                        break;
                    case STATUS_Comment:
                        listener.ItemCommentCallBack(order);
                        break;
                    case STATUS_ShopAgain:
                        listener.ItemShopAgainCallBack(order);
                        break;

                }
            }

        });

        //整个订单监听点击跳转到详情
        holder.itemView.setOnClickListener((v)->{
            // A tap anywhere else on the row opens the order detail for this order id.
            ShopOrderDetailActivity.gotoPage(mContext,order.getOrderId());
        });

        //商品列表里面的每个商品点击订单到详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopOrderDetailActivity.gotoPage(mContext,order.getOrderId());
            }
        });


    }
    /**
     * Formats milliseconds as hours:minutes:seconds without zero padding. For example, 3,725,000
     * ms gives "1:2:5". Leftover milliseconds are dropped, and hours are not capped at 24.
     */
    private String reSetTime(long time){

        int hours=(int)(time/(1*60*60*1000));
        int minutes=(int)(time%(1*60*60*1000)/(1*60*1000));
        int second=(int)(time%(1*60*1000)/(1*1000));
        long ms=time%(1*1000);

        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(hours+":");
        stringBuilder.append(minutes+":");
        stringBuilder.append(second);

        return stringBuilder.toString();
    }

    /**
     * 收货时间是10天
     * @param isAuto 为true时按天和小时计算
     * @return 剩余自动收货时间的提示
     */
    private String reSetTime(long time,boolean isAuto){
        int days=0;
        int hours;
        if(isAuto){
            days=(int)(time/(24*60*60*1000));
            hours=(int)(time%(24*60*60*1000)/(60*60*1000));
        }else{
            hours=(int)(time/(60*60*1000));
        }
        long remainMinutes=(time%(60*60*1000)/(60*1000));
        long remainSecond=(time%(60*1000)/(1*1000));
        long remainMs=(time%(1*1000));

        //不足1小时返回提示
        String text="将在一小时后自动收货";
        if(days>0){
            return "剩余"+days+"天"+hours+"小时自动收货";
        }else{
            if(hours>0){
                return "剩余"+hours+"小时自动收货";
            }
        }
        return text;
    }


}
