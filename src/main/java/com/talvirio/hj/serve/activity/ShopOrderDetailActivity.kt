/*
 * Shows one shop order's detail screen and lets the buyer act on the order. The screen opens with
 * an order id in the intent. initData2 sets up the static views and asks the presenter for that
 * order. getOrderDetailCallBack then fills the sections from the response and rebinds the click
 * handlers to it. The order state string chooses the status label, which buttons appear and the
 * tags stored on the left and right buttons, and the click handlers branch on those tags.
 * cancelOrderCallBack and RefreshShopOrder events both request the detail again, so the screen is
 * redrawn from a fresh response.
 */
package com.talvirio.hj.serve.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import cn.iwgang.countdownview.CountdownView

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.badge.event.PayUnreadEvent
import com.talvirio.hj.dialog.ShopOrderListDialog
import com.talvirio.hj.dialog.ShopOrderNumberDialog
import com.talvirio.hj.ecommerce.activity.EshopActivity
import com.talvirio.hj.ecommerce.activity.ShopPayActivity
import com.talvirio.hj.serve.adapter.HomeOrderShopListChildAdapter
import com.talvirio.hj.serve.data.resp.ShopOrderDetailResp
import com.talvirio.hj.serve.event.RefreshShopOrder
import com.talvirio.hj.serve.presenter.ShopOrderDetailPresenter
import com.talvirio.hj.serve.view.IShopOrderDetailView

