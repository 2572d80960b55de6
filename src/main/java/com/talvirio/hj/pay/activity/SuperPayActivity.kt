/*
 * Runs one checkout screen for three kinds of payment, chosen by intent extras: a security deposit
 * when a deposit id is present, an errand order when the order name equals the errand fee label,
 * and any other named order, treated as a shop order. initData2 fills the views, wires the
 * buttons, builds the payment-method list and asks the presenter for the server time. The
 * presenter answers through the ISuperPayView callbacks, which start WeChat, Alipay or ICBC
 * payment through PayUtil. startAliPay is handed mHandler, whose listener routes success and
 * failure by the same three modes. The chosen method lives in patType, which the list callbacks,
 * the first list entry and the pay button all overwrite.
 */
package com.talvirio.hj.pay.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.AntiShake
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.OSUtils
import com.alvilia.library.utils.ToastUtil
import com.google.gson.Gson
import com.icbc.paysdk.constants.Constants
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.data.resp.BailWxPay
import com.talvirio.hj.badge.event.PayUnreadEvent
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.ecommerce.data.event.EShoppingFinishEvent
import com.talvirio.hj.ecommerce.data.req.ShopPayReq
import com.talvirio.hj.ecommerce.handler.PayHandler
import com.talvirio.hj.ecommerce.handler.PayUtil
import com.talvirio.hj.errands.activity.ErrandOrderDetailsActivity
import com.talvirio.hj.errands.activity.ErrandsActivity
import com.talvirio.hj.errands.event.ReFreshErrandOrderDetailEvent
import com.talvirio.hj.event.BailPaySuccessEvent
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.pay.adapter.DynamicPayAdapter
import com.talvirio.hj.pay.event.PayDineOrderEvent
import com.talvirio.hj.pay.presenter.SuperPayPresenter
import com.talvirio.hj.pay.req.ErrandWxPayReq
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp
import com.talvirio.hj.pay.view.ISuperPayView
import com.talvirio.hj.serve.activity.ShopOrderDetailActivity
import com.talvirio.hj.shop.data.req.ShopWxPayReq
import kotlinx.android.synthetic.main.activity_super_pay.*
import org.greenrobot.eventbus.EventBus

class SuperPayActivity : BaseActivity<ISuperPayView, SuperPayPresenter>(), ISuperPayView {

    /**
     * Created on first use with a null app id, and every WeChat pay start in this class passes
     * this same instance.
     */
    private val api by lazy { WXAPIFactory.createWXAPI(this, null) }
    private var mAntiShake: AntiShake? = null

    private var mDynamicPayAdapter: DynamicPayAdapter? = null
    /**
     * Its listener is attached only in initData2, and the Alipay starts in this class pass it to
     * PayUtil.
     */
    private val mHandler = PayHandler(this)
    /**
     * Holds PAY_TYPE_WECHAT, PAY_TYPE_ALI or PAY_TYPE_ICBC once a method is known. It starts at 0,
     * which matches none of the branches that read it.
     */
    private var patType: Int = 0//支付类型
    /**
     * These lazy extras are read from the launching intent on first access. Each one is null
     * unless the launching gotoPage or goToPage overload put it.
     */
    private val userActuallyPrice by lazy { intent.getStringExtra(KEY_USER_ACTUALLY_PRICE) }
    private val shopName by lazy { intent.getStringExtra(KEY_SHOP_NAME) }
    private val securityDepositId by lazy { intent.getStringExtra(KEY_SECURITY_DEPOSIT_ID) }
    /**
     * 15 minutes in milliseconds, 900000. getSystemTimeSuccess measures it from orderCreateTime
     * against the server time.
     */
    val remainTime: Int = 15 * 60 * 1000//自动关单时间
    private val orderName by lazy { intent.getStringExtra(KEY_ORDER_NAME) }
    /**
     * Only the first two gotoPage overloads put this extra. For other launches it stays 0, and
     * getSystemTimeSuccess then starts no countdown.
     */
    private val orderCreateTime: Long by lazy { intent.getLongExtra(KEY_ORDER_CREATETIME, 0L) }
    /**
     * Milliseconds elapsed since order creation, stored by getSystemTimeSuccess.
     */
    private var overTime: Long = 0L
    private val orderPrice: Double by lazy { intent.getDoubleExtra(KEY_ORDER_PRICE, 0.0) }
    /**
     * Errand flows compare this with "isFromOther". When it matches, they skip opening the errand
     * detail or list page.
     */
    private val jumpType by lazy { intent.getStringExtra(KEY_JUMP_TYPE) }

