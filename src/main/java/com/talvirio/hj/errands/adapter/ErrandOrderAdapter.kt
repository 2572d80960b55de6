/*
 * Binds each errand-order row of a BaseQuickAdapter list: it casts the item to ErrandOrderListResp
 * and, from orderStatus, sets the state label, its color, and which of three actions (left text
 * button, pay button, right text button) shows. Unpaid orders (status 0) also run a countdown of
 * the time left in a lastTime-long payment window, measured from the server's createTime and
 * nowTime. When the countdown ends, the item is handed to the listener. Button actions go through
 * string tags that are written during binding and read back on click, then passed to the single
 * OnItemViewClickListener. A tap on the row opens the order details page whether or not a listener
 * is set.
 */
package com.talvirio.hj.errands.adapter

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ViewUtils
import com.talvirio.hj.R
import com.talvirio.hj.errands.activity.ErrandOrderDetailsActivity
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.widgets.MyCountdownView

/**
 * 跑腿订单adapter
 */
class ErrandOrderAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_errand_order,ArrayList()) {

    /**
     * Tag values stored on leftClickTv and rightClickTv during binding. The click handlers compare
     * the stored tag against these strings to pick which listener method to call.
     */
    val STATUS_CANCEL_ORDER:String = "STATUS_CANCEL_ORDER"
    val STATUS_CONTACT_RIDER:String = "STATUS_CONTACT_RIDER"
    val STATUS_CONFIRM_RECEIPT:String = "STATUS_CONFIRM_RECEIPT"
    val STATUS_EVALUATE:String = "STATUS_EVALUATE"
    val STATUS_ONE_MORE_ORDER:String = "STATUS_ONE_MORE_ORDER"
    val STATUS_AGAIN_PLACE_ORDER:String = "STATUS_AGAIN_PLACE_ORDER"

    /**
     * Set only through setOnItemViewClickListener. While it is null, the button taps and the
     * countdown-expiry handling below do nothing. The row tap still works.
     */
    private var listener:OnItemViewClickListener? = null

   /**
    * Length of the payment window in milliseconds: 15 * 60 * 1000 = 900000. The pay click handler
    * reads it at tap time, so a change affects rows already bound as well as later binds.
    */
   var  lastTime: Long = 15 * 60 * 1000


    override fun convert(helper: BaseViewHolder, item: Any) {
        // The adapter holds Any, but every item is cast here. An item of any other type throws
        // ClassCastException during binding.
        bindOrderItem(helper,item as ErrandOrderListResp)
    }

    /**
     * 绑定订单 item
     */
    protected fun bindOrderItem(helper:BaseViewHolder?,resp:ErrandOrderListResp?){
        // A null holder or a null resp binds nothing, and the row's views keep what they last
        // showed.
        helper?.let { holder ->
            var tvOrderState: TextView =
                holder.getView<TextView>(R.id.tv_order_state)

            var leftClickTv: TextView =   holder.getView<TextView>(R.id.leftClickTv)

            var payButton: LinearLayout =  holder.getView<LinearLayout>(R.id.payButton)

            var rightClickTv: TextView = holder.getView<TextView>(R.id.rightClickTv)

            var tv_hint_time = holder.getView<MyCountdownView>(R.id.tv_hint_time)

            var item_errand_time                        = holder.getView<TextView>(R.id.item_errand_time)

            var tv_order_name                        = holder.getView<TextView>(R.id.tv_order_name)

            var tv_price                        = holder.getView<TextView>(R.id.tv_price)

            resp?.let {
                // Stops the countdown a reused holder may still be running before a branch decides
                // whether to start a new one. Statuses other than 0 therefore never show a running
                // timer.
                tv_hint_time.stop()
                // Captured once per bind. The pay click handler adds the time since this moment to
                // the server-side gap, so the remaining window stays current without re-binding.
                val bindTime = System.currentTimeMillis()
                // Statuses 0, 1, 2, 3, 4, 5, 6, 12 and 14 each have a branch. For any other value
                // no branch runs, so the state text, visibility and tags stay as the holder last
                // had them.
                if(it!!.orderStatus == 0){
                    tvOrderState.text="待支付"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_ff2c2c))

                    leftClickTv.text="取消订单"
                    leftClickTv.tag =STATUS_CANCEL_ORDER
                    leftClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    // The margin is set explicitly because this branch also sets one on
                    // payButton. Resetting it keeps a reused holder from carrying an earlier
                    // offset.
                    ViewUtils.margin(leftClickTv, 0, 0, 0, 0)
                    leftClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))
                    leftClickTv.visibility = View.VISIBLE

