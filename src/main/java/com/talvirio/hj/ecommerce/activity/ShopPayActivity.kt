package com.talvirio.hj.ecommerce.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ToastUtil
import com.google.gson.Gson
import com.icbc.paysdk.constants.Constants
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talvirio.hj.R
import com.talvirio.hj.badge.event.PayUnreadEvent
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.ecommerce.data.event.EShoppingFinishEvent
import com.talvirio.hj.ecommerce.data.req.ShopPayReq
import com.talvirio.hj.ecommerce.handler.PayHandler
import com.talvirio.hj.ecommerce.handler.PayUtil
import com.talvirio.hj.ecommerce.presenter.ShopPayPersenter
import com.talvirio.hj.ecommerce.view.IShopPayView
import com.talvirio.hj.pay.adapter.DynamicPayAdapter
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp
import com.talvirio.hj.serve.activity.ShopOrderDetailActivity
import com.talvirio.hj.shop.data.req.ShopWxPayReq

import org.greenrobot.eventbus.EventBus

/**
 * Screen for paying an existing order. It shows the price, seller name and a countdown taken from
 * the launch extras, and loads the available payment methods through the presenter. It sends a pay
 * request for the chosen method, and when the presenter replies it starts the matching payment
 * SDK. Both success and failure lead to the order detail page.
 */
class ShopPayActivity: BaseActivity<IShopPayView, ShopPayPersenter>(), IShopPayView {

    /**
     * The presenter comes from newPresenter, which is protected so that a subclass can supply its
     * own.
     */
    override fun createPresenter(): ShopPayPersenter {
        return newPresenter()
    }

    protected fun newPresenter(): ShopPayPersenter {
        return ShopPayPersenter()
    }

    /**
     * Created in initDynamicItem and used with !! afterwards, so onDynamicItem and the pay button
     * rely on initDynamicItem having run first.
     */
    private var mDynamicPayAdapter:DynamicPayAdapter ?= null
    /**
     * Holds one of the PAY_TYPE_* codes and starts as WeChat. The adapter callbacks set it,
     * onDynamicItem sets it from the first loaded entry, and the pay button sets it again.
     * payResultCallBack reads it to pick the SDK, so a change between the request and the reply
     * would start a different SDK from the one requested.
     */
    private var patType = PAY_TYPE_WECHAT

    /**
     * Created on first use, which is the WeChat branch of payResultCallBack, with this activity as
     * context.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, null)
    }

    companion object {

        /**
         * Internal codes kept in patType. They differ from the numbers the adapter passes to its
         * callbacks.
         */
        const val PAY_TYPE_WECHAT = 1 // 微信
        const val PAY_TYPE_ALI = 2 // 支付宝
        const val PAY_TYPE_ICBC = 3 // 工行支付
        /**
         * Strings sent as paymentMethod and compared with the paymentType of each loaded entry.
         */
        const val PAY_WX = "wechatPay"
        const val PAY_ALI = "aliPay"
        const val PAY_ICBC = "icbc"

        const val KEY_ORDER_FINISHTIME = "KEY_ORDER_FINISHTIME"
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
        const val KEY_ORDER_PRICE = "KEY_ORDER_PRICE"
        const val KEY_ORDER_NAME = "KEY_ORDER_NAME"

        /**
         * Shared by every launch, in milliseconds: 6 * 60 * 60 * 1000 = 21,600,000. A positive
         * extra overwrites it, and a launch that passes 0 resets it to the six-hour default.
         */
        var finishTime: Long = 6 * 60 * 60 * 1000 // 订单的有效支付时间，默认6小时