    companion object {
        const val KEY_VOUCHER_PAY_TYPE: String = "voucherPayType"
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_ORDER_PRICE = "KEY_ORDER_PRICE"
        private const val KEY_ORDER_NAME = "KEY_ORDER_NAME"
        const val KEY_USER_ACTUALLY_PRICE = "userActuallyPrice"
        const val KEY_SHOP_NAME = "shopName"
        const val KEY_SECURITY_DEPOSIT_ID = "securityDepositId"
        const val KEY_ORDER_CREATETIME = "orderCreateTime"
        const val KEY_PRICE = "price"
        const val KEY_ACTIVITY_NAME = "activityName"
        private const val KEY_ORDER_FINISHTIME = "KEY_ORDER_FINISHTIME"
        const val KEY_JUMP_TYPE = "jumpType"

        /**
         * Launches an order payment with a creation time, which drives the 15-minute countdown. No
         * finish time is put, so postFinishEvent later posts its event.
         */
        fun gotoPage(context: Context, orderID: String = "", sellName: String = "", creatTime: Long = 0L, settlePrice: Double = 0.0) {
            val intent = Intent(context, SuperPayActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderID)
            intent.putExtra(KEY_ORDER_PRICE, settlePrice)
            intent.putExtra(KEY_ORDER_NAME, sellName)
            intent.putExtra(KEY_ORDER_CREATETIME, creatTime)
            context.startActivity(intent)
        }

        /**
         * Same as the overload above, but it also puts jumpType, which errand flows read to decide
         * whether to open detail pages.
         */
        fun gotoPage(context: Context, orderID: String = "", sellName: String = "", creatTime: Long = 0L, settlePrice: Double = 0.0, jumpType: String) {
            val intent = Intent(context, SuperPayActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderID)
            intent.putExtra(KEY_ORDER_PRICE, settlePrice)
            intent.putExtra(KEY_JUMP_TYPE, jumpType)
            intent.putExtra(KEY_ORDER_NAME, sellName)
            intent.putExtra(KEY_ORDER_CREATETIME, creatTime)
            context.startActivity(intent)
        }

        /**
         * Launches a shop order payment with a finish time instead of a creation time. For
         * example, a price of "12.5" is sent as 12.5 and an unparsable price as 0.0. A positive
         * finishTime here makes postFinishEvent post nothing.
         */
        fun gotoPage(context: Context, orderID: String = "", totalPrice: String = "", sellName: String = "", finishTime: Long = 0L) {
            val intent = Intent(context, SuperPayActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderID)
            // the page reads the price back with getDoubleExtra
            intent.putExtra(KEY_ORDER_PRICE, totalPrice.toDoubleOrNull() ?: 0.0)
            intent.putExtra(KEY_ORDER_NAME, sellName)
            intent.putExtra(KEY_ORDER_FINISHTIME, finishTime)
            context.startActivity(intent)
        }

        /**
         * Of the extras put here, this class reads back only the order id and jumpType. No order
         * name or deposit id is put, so neither the order branches nor the deposit branches of
         * this page run for this launch.
         */
        fun goToPage(
            context: Context,
            orderId: Int,
            userActuallyPrice: String,
            voucherPayType: String,
            jumpType: String,
            sellSetPrice: Double,
            activityName: String
        ) {
            val intent = Intent(context, SuperPayActivity::class.java)
            // the page reads every order id as a String
            intent.putExtra(KEY_ORDER_ID, orderId.toString())
            intent.putExtra(KEY_USER_ACTUALLY_PRICE, userActuallyPrice)
            intent.putExtra(KEY_VOUCHER_PAY_TYPE, voucherPayType)
            intent.putExtra(KEY_JUMP_TYPE, jumpType)
            intent.putExtra(KEY_PRICE, sellSetPrice)
            intent.putExtra(KEY_ACTIVITY_NAME, activityName)
            context.startActivity(intent)
        }

        /**
         * Launches a deposit payment. No order id or order name is put, so only the
         * securityDepositId branches run.
         */
        fun goToPage(context: Context, userActuallyPrice: String, shopName: String, securityDepositId: String) {
            val intent = Intent(context, SuperPayActivity::class.java)
            intent.putExtra(KEY_USER_ACTUALLY_PRICE, userActuallyPrice)
            intent.putExtra(KEY_SHOP_NAME, shopName)
            intent.putExtra(KEY_SECURITY_DEPOSIT_ID, securityDepositId)
            context.startActivity(intent)
        }

        const val PAY_ALI = "aliPay"
        //微信支付
        const val PAY_WX = "wechatPay"
        const val PAY_ICBC = "icbc"


        /**
         * Internal codes for the chosen method. The adapter reports its own codes 2, 4 and 9, and
         * the list listener maps them onto these.
         */
        const val PAY_TYPE_WECHAT = 1
        const val PAY_TYPE_ALI = 2
        const val PAY_TYPE_ICBC = 3
        /**
         * Lives in the companion object, so every instance shares it. initData overwrites it with
         * the intent's finish time or the 6-hour default of 21600000 ms.
         */
        var finishTime = 6 * 60 * 60 * 1000L

    }