import kotlinx.android.synthetic.main.activity_shop_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  跳转至此请用 {@link ShopOrderDetailActivity#gotoPage(Context, String)}
 */
class ShopOrderDetailActivity : BaseActivity<IShopOrderDetailView, ShopOrderDetailPresenter>(), IShopOrderDetailView {
    /**
     * Starts with an empty list and receives the order's goods in getOrderDetailCallBack, after
     * its sellId has been set from the same response.
     */
    val homeOrderShopChildAdapter =
        HomeOrderShopListChildAdapter(ArrayList())
    /**
     * Payment window for an unpaid order, in ms: 1000 * 60 * 60 * 6 = 21,600,000, which is 6 hours
     * counted from createTime. It drives both the countdown and the time handed to the pay screen.
     */
    var lastTime: Long = (1000 * 60 * 60 * 6).toLong()
    /**
     * Auto-receive window for a shipped order, in ms: 240 hours = 864,000,000, which is 10 days
     * counted from deliveryTime. The product still fits in Int before the toLong call.
     */
    var confirmTime: Long = (1000 * 60 * 60 * 240).toLong()

    override fun createPresenter(): ShopOrderDetailPresenter {
        return newShopOrderPresenter()
    }

    /**
     * Runs after a cancel succeeds. It posts PayUnreadEvent and reloads the same order, so the
     * screen moves to the cancelled state.
     */
    override fun cancelOrderCallBack() {
        EventBus.getDefault().post(PayUnreadEvent())
        presenter.getShopOrderDetail(intent.getStringExtra(KEY_ORDERID))
    }

    protected fun newShopOrderPresenter(): ShopOrderDetailPresenter {
        return ShopOrderDetailPresenter()
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_order_detail
    }

    /**
     * Views are wired before the request so the list already has its layout manager and adapter
     * when the response arrives.
     */
    override fun initData2() {
        initView()
        initData()
    }

    private fun initView() {

        top_back.setOnClickListener {
            finish()
        }

        // Dials whatever number is currently shown in the rider phone view. That view is set only
        // when rider details were present.
        order_rider_phone.setOnClickListener {
            //用intent启动拨打电话
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:" + order_rider_phone.text.toString())
            intent.data = data
            startActivity(intent)
        }

        item_shoporder_shoplist.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        item_shoporder_shoplist.adapter = homeOrderShopChildAdapter
    }

    private fun initData() {
        // A missing extra is passed on as null. gotoPage always puts the extra, using an empty
        // string by default.
        presenter.getShopOrderDetail(intent.getStringExtra(KEY_ORDERID))
    }


    /**
     * Redraws the whole order from resp and does nothing when resp is null. Click listeners are
     * set again on every call, so each one captures the latest response. The order of steps
     * matters in three places. Postage is zeroed before it is displayed. The express block's
     * visibility is first set by deliveryMethod and then set again by expressCompany. The
     * countdown is stopped before the state switch may restart it.
     */
    override fun getOrderDetailCallBack(resp: ShopOrderDetailResp?) {
        if (resp != null) {
            homeOrderShopChildAdapter.sellId = (resp.sellId)
            homeOrderShopChildAdapter.setNewData(resp.goodsList)
            order_detail_username.setText(resp.sendUserName)
            order_detail_userphone.setText(resp.sendPhone)
            order_detail_useraddress.setText(resp.sendAddress)
            item_shoporder_name.setText(resp.sellName)
            // Free delivery overrides whatever postage the server sent, so both delivery branches
            // below display 0.
            if (resp.freeDelivery == 1) {
                resp.postage = 0.0
            }

            if (resp.deliveryMethod == 1) {
                // The rider section is switched on only when both the name and the phone are
                // non-empty. Otherwise its visibility is left as it was.
                if (!EmptyUtils.isEmpty(resp.riderName) && !EmptyUtils.isEmpty(resp.riderPhone)) {
                    ll_same_citysend.visibility = View.VISIBLE
                    ll_express.visibility = View.GONE
                    order_rider_name.text = "骑手姓名：" + resp.riderName
                    order_rider_phone.text = resp.riderPhone
                }

                tv_send_type.text = "同城配送费： "
                order_detail_freemoney.text = "¥" + BigDecimalUtils.showNoZeroStr(resp.postage)

            } else {
                ll_express.visibility = View.VISIBLE
                ll_same_citysend.visibility = View.GONE
                tv_send_type.text = "快递费： "
                // Express orders with zero postage show the free-shipping text instead of a price.
                if (resp.postage > 0) {
                    order_detail_freemoney.text = "¥" + BigDecimalUtils.showNoZeroStr(resp.postage)
                } else {
                    order_detail_freemoney.text = "免邮"
                }
            }
            item_shoporder_total.text = "" + BigDecimalUtils.showNoZeroStr(resp.actualPrice)
            // The auto-receive label is updated only for deliveryMethod 0. For any other method it
            // keeps its previous text.
            if (resp.deliveryMethod == 0) {
                if (!TextUtils.isEmpty(resp.orderState) && resp.orderState == "3") {
                    // Elapsed ms since delivery. For example, delivered 3 days ago gives finish =
                    // 259,200,000, and 864,000,000 - 259,200,000 = 604,800,000 is formatted as
                    // "剩余7天0小时自动收货". Past 10 days the remainder is negative and reSetTime returns
                    // the one-hour text.
                    var finish = System.currentTimeMillis() - resp.deliveryTime

                    if (finish > 0) {
                        order_detail_confirmtime.setText(reSetTime(confirmTime - finish, true))

                    } else {
                        order_detail_confirmtime.text = ""
                    }
                } else {
                    order_detail_confirmtime.text = ""
                }
            }

            // The tips view is shown only while the order is unpaid (state "0").
            if (!TextUtils.isEmpty(resp.orderState) && resp.orderState == "0") {
                order_detail_welfaretips.visibility = View.VISIBLE
            } else {
                order_detail_welfaretips.visibility = View.GONE
            }
            if (TextUtils.isEmpty(resp.sellPhone)) {
                order_detail_sellphone.visibility = View.GONE
                order_detail_sellphoneline.visibility = View.GONE
            } else {

                order_detail_sellphone.visibility = View.VISIBLE
                order_detail_sellphoneline.visibility = View.VISIBLE
            }
            // The text is set even when the seller phone is empty and the row is hidden.
            order_detail_sellphone.setText("联系商家: ${resp.sellPhone}")
            order_detail_remark.setText("订单备注: ${if (TextUtils.isEmpty(resp.remark)) "无" else resp.remark}")

            if (TextUtils.isEmpty(resp.remark)) {
                order_detail_remark.visibility = View.GONE
                order_detail_remarkline.visibility = View.GONE
            } else {
                order_detail_remark.visibility = View.VISIBLE
                order_detail_remarkline.visibility = View.VISIBLE
            }

            order_detail_ordernumber.setText("订单号: ${resp.orderId}")

            // Before dialling, this asks for confirmation through ShopOrderListDialog. The dialog
            // shows the seller phone.
            order_detail_sellphone.setOnClickListener {
                val reportShopOrderDialog =
                    ShopOrderListDialog(this@ShopOrderDetailActivity, "" + resp.sellPhone)
                reportShopOrderDialog.setOnReportClickListener(object :
                    ShopOrderListDialog.OnDialogClickCallBack {
                    override fun onClickCallBack() {
                        var intent = Intent(Intent.ACTION_DIAL)
                        var data = Uri.parse("tel:" + resp.sellPhone);
                        intent.data = data;
                        startActivity(intent);
                    }
                })
                reportShopOrderDialog.show()
            }
            order_detail_ordernumber_copy.setOnClickListener {
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("Label", resp.orderId))
                ToastUtil.showToast("复制成功")
            }
            order_detail_sellall.setOnClickListener {
                EshopActivity.goToPage(this, Integer.valueOf(resp.sellId))
            }

            order_detail_devtime.text = "下单时间: ${DateUtils.getDateToHH(resp.createTime)}"

            // This overrides the visibility set in the delivery-method branch above. The express
            // block shows only when a courier name exists.
            if (TextUtils.isEmpty(resp.expressCompany)) {
                ll_express.visibility = View.GONE
            } else {
                ll_express.visibility = View.VISIBLE
                order_detail_expname.text = "快递公司: ${resp.expressCompany}"
                order_detail_expnumber.text = "快递单号: ${resp.expressNumber}"
            }
            order_detail_queryexpnumber.setOnClickListener {
                val shopOrderNumberDialog = ShopOrderNumberDialog(this, resp.expressNumber.toString())
                shopOrderNumberDialog.show()
            }
            // Stopped on every redraw so a countdown from an earlier response cannot keep running
            // or fire its end callback after the state has changed.
            count_down.stop()
            when (resp.orderState) {
                "0" -> {
                    item_shoporder_status.setText("等待买家付款")
                    item_shoporder_status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ff543b
                        )
                    )
                    // The tag is what the left-button handler below reads to decide its action.
                    // Each state that shows the button sets it.
                    item_shoporder_left.tag = (STATUS_CancelOrder)
                    item_shoporder_left.setText("取消订单")
                    item_shoporder_left.visibility = View.VISIBLE
                    item_shoporder_pay.visibility = View.VISIBLE
                    item_shoporder_right.visibility = View.GONE

                    // For example, an order created 2 hours ago gives sinceCreated = 7,200,000, so
                    // 21,600,000 - 7,200,000 = 14,400,000 ms remain and the label reads "剩余4:0:0".
                    var sinceCreated = System.currentTimeMillis() - resp.createTime

                    if (lastTime - sinceCreated > 0) {
                        count_down.start((lastTime - sinceCreated))
                        item_shoporder_time.setText("剩余" + reSetTime(lastTime - sinceCreated, false))
                    } else {
                        // Once the window has passed, a 1 s countdown still runs, so the end
                        // listener fires almost at once and offers the cancel dialog.
                        count_down.start(1000)
                    }
                    // Ticks come every 1000 ms. Each one refreshes the remaining-time label.
                    count_down.setOnCountdownIntervalListener(1000, object :
                        CountdownView.OnCountdownIntervalListener {
                        override fun onInterval(cv: CountdownView, remainTime: Long) {
                            item_shoporder_time.setText("剩余" + reSetTime(remainTime, false))
                        }
                    })
                    // When the payment window ends, the display is zeroed and stopped, and the
                    // buyer is asked to confirm cancellation. Confirming calls cancelOrder, whose
                    // callback reloads the order.
                    count_down.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                        override fun onEnd(cv: CountdownView) {
                            cv.allShowZero()
                            cv.stop()
                            val reportShopOrderDialog = ShopOrderListDialog(
                                this@ShopOrderDetailActivity,
                                "您要确认取消订单么？"
                            )
                            reportShopOrderDialog.setOnReportClickListener(object :
                                ShopOrderListDialog.OnDialogClickCallBack {
                                override fun onClickCallBack() {
                                    presenter.cancelOrder(resp.orderId)
                                }
                            })
                            reportShopOrderDialog.show()
                        }

                    })
                }
                "1" -> {
                    item_shoporder_status.setText("买家已付款")
                    tv_alert_msg.text=resp.alertMsg
                    item_shoporder_status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ff543b
                        )
                    )
                    item_shoporder_left.tag = STATUS_Call
                    item_shoporder_left.setText("退换")
                    order_detail_tips.visibility = View.VISIBLE
                    item_shoporder_left.visibility = View.VISIBLE
                    item_shoporder_pay.visibility = View.GONE
                    item_shoporder_right.visibility = View.GONE
                }
                "2" -> {
                    // Buttons are updated only for deliveryMethod 1. For other methods in state
                    // "2" the status text and buttons keep their values from the previous redraw.
                    if (resp.deliveryMethod == 1) {
                        item_shoporder_status.setText("卖家已打包")
                        item_shoporder_status.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_ff543b
                            )
                        )
                        item_shoporder_left.tag = STATUS_Call
                        item_shoporder_left.setText("退换")
                        order_detail_tips.visibility = View.VISIBLE
                        item_shoporder_pay.visibility = View.GONE
                        item_shoporder_left.visibility = View.VISIBLE
                        item_shoporder_right.visibility = View.GONE
                    }

                }
                "3" -> {
                    item_shoporder_status.setText("卖家已发货")
                    item_shoporder_status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ff543b
                        )
                    )
                    item_shoporder_left.tag = STATUS_Call
                    item_shoporder_left.setText("退换")
                    order_detail_tips.visibility = View.VISIBLE
                    item_shoporder_pay.visibility = View.GONE
                    item_shoporder_left.visibility = View.VISIBLE
                    // Only this state shows the right button with the confirm-receipt tag.
                    item_shoporder_right.visibility = View.VISIBLE
                    item_shoporder_right.setText("确认收货")
                    item_shoporder_right.tag = STATUS_Confirm


                }
                "4", "13" -> {
                    item_shoporder_status.setText("交易完成")
                    item_shoporder_status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_primary
                        )
                    )
                    // States "4" and "13" share the completed layout. The right button is tagged
                    // for the comment screen.
                    item_shoporder_left.tag = STATUS_Call
                    item_shoporder_left.setText("申请售后")
                    item_shoporder_pay.visibility = View.GONE
                    order_detail_tips.visibility = View.GONE
                    item_shoporder_left.visibility = View.VISIBLE
                    item_shoporder_right.visibility = View.VISIBLE
                    item_shoporder_right.setText("评价")
                    item_shoporder_right.tag = STATUS_Comment
                }
                "5", "6" -> {
                    item_shoporder_status.setText("交易成功")
                    item_shoporder_status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_primary
                        )
                    )
                    item_shoporder_left.tag = STATUS_Call
                    item_shoporder_left.setText("申请售后")
                    order_detail_tips.visibility = View.GONE
                    item_shoporder_left.visibility = View.VISIBLE
                    item_shoporder_pay.visibility = View.GONE
                    item_shoporder_right.visibility = View.GONE
                }
                "9", "11", "12", "14" -> {
                    item_shoporder_status.setText("已取消")
                    item_shoporder_status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_primary
                        )
                    )
                    // Every action button is hidden for cancelled states. The right button still
                    // gets the buy-again tag and text.
                    item_shoporder_left.visibility = View.GONE
                    item_shoporder_pay.visibility = View.GONE
                    item_shoporder_right.visibility = View.GONE
                    item_shoporder_right.tag = STATUS_ShopAgain
                    item_shoporder_right.setText("再次购买")
                    order_detail_tips.visibility = View.GONE

                }
                else -> {
                    // Any unlisted state hides all buttons and leaves their tags from the previous
                    // redraw untouched.
                    item_shoporder_status.setText("未知状态")
                    item_shoporder_status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_primary
                        )
                    )
                    item_shoporder_left.visibility = View.GONE
                    item_shoporder_pay.visibility = View.GONE
                    item_shoporder_right.visibility = View.GONE
                }
            }


            // Price is sent as a string, together with the remaining payment ms computed from
            // the order's creation time.
            item_shoporder_pay.setOnClickListener {
                // coerceAtLeast(0) keeps the remaining time from going negative once the 6-hour
                // window has passed. For example, 7 hours after creation it sends 0 instead of
                // -3,600,000.
                ShopPayActivity.gotoPage(
                    this,
                    resp.orderId,
                    "" + resp.actualPrice,
                    resp.sellName,
                    (lastTime - (System.currentTimeMillis() - resp.createTime)).coerceAtLeast(0L)
                )
            }
            // Dispatches on the tag set in the state switch. A tag matching none of the branches
            // makes the click do nothing.
            item_shoporder_left.setOnClickListener {
                var type = item_shoporder_left.tag.toString()
                if (type == STATUS_CancelOrder) {
                    val reportShopOrderDialog = ShopOrderListDialog(
                        this@ShopOrderDetailActivity,
                        "您要确认取消订单么？"
                    )
                    reportShopOrderDialog.setOnReportClickListener(object :
                        ShopOrderListDialog.OnDialogClickCallBack {
                        override fun onClickCallBack() {
                            presenter.cancelOrder(resp.orderId)
                        }
                    })
                    reportShopOrderDialog.show()
                } else if (type == STATUS_FreeNumber) {
                    val shopOrderNumberDialog = ShopOrderNumberDialog(this, resp.expressNumber.toString())
                    shopOrderNumberDialog.show()
                } else if (type == STATUS_Call) {
                    // For return, exchange and after-sale requests, the seller phone is shown with
                    // a prompt, and confirming the dialog opens the dialer.
                    val reportShopOrderDialog = ShopOrderListDialog(
                        this@ShopOrderDetailActivity,
                        "请联系商家友好协助处理\n" + resp.sellPhone
                    )
                    reportShopOrderDialog.setOnReportClickListener(object :
                        ShopOrderListDialog.OnDialogClickCallBack {
                        override fun onClickCallBack() {
                            var intent = Intent(Intent.ACTION_DIAL)
                            var data = Uri.parse("tel:" + resp.sellPhone);
                            intent.data = data;
                            startActivity(intent);
                        }
                    })
                    reportShopOrderDialog.show()
                }
            }
            // The right button's tag chooses between confirming receipt, opening the comment
            // screen with the goods list, or returning to the seller's shop.
            item_shoporder_right.setOnClickListener {
                var type = item_shoporder_right.tag.toString()
                if (type == STATUS_Confirm) {
                    val reportShopOrderDialog = ShopOrderListDialog(
                        this@ShopOrderDetailActivity,
                        "您要确认收货么？"
                    )
                    reportShopOrderDialog.setOnReportClickListener(object :
                        ShopOrderListDialog.OnDialogClickCallBack {
                        override fun onClickCallBack() {
                            presenter.shopConfirm(resp.orderId)
                        }
                    })
                    reportShopOrderDialog.show()
                } else if (type == STATUS_Comment) {
                    ShopCommentActivity.gotoPage(this, resp.orderId, resp.sellId, resp.sellName, resp.goodsList)
                } else if (type == STATUS_ShopAgain) {
                    EshopActivity.goToPage(this@ShopOrderDetailActivity, Integer.valueOf(resp.sellId))
                }
            }
        }
    }

    /**
     * Any RefreshShopOrder posted elsewhere reloads this order on the main thread, where the views
     * can be updated safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun detailRefresh(event: RefreshShopOrder) {
        presenter.getShopOrderDetail(intent.getStringExtra(KEY_ORDERID))
    }


    /**
     * Formats remaining ms. With showDay, it produces days and hours of auto-receive text, for
     * example 100,000,000 gives 1 day and 13,600,000 left, which is 3 hours, so "剩余1天3小时自动收货".
     * When both days and hours are zero or less, it returns the one-hour text. Without showDay,
     * hours are not capped at 24 and the fields are not zero-padded, for example 3,725,000 gives
     * "1:2:5".
     */
    private fun reSetTime(ms: Long, showDay: Boolean): String {
        var days = 0
        var hours = 0
        if (showDay) {
            val day = ms / (24 * 60 * 60 * 1000)
            days = day.toInt()
            val hour = ms % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
            hours = hour.toInt()
        } else {
            val hour = ms / (60 * 60 * 1000)
            hours = hour.toInt()
        }
        val minute = (ms % (60 * 60 * 1000) / (60 * 1000)).toInt()
        val second = (ms % (60 * 1000) / 1000).toInt()
        val millis = ms % 1000
        if (showDay) {
            if (days > 0) {
                return "剩余${days}天${hours}小时自动收货"
            } else if (hours > 0) {
                return "剩余${hours}小时自动收货"
            } else {
                return "将在一小时后自动收货"
            }
        } else {
            return "${hours}:${minute}:${second}"
        }
    }

    /**
     * Kept true because detailRefresh is an EventBus subscriber.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    companion object {

        /**
         * The intent extra key that gotoPage writes and that every detail request reads.
         */
        val KEY_ORDERID = "KEY_ORDERID"

        /**
         * These tag values are stored on the action buttons and compared as strings in their click
         * handlers.
         */
        val STATUS_CancelOrder = "STATUS_CancelOrder"
        val STATUS_Confirm = "STATUS_Confirm"
        val STATUS_FreeNumber = "STATUS_FreeNumber"
        val STATUS_Comment = "STATUS_Comment"
        val STATUS_ShopAgain = "STATUS_ShopAgain"
        val STATUS_Call = "STATUS_Call"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context. With
         * no argument, the order id sent is an empty string.
         */
        @JvmStatic
        fun gotoPage(context: Context, orderID: String = "") {
            val intent = Intent(context, ShopOrderDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_ORDERID, orderID)
            context.startActivity(intent)
        }
    }
}
