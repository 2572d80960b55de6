/*
 * Shows one errand order, loaded by the id passed through goToPage. initData2 sets up the title
 * bar and the image strip, then asks the presenter for the order. The presenter answers through
 * orderDetails, which fills every field and then initButtons. Every later change goes back through
 * presenter.orderDetails and repaints the whole page from a fresh response: cancel success or
 * failure, a ReFreshErrandOrderDetailEvent and an evaluation result. Before loading, a page opened
 * after payment posts ErrandOrderDetailsEvent so listening pages can refresh.
 */
package com.talvirio.hj.errands.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talvirio.hj.R
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.errands.adapter.ErrandOrderDetailsImageAdapter
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.errands.dialog.ErrandOrderListDialog
import com.talvirio.hj.errands.event.ErrandOrderDetailsEvent
import com.talvirio.hj.errands.event.ReFreshErrandOrderDetailEvent
import com.talvirio.hj.errands.presenter.ErrandOrderDetailsPresenter
import com.talvirio.hj.errands.view.ErrandOrderDetailsView
import com.talvirio.hj.pay.activity.SuperPayActivity
import kotlinx.android.synthetic.main.activity_errand_order_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 跑腿订单详情: the order's state, addresses, goods and fees, with the actions its state allows
 * (the same ones as a row of the order list).
 */
class ErrandOrderDetailsActivity : BaseActivity<ErrandOrderDetailsView, ErrandOrderDetailsPresenter>(), ErrandOrderDetailsView {

    /**
     * Read lazily at first use in initData2; it is null if the activity was started without the
     * extra.
     */
    private val orderId by lazy { intent.getStringExtra(KEY_ORDER_ID) }
    private val imageAdapter by lazy { ErrandOrderDetailsImageAdapter() }
    private var order: ErrandOrderListResp? = null

    companion object {
        /**
         * goToPage always writes both keys. from defaults to an empty string, so the payResult
         * check in initData2 passes only when a caller passes "payResult" explicitly.
         */
        const val KEY_ORDER_ID = "key_order_id"
        const val KEY_FROM = "key_from"
        /** Pending-payment window, as in the order list. */
        const val PAY_TIME: Long = 15 * 60 * 1000

        /**
         * JvmOverloads also gives Java callers a two-argument goToPage without from.
         */
        @JvmStatic
        @JvmOverloads
        fun goToPage(context: Context, orderId: String, from: String = "") {
            val intent = Intent(context, ErrandOrderDetailsActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderId)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }

        /** The state text of each orderStatus, as the order list shows it. */
        @JvmStatic
        fun statusText(status: Int): String = when (status) {
            // Unlisted codes such as 7 to 11 or 13 fall to else and show an empty state line.
            0 -> "待支付"
            1 -> "待接单"
            2 -> "骑手已接单"
            3 -> "骑手已购买"
            4 -> "骑手已送达"
            5 -> "待评价"
            6 -> "已完成"
            12 -> "已退款"
            14 -> "已取消"
            else -> ""
        }
    }

    override fun createPresenter() = ErrandOrderDetailsPresenter()

    override fun getLayoutId() = R.layout.activity_errand_order_details

    override fun isActionBarEnabled() = false

    override fun isEventBusEnabled() = true

    /**
     * The adapter is attached before the request, so an early response always has a list to fill.
     */
    override fun initData2() {
        top_center_title.text = "订单详情"
        top_back.setOnClickListener { finish() }
        rv_errand_order_images.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_errand_order_images.adapter = imageAdapter
        // Coming from a payment, the order list behind this page is stale.
        if ("payResult" == intent.getStringExtra(KEY_FROM)) {
            EventBus.getDefault().post(ErrandOrderDetailsEvent())
        }
        presenter.orderDetails(orderId)
    }

    override fun orderDetails(errandOrderListResp: ErrandOrderListResp) {
        order = errandOrderListResp
        val it = errandOrderListResp
        tv_order_status.text = statusText(it.orderStatus)
        if (it.orderStatus == 0) {
            // Time left is counted from the response's own nowTime and createTime, not the device
            // clock. For example, created at T and now at T + 330000 ms: 900000 − 330000 = 570000
            // ms left. Once more than 15 minutes have passed, the negative value is clamped to 0.
            val left = PAY_TIME - (it.nowTime - it.createTime)
            tv_order_status_hint.text = "请在${DateUtils.getTimeLongMm(if (left > 0) left else 0)}内完成支付"
        } else if (!TextUtils.isEmpty(it.riderName)) {
            tv_order_status_hint.text = "骑手：${it.riderName}  ${it.riderPhone}"
        } else {
            tv_order_status_hint.text = ""
        }
        // A sellId of 0 means no chosen shop, so a fixed "help me buy" label replaces the shop
        // name.
        tv_shop_name.text = if (it.sellId != 0) StrUtils.filterEmpty(it.sellName) else "帮我购买"
        tv_order_goods.text = StrUtils.filterEmpty(it.orderDetails)
        // imageUrls holds a JSON array of strings. An empty or null value becomes an empty list,
        // which hides the strip below.
        val images: List<String> = if (TextUtils.isEmpty(it.imageUrls)) ArrayList()
        else GsonUtils.fromJson(it.imageUrls, object : TypeToken<List<String>>() {}.type)
        rv_errand_order_images.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        imageAdapter.setNewData(images as List<Any>)
        // When isBuyNearby is 1, a fixed 3 km note replaces the buy address, which is otherwise
        // the base address joined directly to its description.
        tv_buy_address.text = if (it.isBuyNearby == 1) "骑手将在附近3公里内帮你购买" else it.buyAddr + it.buyDescAddress
        tv_send_address.text = it.sendAddress
        tv_user_info.text = "${it.userName}  ${it.userPhone}"
        // 0 or a negative expected time is shown as blank instead of a date.
        tv_expected_time.text = if (it.expectedDeliveryTime > 0) DateUtils.getDateToYY(it.expectedDeliveryTime) else ""
        tv_remark.text = if (TextUtils.isEmpty(it.remark)) "无" else it.remark
        // An estimated goods price of exactly 0.0 switches to the text saying the rider pays in
        // advance and is repaid in person against the receipt.
        tv_goods_price.text = if (it.estGoodPrice != 0.0) "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(it.estGoodPrice) else "骑手垫付，收货后凭小票当面支付"
        tv_delivery_price.text = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(it.deliveryPrice)
        tv_tip_fee.text = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(it.tipFee)
        tv_actual_price.text = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(it.actualPrice)
        tv_order_id.text = it.orderId
        tv_create_time.text = DateUtils.getDateToYY(it.createTime)
        // Buttons are rebuilt on every render, so their listeners always close over the latest
        // order.
        initButtons(it)
    }