    override fun createPresenter(): SuperPayPresenter = newPresenter()

    override fun showTime(orderTime: Long) {
    }

    override fun showPrice(sellSetPrice: Double) {
        TODO("not implemented")
    }

    override fun showOrderName(sellSetName: String) {
        TODO("not implemented")
    }

    /**
     * Starts Alipay from the presenter's order info. Deposits pass "-1" as the order id and errand
     * orders pass the given id; for any other order name neither branch runs.
     */
    override fun alipayResult(aliPayResp: AliPayResp, orderId: String) {
        if (!EmptyUtils.isEmpty(securityDepositId)) {
            PayUtil.startAliPay(aliPayResp.orderInfo, mHandler, this, "-1", null)
        }
        //跑腿代购订单
        if ("跑腿代购-跑腿费" == orderName) {
            PayUtil.startAliPay(aliPayResp.orderInfo, mHandler, this, orderId, null)
        }
    }

    /**
     * Starts WeChat pay with a JSON payload built for the mode. A deposit sends a BailWxPay
     * carrying "payBail" and the deposit id, and an errand order sends an ErrandWxPayReq.
     */
    override fun wechatPayResult(wechatResp: WechatPayResp) {
        if (!EmptyUtils.isEmpty(securityDepositId)) {
            val pay = BailWxPay("payBail", securityDepositId)
            val json = Gson().toJson(pay, BailWxPay::class.java)
            PayUtil.startWechatPay(api, json, wechatResp, this)
        }
        //跑腿代购订单
        if ("跑腿代购-跑腿费" == orderName) {
            // jumpType is copied into the request only when it equals "isFromOther". Otherwise the
            // request field keeps its default.
            val req: ErrandWxPayReq = ErrandWxPayReq().apply {
                if ("isFromOther" == this@SuperPayActivity.jumpType) {
                    this.jumpType = this@SuperPayActivity.jumpType
                }
                orderID = intent.getStringExtra(KEY_ORDER_ID)
            }
            val json: String = Gson().toJson(req)
            PayUtil.startWechatPay(api, json, wechatResp, this)
        }

    }

