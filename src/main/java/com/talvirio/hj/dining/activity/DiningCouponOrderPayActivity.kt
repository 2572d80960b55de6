/*
 * Pays for a dining voucher order with Alipay, WeChat Pay or ICBC. The launch extras carry the
 * order id, full and discounted prices, allowed pay types and the creation time. On start the page
 * loads the available payment methods from the presenter and preselects one. It also fetches
 * server time to run a 15-minute countdown. Tapping confirm reads the adapter's selection into
 * patType, and the presenter then returns pay parameters through the callbacks that start each
 * payment app. The Alipay launch carries mHandler and a Bundle of page data, and the handler's
 * listener uses that Bundle to open the success page. The "assemble" jump type changes both the
 * success and back navigation.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.iwgang.countdownview.CountdownView

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.utils.math.FloatUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talvirio.hj.R
import com.talvirio.hj.assemble.activity.AssembleOrderDetailsActivity
import com.talvirio.hj.badge.event.PayUnreadEvent
import com.talvirio.hj.dining.data.entity.DiningWxPay
import com.talvirio.hj.dining.data.event.DiningConfirmOrderEvent
import com.talvirio.hj.dining.data.event.DiningOrderSuccessEvent
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.dining.presenter.DiningCouponOrderPayPresenter
import com.talvirio.hj.dining.view.IDiningCouponOrderPay
import com.talvirio.hj.ecommerce.handler.PayHandler
import com.talvirio.hj.ecommerce.handler.PayUtil
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.main.activity.MainActivity
import com.talvirio.hj.pay.adapter.DynamicPayAdapter
import com.talvirio.hj.pay.event.PayDineOrderEvent
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity

import kotlinx.android.synthetic.main.activity_dining_coupon_order_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 堂食优惠券订单支付
 */

class DiningCouponOrderPayActivity : BaseActivity<IDiningCouponOrderPay, DiningCouponOrderPayPresenter>(), IDiningCouponOrderPay {