    /**
     * Left and right actions by state: 0 cancel/pay, 1 cancel, 2-3 contact rider, 4 confirm
     * receipt, 5 evaluate/one more, 6 and 12 one more, 14 order again; any other state shows none.
     */
    private fun initButtons(it: ErrandOrderListResp) {
        val left = when (it.orderStatus) {
            0, 1 -> "取消订单"
            2, 3 -> "联系骑手"
            4 -> "确认收货"
            5 -> "评价"
            else -> ""
        }
        val right = when (it.orderStatus) {
            0 -> "去支付"
            5, 6, 12 -> "再来一单"
            14 -> "重新下单"
            else -> ""
        }
        tv_left_btn.text = left
        tv_left_btn.visibility = if (left.isEmpty()) View.GONE else View.VISIBLE
        tv_right_btn.text = right
        tv_right_btn.visibility = if (right.isEmpty()) View.GONE else View.VISIBLE
        // The whole button bar disappears only when both labels are empty, as for status 7.
        ll_errand_order_btns.visibility = if (left.isEmpty() && right.isEmpty()) View.GONE else View.VISIBLE
        // States 6, 12 and 14 show no left button, so they need no branch here.
        tv_left_btn.setOnClickListener { _ ->
            when (it.orderStatus) {
                0, 1 -> confirmDialog(R.string.str_cancel_order_content) { presenter.cancelOrder(it.orderId) }
                2, 3 -> contactRider(it.riderPhone)
                4 -> confirmDialog(R.string.str_confirm_receipt) { presenter.confirmReceipt(it.orderId) }
                5 -> ErrandEvaluateActivity.goToPage(this, it.orderId)
            }
        }
        tv_right_btn.setOnClickListener { _ ->
            if (it.orderStatus == 0) {
                // The pay page gets the order's createTime along with the amount to pay.
                SuperPayActivity.gotoPage(this, it.orderId, "跑腿代购-跑腿费", it.createTime, it.actualPrice, "isFromOther")
            } else {
                // Any other visible right button (states 5, 6, 12 and 14) opens the reorder page
                // with the whole order object.
                ErrandsConifrmOrderActivity.gotoPage_Order(this, it)
            }
        }
    }

    private fun confirmDialog(content: Int, ok: () -> Unit) {
        // The confirm action runs only from the dialog's report click listener; any other
        // dismissal does nothing.
        val dialog = ErrandOrderListDialog(this, ResUtils.getString(this, content), "取消", "确定")
        dialog.setOnReportClickListener { ok() }
        dialog.show()
    }

    private fun contactRider(phone: String) {
        // With no number, a toast explains why nothing happens. Otherwise ACTION_DIAL only opens
        // the dialer with the number filled in and does not place the call.
        if (EmptyUtils.isEmpty(phone)) {
            ToastUtil.showToast("骑手电话为空")
        } else {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }

    /**
     * The event comes first so listening pages can refresh, then this page reloads to show the new
     * state.
     */
    override fun cancelOrderSuccess(orderId: String) {
        EventBus.getDefault().post(ErrandOrderDetailsEvent())
        presenter.orderDetails(orderId)
    }

    /**
     * The page reloads even on failure, so it shows the server's current state rather than a stale
     * one.
     */
    override fun cancelOrderFailure(message: String, orderId: String) {
        ToastUtil.showToast(message)
        presenter.orderDetails(orderId)
    }

    /**
     * Delivered on the main thread. The reload uses the event's orderId, not this page's own id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(event: ReFreshErrandOrderDetailEvent) {
        presenter.orderDetails(event.orderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is ignored; only the evaluate result code triggers a reload.
        super.onActivityResult(requestCode, resultCode, data)
        // ErrandEvaluateActivity answers 125 once the evaluation is posted.
        if (resultCode == ResultCode.ERRAND_EVALUATE_RESULT_CODE) {
            presenter.orderDetails(orderId)
        }
    }
}