    /**
     * Unlike the Alipay and WeChat callbacks, this one does not branch on the mode.
     */
    override fun icbcPayResult(icbcPayResp: ICBCPayResp) {
        PayUtil.startIcbcPay(icbcPayResp, this)
    }

    override fun payAliSuccess(orderInfo: String) {
        TODO("not implemented")
    }

    override fun payWechatSuccess(weiXinPayResult: WechatPayResp) {
        TODO("not implemented")
    }

    /**
     * Starts the 15-minute countdown only when a creation time was passed. Example: an order
     * created at 1000000 with server time 1300000 gives overTime 300000, so the countdown starts
     * at 600000 ms. At server time 1900000 or later, the elapsed 900000 reaches remainTime and the
     * page finishes at once.
     */
    override fun getSystemTimeSuccess(systemTime: Long?) {
        if (orderCreateTime > 0) {
            if (remainTime <= systemTime!! - orderCreateTime) {
                ToastUtil.showToast(this, "订单已超时")
                finish()
            } else {
                overTime = systemTime - orderCreateTime
                //订单已过去的时间,//毫秒
                tv_remaining_time.start(remainTime - overTime)//从过去时候剩余的时长开始倒计时
                // In shop mode, initData has already started this view from finishTime with its
                // own listener. This call comes later, because initData2 requests the server time
                // last. Its listener finishes the page, while initData's only shows a toast.
                tv_remaining_time.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                    override fun onEnd(cv: CountdownView) {
                        // if order timeout ，this page will finish
                        ToastUtil.showToast(this@SuperPayActivity, "订单已超时")
                        finish()
                    }
                })

            }
        }
    }

    /**
     * An empty list shows a toast and leaves the adapter untouched. Otherwise the first entry is
     * marked checked, and its paymentType string sets patType so that the shown selection and
     * patType agree. An unknown type leaves patType unchanged.
     */
    override fun onDynamicItem(payListResp: List<PayListResp>) {
        if (EmptyUtils.isEmpty(payListResp)) {
            ToastUtil.showTextToastCenter("无可用支付方式")
            return
        } else {
            payListResp[0].isCheck = true
            when (payListResp[0].paymentType) {
                PAY_WX -> patType = PAY_TYPE_WECHAT
                PAY_ALI -> patType = PAY_TYPE_ALI
                PAY_ICBC -> patType = PAY_TYPE_ICBC
            }
            // The adapter is non-null here because initDynamicItem assigns it before requesting
            // the payment list.
            mDynamicPayAdapter!!.replaceData(payListResp)
        }
    }

    override fun onDynamicError() {
        ToastUtil.showTextToastCenter("网络异常，请稍后再试")
    }

    /**
     * Dispatches on patType as it is when the response arrives. If the selection changes between
     * request and response, a different SDK is started.
     */
    override fun payResultCallBack(result: WechatPayResp) {
        when (patType) {
            PAY_TYPE_WECHAT -> {
                val req: ShopWxPayReq = ShopWxPayReq().apply {
                    orderID = intent.getStringExtra(KEY_ORDER_ID)
                }
                val json: String = Gson().toJson(req)
                PayUtil.startWechatPay(api, json, result, this)
            }
            PAY_TYPE_ALI -> PayUtil.startAliPay(result.orderInfo, mHandler, this, "-1", null)
            PAY_TYPE_ICBC -> {
                //工行支付地址取自返回结果
                Constants.PAY_LIST_IP = result.urlListMain
                PayUtil.startIcbcPay(result as ICBCPayResp, this)
            }
        }

    }


    protected fun newPresenter(): SuperPayPresenter =
        SuperPayPresenter()


    /**
     * The order matters. initView creates mAntiShake and sets the title, and initData fills the
     * price views and may start the shop countdown. Next initListener wires the buttons, and
     * initDynamicItem creates the adapter before the list is requested. The server-time request
     * comes last, so its countdown starts after initData's.
     */
    override fun initData2() {
        initView()
        initData()
        initListener()
        initDynamicItem()
        presenter.getSystemTime()

        // Results are routed by mode, and a non-empty order name takes precedence. The return
        // keeps the deposit branch from also running on the same result.
        mHandler.setOnHandlerListener(object : PayHandler.HandlerListener {
            override fun handlePayMessage(result: String, resultStatus: String, msg: Message) {
                if (!EmptyUtils.isEmpty(orderName)) {
                    if ("跑腿代购-跑腿费" == orderName) {
                        if ("isFromOther" != jumpType) {
                            goToErrandOrderDetail()
                        }
                        ToastUtil.showToast("支付成功")
                    } else {
                        //push to refresh wait go
                        EventBus.getDefault().post(PayUnreadEvent())
                        ToastUtil.showToast("支付成功")
                        goToShopOrderDetail()
                    }
                    return
                }
                if (!EmptyUtils.isEmpty(securityDepositId)) {
                    ToastUtil.showPaySuccessToast("支付成功", R.drawable.icon_pay_success)
                    EventBus.getDefault().post(BailPaySuccessEvent())
                    finish()
                }
            }

            // On failure, errand orders stay on this page so another method can be tried. Other
            // orders go to the shop order detail page.
            override fun handlePayMessageFail(type: String) {
                if (!EmptyUtils.isEmpty(orderName)) {
                    if ("跑腿代购-跑腿费" == orderName) {
                        ToastUtil.showToast("支付失败，更换其他方\n式支付")
                    } else {
                        ToastUtil.showToast("支付失败")
                        goToShopOrderDetail()
                    }
                    return
                }
                if (!EmptyUtils.isEmpty(securityDepositId)) {
                    ToastUtil.showToast("支付失败，更换其他方\n式支付")
                }
            }
        })

    }

    /**
     * The deposit check runs second, so its title replaces the order title if both extras are
     * present. It also posts PayDineOrderEvent.
     */
    private fun initView() {
        if (EmptyUtils.isEmpty(mAntiShake)) {
            mAntiShake = AntiShake()
        }
        if (!EmptyUtils.isEmpty(orderName)) {
            top_center_title.text = "支付订单"
        }
        if (!EmptyUtils.isEmpty(securityDepositId)) {//压金
            top_center_title.text = "支付预订金"
            EventBus.getDefault().post(PayDineOrderEvent())
        }
    }


    /**
     * Fills the price, name and countdown views by mode. The errand branch starts no countdown
     * here; only getSystemTimeSuccess starts one when a creation time was passed.
     */
    private fun initData() {
        if (!EmptyUtils.isEmpty(orderName)) {
            //跑腿代购-跑腿费订单支付金额+订单名称
            if ("跑腿代购-跑腿费" == orderName) {
                tv_settle_price.text = orderPrice.toString()//订单金额
                tv_order_pay_sure.text = "¥${orderPrice}"
                tv_sell_name.text = orderName //跑腿代购-跑腿费
            } else {
                // A finish time from the intent replaces the current value only when it is
                // positive. Otherwise the 6-hour default is used.
                val time = intent.getLongExtra(KEY_ORDER_FINISHTIME, 0L)
                finishTime = if (time > 0) time else 6 * 60 * 60 * 1000L

                val dynamicConfig = DynamicConfig.Builder().run {
                    setShowHour(true)
                    build()
                }
                tv_remaining_time.dynamicShow(dynamicConfig)
                tv_settle_price.text = orderPrice.toString()//订单金额
                tv_order_pay_sure.text = "¥${orderPrice}"
                tv_sell_name.text = orderName //活动名称
                // This countdown runs from finishTime. When it ends, only a toast appears and the
                // page stays open, unlike the 15-minute countdown, which finishes the page.
                tv_remaining_time.start(finishTime)
                tv_remaining_time.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                    override fun onEnd(cv: CountdownView) {
                        ToastUtil.showToast(activity, "订单已超时")
                    }
                })
            }
        }
        // Deposit mode parses userActuallyPrice as a double for both price views and hides the
        // countdown view.
        if (!EmptyUtils.isEmpty(securityDepositId)) {//压金
            tv_settle_price.text = BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble()).toString()//订单金额
            tv_order_pay_sure.text = "¥ ${BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble())}"
            tv_sell_name.text = shopName
            tv_remaining_time.visibility = View.GONE//隐藏时间
        }
    }

    /**
     * Creates the adapter with an empty list and binds it to the recycler view. Then it requests
     * the payment list, whose answer fills the adapter through onDynamicItem.
     */
    private fun initDynamicItem() {
        mDynamicPayAdapter = DynamicPayAdapter(ArrayList())
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = mDynamicPayAdapter
        mDynamicPayAdapter!!.bindToRecyclerView(recycler_view)
        mDynamicPayAdapter!!.setOnClickChoosePayTypeListener(object : DynamicPayAdapter.OnClickChoosePayTypeListener {
            override fun onChoosedPayType(payType: Int) {
                // Adapter codes map as follows: 2 to PAY_TYPE_ALI (2), 4 to PAY_TYPE_WECHAT (1)
                // and 9 to PAY_TYPE_ICBC (3). Any other code leaves patType unchanged.
                if (payType == 2) {
                    //支付宝
                    patType = 2
                } else if (payType == 4) {
                    //微信
                    patType = 1
                } else if (payType == 9) {
                    //工行
                    patType = 3
                }

            }

            // Uses the same mapping as onChoosedPayType, so picking a discount entry also changes
            // patType.
            override fun onDiscountChoose(payType: Int) {
                if (payType == 2) {
                    //支付宝
                    patType = 2
                } else if (payType == 4) {
                    //微信
                    patType = 1
                } else if (payType == 9) {
                    //工行
                    patType = 3
                }
            }
        })
        presenter.listEffectivePayment()
    }

    private fun initListener() {
        top_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // On back in errand mode, the page opens the errand detail with "payResult" unless
                // jumpType is "isFromOther". In shop mode it posts the finish event when due and
                // opens the shop order detail. Each path finishes the page.
                if (!EmptyUtils.isEmpty(orderName)) {
                    if ("跑腿代购-跑腿费" == orderName) {
                        if ("isFromOther" != jumpType) {
                            val orderId: String = intent.getStringExtra(KEY_ORDER_ID)
                            ErrandOrderDetailsActivity.goToPage(this@SuperPayActivity, orderId, "payResult")
                        }
                        finish()
                    } else {
                        postFinishEvent()
                        ShopOrderDetailActivity.gotoPage(this@SuperPayActivity, intent.getStringExtra(KEY_ORDER_ID))
                        finish()
                    }

                }
                if (!EmptyUtils.isEmpty(securityDepositId)) {
                    finish()
                }
            }
        })
        // Each tap reads the selection again from the adapter instead of taking it from the
        // listeners. A result of -1 from PayUtil ends the tap with no request.
        ll_order_pay_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                patType = PayUtil.syncAdapterSelectedStates(this@SuperPayActivity, mDynamicPayAdapter)
                if (patType == -1) {
                    return
                }
                // The deposit and order checks are separate ifs, so each matching mode sends its
                // own request. JCountEventFactory records "sy014" before the deposit request.
                if (!EmptyUtils.isEmpty(securityDepositId)) {
                    JCountEventFactory.onEvent(activity, "sy014")
                    when (patType) {
                        PAY_TYPE_WECHAT -> {
                            presenter.bailWechatpayOrder(securityDepositId)
                        }
                        PAY_TYPE_ALI -> presenter.bailAlipayOrder(securityDepositId)
                        PAY_TYPE_ICBC -> presenter.bailIcbcOrder(securityDepositId)
                    }
                }

                if (!EmptyUtils.isEmpty(orderName)) {
                    if ("跑腿代购-跑腿费" == orderName) {
                        val req: ShopPayReq = ShopPayReq().apply {
                            orderId = intent.getStringExtra(KEY_ORDER_ID)
                        }
                        when (patType) {
                            PAY_TYPE_WECHAT -> {
                                //微信
                                req.paymentMethod = PAY_WX
                                presenter.buyerPayOrder(req)
                            }
                            PAY_TYPE_ALI -> {
                                //支付宝
                                req.paymentMethod = PAY_ALI
                                presenter.buyerPayOrder(req)
                                // When OSUtils.isOppo() is true, the errand detail page opens
                                // right after the Alipay request is sent, without waiting for the
                                // result. On success, goToErrandOrderDetail then only posts a
                                // refresh event on those devices.
                                if (OSUtils.isOppo()) {
                                    val orderId: String = intent.getStringExtra(KEY_ORDER_ID)
                                    ErrandOrderDetailsActivity.goToPage(this@SuperPayActivity, orderId, "payResult")
                                }
                            }
                            PAY_TYPE_ICBC -> {
                                //工行
                                req.paymentMethod = PAY_ICBC
                                presenter.buyerPayOrder(req)
                            }
                        }
                    } else {
                        // Unlike the errand branch, this branch calls shopPay once after the when,
                        // whichever method was set.
                        val orderId = intent.getStringExtra(KEY_ORDER_ID)
                        val req: ShopPayReq = ShopPayReq().apply {

                            this.orderId = orderId
                        }
                        when (patType) {
                            PAY_TYPE_WECHAT -> {
                                //微信
                                req.paymentMethod = PAY_WX
                            }
                            PAY_TYPE_ALI -> {
                                //支付宝
                                req.paymentMethod = PAY_ALI
                            }
                            PAY_TYPE_ICBC -> {
                                //工行
                                req.paymentMethod = PAY_ICBC
                            }
                        }
                        presenter.shopPay(req)

                    }
                }
            }
        })

    }

    /**
     * Posts EShoppingFinishEvent only when the launch put no positive finish time, that is, for
     * the creation-time overloads or a finish time of 0.
     */
    fun postFinishEvent() {
        val finishTime = intent.getLongExtra(KEY_ORDER_FINISHTIME, 0L)
        if (finishTime <= 0) {
            EventBus.getDefault().post(EShoppingFinishEvent())
        }
    }


    /**
     * Used by both the success and failure handlers. It finishes this page after opening the
     * detail page.
     */
    private fun goToShopOrderDetail() {
        postFinishEvent()
        ShopOrderDetailActivity.gotoPage(this, intent.getStringExtra(KEY_ORDER_ID))
        finish()
    }

    /**
     * When OSUtils.isOppo() is true, this page stays open and an event with the order id tells the
     * detail page to refresh. Otherwise the detail page opens and this page finishes.
     */
    private fun goToErrandOrderDetail() {
        if (OSUtils.isOppo()) {
            EventBus.getDefault().post(ReFreshErrandOrderDetailEvent(intent.getStringExtra(KEY_ORDER_ID)))
        } else {
            val orderId: String = intent.getStringExtra(KEY_ORDER_ID)
            ErrandOrderDetailsActivity.goToPage(this, orderId)
            finish()
        }
    }


    /**
     * Runs the base handling first. On a back key, an errand order opens the errands list with
     * "orderList" unless jumpType is "isFromOther". Another named order posts the finish event
     * when due and opens its detail page. A deposit adds nothing here.
     */
    override fun onKeyBack(isKeyBack: Boolean) {
        super.onKeyBack(isKeyBack)

        if (isKeyBack) {
            if (!EmptyUtils.isEmpty(orderName)) {
                if ("跑腿代购-跑腿费" == orderName) {
                    if ("isFromOther" != jumpType) {
                        ErrandsActivity.goToPage(this, "orderList")
                    }
                } else {
                    postFinishEvent()
                    ShopOrderDetailActivity.gotoPage(this@SuperPayActivity, intent.getStringExtra(KEY_ORDER_ID))
                }

            }
        }
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.activity_super_pay

}