    /**
     * Intent keys and this page's own pay-type codes (1, 2, 3), which differ from the adapter
     * codes 2, 4 and 9 that choosePayType maps from.
     */
    companion object {
        //跳转类型
        const val KEY_JUMP_TYPE = "jumpType"
        /**
         * 支付类型 ： 微信
         */
        const val PAY_TYPE_WECHAT = 1
        /**
         * 支付类型 ： 支付宝
         */
        const val PAY_TYPE_ALI = 2

        /**
         * 支付类型 ： 工行
         */
        const val PAY_TYPE_ICBC = 3

        const val KEY_ORDER_ID = "orderId"
        const val KEY_USER_ACTUALLY_PRICE = "userActuallyPrice"
        //优惠券支持支付方式
        const val KEY_VOUCHER_PAY_TYPE = "voucherPayType"
        //订单金额
        const val KEY_PRICE = "price"
        //活动名称
        const val KEY_ACTIVITY_NAME = "activityName"
        //创建时间
        const val KEY_ORDER_CREATETIME = "orderCreateTime"
        //订单号
        const val KEY_ORDER_NO = "orderNo"

        /**
         * Starts the page without an order number, so orderNo later reads as null; startWXPay then
         * sends an empty string, and the assemble success path receives null.
         */
        fun goToPage(context: Context, orderId: Int, userActuallyPrice: String,
                     voucherPayType: String, jumpType: String, sellSetPrice: Double, activityName: String, creatTime: Long) {
            val intent = Intent(context, DiningCouponOrderPayActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderId)
            intent.putExtra(KEY_USER_ACTUALLY_PRICE, userActuallyPrice)
            intent.putExtra(KEY_VOUCHER_PAY_TYPE, voucherPayType)
            intent.putExtra(KEY_JUMP_TYPE, jumpType)
            intent.putExtra(KEY_PRICE, sellSetPrice)
            intent.putExtra(KEY_ACTIVITY_NAME, activityName)
            intent.putExtra(KEY_ORDER_CREATETIME, creatTime)
            context.startActivity(intent)
        }

        /**
         * Same as the other goToPage, but also passes orderNo, which the WeChat payload and the
         * assemble order-details page use.
         */
        fun goToPage(context: Context, orderId: Int, userActuallyPrice: String,
                     voucherPayType: String, jumpType: String, sellSetPrice: Double, activityName: String, creatTime: Long, orderNo: String) {
            val intent = Intent(context, DiningCouponOrderPayActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderId)
            intent.putExtra(KEY_USER_ACTUALLY_PRICE, userActuallyPrice)
            intent.putExtra(KEY_VOUCHER_PAY_TYPE, voucherPayType)
            intent.putExtra(KEY_JUMP_TYPE, jumpType)
            intent.putExtra(KEY_PRICE, sellSetPrice)
            intent.putExtra(KEY_ACTIVITY_NAME, activityName)
            intent.putExtra(KEY_ORDER_CREATETIME, creatTime)
            intent.putExtra(KEY_ORDER_NO, orderNo)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is absent.
     */
    private val orderId: Int by lazy {
        intent.getIntExtra(KEY_ORDER_ID, 0)
    }
    private val userActuallyPrice by lazy {
        intent.getStringExtra(KEY_USER_ACTUALLY_PRICE)
    }
    /**
     * Matched by substring in onDynamicItem: "2" allows Alipay, "4" WeChat and "9" ICBC, so for
     * example "2,4" allows both Alipay and WeChat.
     */
    private val voucherPayType by lazy {
        intent.getStringExtra(KEY_VOUCHER_PAY_TYPE)
    }
    private val jumpType by lazy {
        intent.getStringExtra(KEY_JUMP_TYPE)
    }
    /**
     * Full price before the voucher; initShow subtracts userActuallyPrice from it to get the
     * voucher discount.
     */
    private val price: Double by lazy {
        intent.getDoubleExtra(KEY_PRICE, 0.toDouble())
    }
    private val activityName by lazy {
        intent.getStringExtra(KEY_ACTIVITY_NAME)
    }

    /**
     * Read in milliseconds, since getSystemTimeSuccess adds the millisecond duringTime to it.
     */
    private val orderCreateTime: Long by lazy {
        intent.getLongExtra(KEY_ORDER_CREATETIME, 0)
    }

    /**
     * 支付订单号
     */
    private val orderNo by lazy {
        intent.getStringExtra(KEY_ORDER_NO)
    }

    /**
     * Created once in initDynamicItem and filled later by onDynamicItem.
     */
    private var mDynamicPayAdapter: DynamicPayAdapter? = null
    /**
     * Starts as Alipay and is overwritten by the preselection in onDynamicItem, by choosePayType
     * and by the confirm click.
     */
    private var patType = PAY_TYPE_ALI
    //处理支付结果
    private val mHandler = PayHandler(this)
    /**
     * The WeChat API object is created on first use, which is the first WeChat payment.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, null)
    }

    override fun createPresenter(): DiningCouponOrderPayPresenter {
        return DiningCouponOrderPayPresenter()
    }

    /**
     * Enables EventBus registration so that dealOrderSuccessEvent receives events.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * 关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealOrderSuccessEvent(orderSuccessEvent: DiningOrderSuccessEvent) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_coupon_order_pay
    }

    /**
     * initDynamicItem must run before initShow, because initShow writes the voucher fields into
     * the adapter only if the adapter already exists.
     */
    override fun initData2() {
        initListener()
        initDynamicItem()
        initShow()
        EventBus.getDefault().post(PayDineOrderEvent())
        mHandler.setOnHandlerListener(object : PayHandler.HandlerListener {
            override fun handlePayMessage(result: String, resultStatus: String, msg: Message) {
                EventBus.getDefault().post(PayUnreadEvent())
                // Forwarded to the success page as assembleLeaderId.
                var assembleLeaderId = msg.arg1
                ToastUtil.showToast("支付成功")
                // This Bundle is the one starAliPay attached, so these keys must match the keys it
                // writes.
                val data = msg.data
                val jumpType = data.getString(KEY_JUMP_TYPE)
                val price = data.getDouble(KEY_PRICE)
                val activityName = data.getString(KEY_ACTIVITY_NAME)

                // Assemble orders open the order details by orderNo, and other orders open the
                // purchase-success page.
                if (StrUtils.isEquals("assemble", jumpType)){
                    AssembleOrderDetailsActivity.goToPage(this@DiningCouponOrderPayActivity, orderNo, "pingtuanPay")
                }else{
                    DiningCouponBuySuccessActivity.goToPage(this@DiningCouponOrderPayActivity, assembleLeaderId, jumpType, price, activityName)
                }
                finish()
            }

            override fun handlePayMessageFail(type: String) {
                ToastUtil.showToast("支付失败")
                // Only assemble orders leave for the group-buy detail; other orders keep this page
                // open so the user can choose again.
                if (StrUtils.isEquals("assemble", jumpType)){
                    GroupBuyDetailActivity.goToPage(this@DiningCouponOrderPayActivity, orderId.toString())
                }
            }
        })
    }

    private fun initListener() {
        tv_btn_back.setOnClickListener(this)
        ll_order_pay_sure.setOnClickListener {
            // Syncs the adapter's selected row into patType; -1 means nothing is selected, so the
            // click does nothing.
            patType = PayUtil.syncAdapterSelectedStates(this@DiningCouponOrderPayActivity, mDynamicPayAdapter)
            if (patType == -1) {
                return@setOnClickListener
            }
            JCountEventFactory.onEvent(activity, "sy014")
            // Any value outside 1 to 3 matches no branch, so no request is sent.
            when (patType) {
                PAY_TYPE_ALI -> presenter.aliPay(orderId)
                PAY_TYPE_WECHAT -> presenter.wechatPay(orderId);
                PAY_TYPE_ICBC -> presenter.icbcPay(orderId);
            }
        }
    }

    private fun initDynamicItem() {
        // Reuses an existing adapter so that the voucher fields set on it are kept.
        if (EmptyUtils.isEmpty(mDynamicPayAdapter)) {
            mDynamicPayAdapter = DynamicPayAdapter(ArrayList<PayListResp>())
        }
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = mDynamicPayAdapter
        mDynamicPayAdapter!!.bindToRecyclerView(recycler_view)
        mDynamicPayAdapter!!.setOnClickChoosePayTypeListener(object : DynamicPayAdapter.OnClickChoosePayTypeListener {
            // Choosing a plain method shows the full price, and choosing a discounted one shows
            // userActuallyPrice; for example, with price 50 and userActuallyPrice 45, the
            // discounted choice shows 45.
            override fun onChoosedPayType(payType: Int) {
                choosePayType(payType)
                tv_settle_price.setText(BigDecimalUtils.showNoZeroTwoFloorStr(price).toString() + "")
                tv_order_pay_sure.setText("¥ " + BigDecimalUtils.showNoZeroTwoFloorStr(price))
            }

            override fun onDiscountChoose(payType: Int) {
                choosePayType(payType)
                tv_settle_price.setText(BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble()).toString() + "")
                tv_order_pay_sure.setText("¥ " + BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble()))
            }
        });
        // Asynchronous: the result arrives in onDynamicItem, or in onDynamicError on failure.
        presenter.listEffectivePayment()
    }