                    payButton.visibility = View.VISIBLE
                    ViewUtils.margin(payButton, 22, 0, 0, 0)
                    rightClickTv.visibility = View.GONE



                    // Gap between order creation and the server's current time. It is treated as
                    // milliseconds because it is subtracted from lastTime.
                    val elapsed = resp!!.nowTime - resp!!.createTime

                    Log.e("订单时间","创建时间${resp!!.createTime}当前时间${resp!!.nowTime}计算结果${elapsed}")

                    // Example: createTime 0 and nowTime 300000 give elapsed 300000. The remaining
                    // 600000 ms start the countdown and fill the label at once, before the first
                    // tick. At 900000 ms elapsed or more, the else branch runs instead.
                    if(lastTime - elapsed > 0) {
                        tv_hint_time.start(lastTime - elapsed)
                        item_errand_time?.text = DateUtils.getTimeLongMm(this.lastTime-elapsed)
                    } else{
                        // The window is already used up, so a 1000 ms countdown is started instead
                        // of a zero or negative one. The expiry then arrives through the same
                        // listeners set below.
                        tv_hint_time.start(1000)
                    }


                    // Called after start, so the listener receives a view whose countdown is
                    // already running.
                    listener?.let { listener->
                        listener?.itemStopCountDown(tv_hint_time)
                    }

                    // Ticks every 1000 ms and refreshes the label from the remaining time. The
                    // adapter's listener field is read at tick time, not captured at bind.
                    tv_hint_time.setOnCountdownIntervalListener(1000,object : MyCountdownView.OnCountdownIntervalListener{
                        override fun onInterval(cv: MyCountdownView, remainTime: Long) {

                            Log.e("倒计时执行了","${holder.getAdapterPosition().toString()}---${remainTime}")

                            item_errand_time?.text = DateUtils.getTimeLongMm(remainTime)

                            // A tick with less than 1000 ms left counts as expiry. For example, at
                            // 800 ms the view is zeroed and stopped, the label becomes 00:00, and
                            // the order is passed to itemCancelBackstageCallBack without waiting
                            // for the end event.
                            if (remainTime < 1000) {
                                listener?.let { it1 ->
                                    LogUtil.e("listener===进入监听===")
                                    cv.allShowZero()
                                    //防止计时器还没停止
                                    cv.stop()
                                    item_errand_time?.text = reSetTime(0)


                                    listener?.itemCancelBackstageCallBack(resp!!)
                                }
                            }
                        }
                    })