        /**
         * Every argument has a default, so callers may omit any of them. A finishTime of 0 selects
         * the six-hour countdown in initData and also makes postFinishEvent post
         * EShoppingFinishEvent when the user leaves.
         */
        fun gotoPage(context: Context, orderID: String = "", totalPrice:String = "", sellName:String = "", finishTime:Long = 0) {
            val intent = Intent(context, ShopPayActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderID)
            intent.putExtra(KEY_ORDER_PRICE, totalPrice)
            intent.putExtra(KEY_ORDER_NAME, sellName)
            intent.putExtra(KEY_ORDER_FINISHTIME, finishTime)
            context.startActivity(intent)
        }
    }

    /**
     * initData reads the extras and starts the countdown, initListener wires the buttons, and
     * initDynamicItem creates the adapter and requests the methods. The handler listener is
     * attached last, before any Alipay result can arrive through mHandler.
     */
    override fun initData2() {
        tvTitle.setText("支付订单")
        initData()
        initListener()
        initDynamicItem()

        // mHandler is passed to startAliPay. Both its success and failure callbacks end on the
        // detail page and close this activity.
        mHandler.setOnHandlerListener(object : PayHandler.HandlerListener {
            override fun handlePayMessage(result: String, resultStatus: String, msg: Message) {
                // Only the success path posts PayUnreadEvent.
                EventBus.getDefault().post(PayUnreadEvent())
                ToastUtil.showToast("支付成功")
                goToShopOrderDetail()
            }

            override fun handlePayMessageFail(type: String) {
                ToastUtil.showToast("支付失败")
                goToShopOrderDetail()
            }
        })
    }

    /**
     * Common exit path: it posts the finish event when it applies, opens the detail page for the
     * launch order id, and finishes so this screen does not stay on the back stack.
     */
    private fun goToShopOrderDetail() {
        postFinishEvent()
        // 跳转订单详情页面
        val orderId = intent.getStringExtra(KEY_ORDER_ID)
        ShopOrderDetailActivity.gotoPage(this, orderId)
        finish()
    }

    private fun initData() {
        // 0 means no finish time was passed in, so the six-hour default is used.
        var orderFinishTime =  intent.getLongExtra(KEY_ORDER_FINISHTIME, 0)
        // Example: an extra of 1,800,000 gives a 30-minute countdown, while 0 or a negative value
        // gives 21,600,000.
        if (orderFinishTime > 0) {
            finishTime = orderFinishTime
        } else {
            finishTime = 6 * 60 * 60 * 1000
        }
        val tvSettlePrice = findViewById<TextView>(R.id.tv_settle_price)
        tvSettlePrice.text = intent.getStringExtra(KEY_ORDER_PRICE)
        val tvSurePrice = findViewById<TextView>(R.id.tv_order_pay_sure)
        tvSurePrice.text = "¥" + intent.getStringExtra(KEY_ORDER_PRICE)
        val tvName = findViewById<TextView>(R.id.tv_sell_name)
        tvName.text = intent.getStringExtra(KEY_ORDER_NAME)

        // 初始化倒计时
        findViewById<CountdownView>(R.id.tv_remaining_time).start(finishTime)
        // When the countdown reaches zero, the end callback only shows a toast.
        findViewById<CountdownView>(R.id.tv_remaining_time).setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView?) {
                ToastUtil.showToast(activity, "订单已超时")
            }
        })
    }

    /**
     * 动态加载支付方式
     */
    private fun initDynamicItem() {
        // Starts empty; onDynamicItem fills it once the presenter returns the list.
        mDynamicPayAdapter = DynamicPayAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mDynamicPayAdapter
        mDynamicPayAdapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        mDynamicPayAdapter!!.setOnClickChoosePayTypeListener(object : DynamicPayAdapter.OnClickChoosePayTypeListener {
            // Adapter numbers 2, 4 and 9 map to Alipay, WeChat and ICBC. Any other number leaves
            // patType unchanged.
            override fun onChoosedPayType(type: Int) {
                when (type) {
                    2 -> {
                        patType = PAY_TYPE_ALI //设置支付方式
                    }
                    4 -> {
                        patType = PAY_TYPE_WECHAT //设置支付方式
                    }
                    9 -> {
                        patType = PAY_TYPE_ICBC //设置支付方式
                    }
                }
            }

            // Uses the same mapping as onChoosedPayType, so choosing a discount also selects that
            // method.
            override fun onDiscountChoose(type: Int) {
                when (type) {
                    2 -> {
                        patType = PAY_TYPE_ALI //设置支付方式
                    }
                    4 -> {
                        patType = PAY_TYPE_WECHAT //设置支付方式
                    }
                    9 -> {
                        patType = PAY_TYPE_ICBC //设置支付方式
                    }
                }
            }
        })
        (presenter as ShopPayPersenter).listEffectivePayment() // 动态获取支付方式
    }

    /**
     * 是否需要发送订单状态改变的event
     */
    public fun postFinishEvent() {
        // Reads the raw extra, not finishTime. For example, gotoPage(ctx, id) posts the event,
        // while a launch with finishTime 1,800,000 does not.
        if (intent.getLongExtra(KEY_ORDER_FINISHTIME, 0) <= 0) {
            EventBus.getDefault().post(EShoppingFinishEvent())
        }
    }

    /**
     * On a hardware back press it posts the finish event and opens the detail page after the base
     * handling, but it does not call finish itself.
     */
    override fun onKeyBack(isKeyBack: Boolean) {
        super.onKeyBack(isKeyBack)
        if (isKeyBack) {
            postFinishEvent()
            // 跳转订单详情页面
            val orderId = intent.getStringExtra(KEY_ORDER_ID)
            ShopOrderDetailActivity.gotoPage(this, orderId)
        }
    }

    private fun initListener() {
        // Repeats the steps of goToShopOrderDetail.
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                postFinishEvent()
                // 跳转订单详情页面
                val orderId = intent.getStringExtra(KEY_ORDER_ID)
                ShopOrderDetailActivity.gotoPage(this@ShopPayActivity, orderId)
                finish()
            }
        })
        findViewById<LinearLayout>(R.id.ll_order_pay_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The selection is read back from the adapter on every tap, replacing whatever the
                // callbacks set. A result of -1 returns without sending any request.
                patType = PayUtil.syncAdapterSelectedStates(this@ShopPayActivity, mDynamicPayAdapter)
                if (patType == -1){
                    return
                }

                // The request carries only the order id and the method string.
                val req = ShopPayReq()
                val orderNo =  intent.getStringExtra(KEY_ORDER_ID)
                req.orderId = orderNo
                // Any patType other than the three codes sends nothing.
                when(patType){
                    PAY_TYPE_WECHAT->{//微信支付
                        req.paymentMethod = PAY_WX
                        (presenter as ShopPayPersenter).shopPay(req)
                    }
                    PAY_TYPE_ALI->{//支付宝支付
                        req.paymentMethod = PAY_ALI
                        (presenter as ShopPayPersenter).shopPay(req)
                    }
                    PAY_TYPE_ICBC->{//工行支付
                        req.paymentMethod = PAY_ICBC
                        (presenter as ShopPayPersenter).shopPay(req)
                    }
                }
            }
        })
    }

    /**
     * The presenter's reply to shopPay. It branches on the same patType that chose paymentMethod
     * for the request.
     */
    override fun payResultCallBack(result: WechatPayResp) {
        // 按所选支付方式发起支付
        when (patType) {
            PAY_TYPE_WECHAT -> {//微信支付
                // The order id is wrapped in a ShopWxPayReq and serialized by Gson, and that JSON
                // text is passed to startWechatPay along with the reply.
                var reqShop = ShopWxPayReq()
                reqShop.orderID = intent.getStringExtra(KEY_ORDER_ID)
                val orderNo = Gson().toJson(reqShop)
                PayUtil.startWechatPay(api,orderNo, result, this)
            }
            PAY_TYPE_ALI -> {//支付宝支付
                // Alipay receives orderInfo and mHandler, so its outcome comes back through the
                // listener set in initData2.
                PayUtil.startAliPay(result.orderInfo, mHandler, this,"-1", null)
            }
            PAY_TYPE_ICBC -> {//工行支付
                // Sets the ICBC SDK's static PAY_LIST_IP from the reply before starting. The cast
                // needs the presenter to deliver an ICBCPayResp for this method.
                Constants.PAY_LIST_IP = result.urlListMain
                PayUtil.startIcbcPay(result as ICBCPayResp, this)
            }
        }
    }

    /**
     * Built during construction with this activity, so it exists before initData2 attaches its
     * listener.
     */
    private val mHandler: PayHandler = PayHandler(this)


    /**
     * An empty list shows a toast and leaves the adapter empty. Otherwise the first entry is
     * pre-checked and its paymentType is mapped to patType; an unknown type leaves patType as it
     * was.
     */
    override fun onDynamicItem(payListResp: List<PayListResp>) {
        if (EmptyUtils.isEmpty(payListResp)){
            ToastUtil.showTextToastCenter("无可用支付方式")
            return
        }
        payListResp[0].isCheck = true
        if (payListResp[0].paymentType == PAY_WX){
            patType = PAY_TYPE_WECHAT
        }else if (payListResp[0].paymentType == PAY_ALI){
            patType = PAY_TYPE_ALI
        }else if (payListResp[0].paymentType == PAY_ICBC){
            patType = PAY_TYPE_ICBC
        }
        // Replaces the adapter's list with the loaded entries, including the pre-checked first
        // one.
        mDynamicPayAdapter!!.replaceData(payListResp)
    }

    /**
     * Shows only a toast; the method list keeps whatever it held before.
     */
    override fun onDynamicError() {
        ToastUtil.showTextToastCenter("网络异常，请稍后再试")
    }

    /**
     * This layout must contain every view id looked up in this activity, such as tv_settle_price,
     * tv_remaining_time, recycler_view and ll_order_pay_sure.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_dining_coupon_order_pay
    }
}