    // Maps the adapter's payment type codes to this page's pay types
    private fun choosePayType(payType: Int) {
        // For example, adapter code 4 sets PAY_TYPE_WECHAT (1); any other code leaves patType
        // unchanged.
        if (payType == 2) {
            patType = PAY_TYPE_ALI
        } else if (payType == 4) {
            patType = PAY_TYPE_WECHAT
        } else if (payType == 9) {
            patType = PAY_TYPE_ICBC
        }
    }

    fun initShow() {
        tvTitle.setText("支付订单")
        tv_sell_name.setText(activityName)
        // The reply goes to getSystemTimeSuccess, which starts the countdown from server time
        // rather than device time.
        presenter.getSystemTime()
        tv_settle_price.setText(BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble()).toString() + "")
        tv_order_pay_sure.setText("¥ " + BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble()))

        // Voucher discount: for example, 50 minus 45 gives 5; the adapter also gets the allowed
        // pay types.
        val voucherPrice = FloatUtils.sub(price, userActuallyPrice.toDouble())
        if (!EmptyUtils.isEmpty(mDynamicPayAdapter)) {
            mDynamicPayAdapter!!.mVoucherPrice = voucherPrice
            mDynamicPayAdapter!!.mVoucherPayType = voucherPayType
        }
        EventBus.getDefault().post(DiningConfirmOrderEvent())
    }

    val KEY_TAG = "KEY_TAG"
    /**
     * 15 minutes in milliseconds, which is 900000.
     */
    val duringTime = 15 * 60 * 1000


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_btn_back -> {
                // Opens MainActivity with the order-list tag, then the group-buy detail on top of
                // it, then closes this page.
                if (StrUtils.isEquals("assemble", jumpType)){
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(KEY_TAG, "dingingOrderList")
                    startActivity(intent)
                    GroupBuyDetailActivity.goToPage(this, orderId.toString())
                    finish()
                }else{
                    finish()
                }
            }
        }
    }

    /**
     * Preselects the first listed method that voucherPayType allows, in list order, and stops at
     * the first match.
     */
    override fun onDynamicItem(payListResp: List<PayListResp>) {
        if (EmptyUtils.isEmpty(payListResp)) {
            ToastUtil.showTextToastCenter("无可用支付方式")
            return
        }
        val size = payListResp.size
        var i = 0
        while (i < size) {
            // An empty voucherPayType matches nothing and leaves the choice to the first-item
            // default below.
            if (!EmptyUtils.isEmpty(voucherPayType)) {
                if (payListResp[i].paymentType == "aliPay") {
                    if (voucherPayType.contains("2")) {
                        patType = PAY_TYPE_ALI
                        payListResp[i].isCheck = true;
                        break
                    }
                }
                if (payListResp[i].paymentType == "wechatPay") {
                    if (voucherPayType.contains("4")) {
                        patType = PAY_TYPE_WECHAT
                        payListResp[i].isCheck = true;
                        break
                    }
                }
                if (payListResp[i].paymentType == "icbc") {
                    if (voucherPayType.contains("9")) {
                        patType = PAY_TYPE_ICBC
                        payListResp[i].isCheck = true;
                        break
                    }
                }
            }
            i++
        }
        // Also counts rows that arrived already checked, so no default is forced onto them.
        var isChoosed = false
        for (resp in payListResp) {
            if (resp.isCheck == true) {
                isChoosed = true
            }
        }
        // The default is the first row; for example, if voucherPayType is "4" but only aliPay is
        // listed, aliPay is checked.
        if (!isChoosed) {
            payListResp[0].isCheck = true
            when (payListResp[0].paymentType) {
                "aliPay" -> {
                    patType = PAY_TYPE_ALI
                }
                "wechatPay" -> {
                    patType = PAY_TYPE_WECHAT
                }
                "icbc" -> {
                    patType = PAY_TYPE_ICBC
                }
            }
        }
        // Pushes the list, with its check flags, into the adapter so the selection shows.
        mDynamicPayAdapter!!.replaceData(payListResp)
    }


    /**
     * Only reports the failure; the list stays empty and the confirm click then finds no
     * selection.
     */
    override fun onDynamicError() {
        ToastUtil.showTextToastCenter("网络异常，请稍后再试")
    }

    override fun getSystemTimeSuccess(systemTime: Long) {
        // Remaining time is the creation time plus 900000 minus the server time; an order created
        // 100000 ms before the server time gets 800000 ms, which is 13 min 20 s.
        tv_remaining_time.start(orderCreateTime + duringTime - systemTime)
        tv_remaining_time.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                // Expiry only shows a toast, and the page stays open.
                ToastUtil.showToast(activity, "订单已超时")
            }
        })
    }

    /**
     * 打开支付宝支付
     */
    private fun starAliPay(aliPayResp: AliPayResp, requestCode: Int) {
        // Carries the page data to the handler listener in initData2, which reads the same three
        // keys.
        var bundle: Bundle = Bundle()
        bundle.putString(KEY_JUMP_TYPE, jumpType)
        bundle.putDouble(KEY_PRICE, price)
        bundle.putString(KEY_ACTIVITY_NAME, activityName)
        PayUtil.startDiningAliPay(aliPayResp.orderInfo, mHandler, this, requestCode, bundle)
    }

    /**
     * 打开微信支付
     */
    private fun startWXPay(wechatResp: WechatPayResp) {
        // Uses an empty string when the page was started without an order number.
        var payOrderNo = if(EmptyUtils.isEmpty(orderNo)) "" else orderNo
        // The pay tag, order ids and success-page data are serialized to JSON and passed along
        // with the WeChat parameters.
        var orderPay = DiningWxPay("payDining", payOrderNo, orderId, jumpType,price,activityName)
        val orderInfo = Gson().toJson(orderPay, DiningWxPay::class.java)
        PayUtil.startWechatPay(api, orderInfo, wechatResp, this)
    }

    /**
     * Presenter callback that receives the Alipay order info and launches Alipay.
     */
    override fun alipayResult(aliPayResp: AliPayResp, requestCode: Int) {
        starAliPay(aliPayResp, requestCode)
    }

    override fun wechatPayResult(wechatResp: WechatPayResp) {
        startWXPay(wechatResp)
    }

    /**
     * Presenter callback that launches ICBC payment directly with the response.
     */
    override fun icbcPayResult(icbcPayResp: ICBCPayResp) {
        PayUtil.startIcbcPay(icbcPayResp, this);
    }

    /**
     * Does the same navigation as the on-screen back button, including the assemble route.
     */
    override fun onKeyBack(isKeyBack: Boolean) {
        if (StrUtils.isEquals("assemble", jumpType)){
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(KEY_TAG, "dingingOrderList")
            startActivity(intent)
            GroupBuyDetailActivity.goToPage(this, orderId.toString())
            finish()
        }else{
            finish()
        }
        super.onKeyBack(isKeyBack)
    }
}