                    // Runs the same expiry steps as the sub-second tick, for the case where the
                    // countdown reaches its end without such a tick.
                    tv_hint_time.setOnCountdownEndListener(object : MyCountdownView.OnCountdownEndListener{
                        override fun onEnd(cv: MyCountdownView?) {
                            listener?.let { it1 ->
                                LogUtil.e("listener===进入监听===")
                                cv?.allShowZero()
                                //防止计时器还没停止
                                cv?.stop()
                                item_errand_time?.text = reSetTime(0)

                                listener?.itemCancelBackstageCallBack(resp!!)
                            }
                        }
                    })


                }else if(it!!.orderStatus == 1){
                    // Statuses 1 to 4 show only leftClickTv. Every branch that shows it sets its
                    // text, tag, background and text color again, because status 4 gives it a
                    // different drawable and a red color that would otherwise carry over to a
                    // reused holder.
                    tvOrderState.text="待接单"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_ff9d00))

                    leftClickTv.text="取消订单"
                    leftClickTv.tag =STATUS_CANCEL_ORDER
                    leftClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    leftClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))
                    leftClickTv.visibility = View.VISIBLE

                    payButton.visibility = View.GONE
                    rightClickTv.visibility = View.GONE

                }else if(it!!.orderStatus == 2){
                    tvOrderState.text="骑手已接单"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_ff9d00))

                    leftClickTv.text="联系骑手"
                    leftClickTv.tag =STATUS_CONTACT_RIDER
                    leftClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    leftClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))
                    leftClickTv.visibility = View.VISIBLE

                    payButton.visibility = View.GONE
                    rightClickTv.visibility = View.GONE
                }else if(it!!.orderStatus == 3){
                    tvOrderState.text="骑手已购买"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_ff9d00))

                    leftClickTv.text="联系骑手"
                    leftClickTv.tag =STATUS_CONTACT_RIDER
                    leftClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    leftClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))
                    leftClickTv.visibility = View.VISIBLE

                    payButton.visibility = View.GONE
                    rightClickTv.visibility = View.GONE
                }else if(it!!.orderStatus == 4){
                    tvOrderState.text="骑手已送达"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                    leftClickTv.text="确认收货"
                    leftClickTv.tag =STATUS_CONFIRM_RECEIPT
                    // Status 4 uses the pay-button drawable and the red text color for confirm
                    // receipt. Every other visible state of this button uses the plain drawable
                    // and the primary color.
                    leftClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_pay_btn))
                    leftClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_ff2c2c))
                    leftClickTv.visibility = View.VISIBLE

                    payButton.visibility = View.GONE
                    rightClickTv.visibility = View.GONE
                }else if(it!!.orderStatus == 5){
                    tvOrderState.text="待评价"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))


                    // The text is padded with spaces, so the button renders wider than the bare
                    // word.
                    leftClickTv.text="     评价     "
                    leftClickTv.tag =STATUS_EVALUATE
                    leftClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    leftClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))
                    leftClickTv.visibility = View.VISIBLE

                    payButton.visibility = View.GONE



                    rightClickTv.text="再来一单"
                    rightClickTv.tag =STATUS_ONE_MORE_ORDER
                    rightClickTv.visibility = View.VISIBLE
                    // Only this branch sets a left margin on rightClickTv. It sits beside the
                    // evaluate button here, while other branches show it alone.
                    ViewUtils.margin(rightClickTv, 22, 0, 0, 0)
                    rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    rightClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                }
                else if(it!!.orderStatus == 6){
                    // Statuses 6, 12 and 14 hide the left and pay buttons and show a single right
                    // button. Status 14 tags it for placing the order again, while the others tag
                    // it for one more order.
                    tvOrderState.text="已完成"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                    leftClickTv.visibility = View.GONE

                    payButton.visibility = View.GONE

                    rightClickTv.text="再来一单"
                    rightClickTv.tag =STATUS_ONE_MORE_ORDER
                    rightClickTv.visibility = View.VISIBLE
                    rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    rightClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                }else if(it!!.orderStatus == 12){
                    tvOrderState.text="已退款"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                    leftClickTv.visibility = View.GONE

                    payButton.visibility = View.GONE

                    rightClickTv.text="再来一单"
                    rightClickTv.tag =STATUS_ONE_MORE_ORDER
                    rightClickTv.visibility = View.VISIBLE
                    rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    rightClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                }
                else if(it!!.orderStatus == 14){
                    tvOrderState.text="已取消"
                    tvOrderState.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                    leftClickTv.visibility = View.GONE

                    payButton.visibility = View.GONE

                    rightClickTv.text="重新下单"
                    rightClickTv.tag =STATUS_AGAIN_PLACE_ORDER
                    rightClickTv.visibility = View.VISIBLE
                    rightClickTv.setBackground(ResUtils.getDrawable(mContext, R.drawable.bg_item_errand_order_btn))
                    rightClickTv.setTextColor(ResUtils.getColor(mContext,R.color.color_primary))

                }
                // Each bind replaces this handler, so it always refers to the resp and bindTime of
                // the latest bind.
                payButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.let {
                            // This is recomputed from the times captured at bind, not from the
                            // live countdown. The value passed is the remaining time as of the
                            // tap, and it may be zero or negative.
                            val elapsed = resp!!.nowTime - resp!!.createTime + (System.currentTimeMillis() - bindTime)
                            // Example: with a server gap of 300000 ms and a tap 60000 ms after
                            // binding, elapsed is 360000 and 540000 is passed.
                            listener?.itemPayCallBack(resp!!,lastTime-elapsed)
                        }
                    }
                })
                leftClickTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.let {
                            // The tag is read at click time, not captured, so it follows the most
                            // recent bind of this holder. A tag that matches none of the four
                            // values leads to no call.
                            var cardTag = leftClickTv.getTag().toString()
                            if(cardTag == STATUS_CANCEL_ORDER){
                                listener?.itemCancelOrderCallBack(resp!!)
                            }else if(cardTag == STATUS_CONTACT_RIDER){
                                listener?.itemContactRider(resp!!)
                            }else if(cardTag == STATUS_CONFIRM_RECEIPT){
                                listener?.itemConfirmReceipt(resp!!)
                            }else if(cardTag == STATUS_EVALUATE){
                                listener?.itemEvaluate(resp!!)
                            } else {}
                        }
                    }
                })

                rightClickTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.let {
                            // Only the two reorder tags lead to a listener call. Any other tag
                            // makes the tap do nothing.
                            var cardTag = rightClickTv.getTag().toString()
                            if(cardTag == STATUS_ONE_MORE_ORDER){
                                listener?.itemOneMoreOrder(resp!!)
                            } else if (cardTag == STATUS_AGAIN_PLACE_ORDER) {
                                listener?.itemAgainPlaceOrder(resp!!)
                            } else {}
                        }
                    }
                })
                tv_order_name.text = StrUtils.filterEmpty(resp!!.orderDetails);
                tv_price.text = String.format(mContext.resources.getString(
                        R.string.shop_space_price_format),
                        BigDecimalUtils.showNoZeroTwoFloorStr(resp!!.actualPrice))

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Opens the details page by orderId. This does not depend on the listener,
                        // so it works even when none is set.
                        ErrandOrderDetailsActivity.goToPage(mContext, resp!!.orderId)
                    }

                })
            }
    }
}


    /**
     * Replaces any earlier listener. Handlers already attached read the field when they fire, so
     * they also switch to the new listener.
     */
    fun setOnItemViewClickListener(listener:OnItemViewClickListener){
        this@ErrandOrderAdapter.listener = listener
    }

    /**
     * 将毫秒格式化为 分:秒
     */
    fun reSetTime( cha:Long):kotlin.String? {
        var hour: kotlin.Long = cha / (60 * 60 * 1000)
        // Minutes are taken modulo 60, so whole hours drop out of the text. For example, 125000 ms
        // gives 2 minutes and 5 seconds, and 3725000 ms gives the same result.
        var min = ((cha / (60 * 1000)) % 60).toInt()
        var second = (cha % (60 * 1000) / 1000).toInt()
        var msecond = cha % 1000
        var minStr: kotlin.String = ""
        var secondStr: kotlin.String = ""
        if (min < 10) {
            minStr = "0" + min
        } else {
            minStr = "" + min
        }
        if (second < 10) {
            secondStr = "0" + second
        } else {
            secondStr = "" + second
        }

        // Both parts are zero-padded to two digits: 125000 becomes "02:05" and 0 becomes "00:00".
        // The countdown uses the 0 case to show an expired window.
        return minStr + ":" + secondStr
    }


    /**
     * Callbacks the host implements. They cover the running countdown view, expiry of the payment
     * window, payment together with the milliseconds left, and one method for each tagged button
     * action.
     */
    interface OnItemViewClickListener{
        fun itemStopCountDown(countDown: MyCountdownView)
        fun itemCancelBackstageCallBack(item: ErrandOrderListResp)
        fun itemPayCallBack(item: ErrandOrderListResp,timeCha:Long)
        fun itemCancelOrderCallBack(item: ErrandOrderListResp)
        fun itemContactRider(item: ErrandOrderListResp)
        fun itemConfirmReceipt(item: ErrandOrderListResp)
        fun itemEvaluate(item: ErrandOrderListResp)
        fun itemOneMoreOrder(item: ErrandOrderListResp)
        fun itemAgainPlaceOrder(item: ErrandOrderListResp)

    }
}
