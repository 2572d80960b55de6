/*
 * Runs the payment screen for a deposit. It reads the price, shop name and `securityDepositId`
 * from the launching Intent, shows them, and asks the presenter for the usable payment methods,
 * which fill a selectable list. Tapping confirm picks a presenter order call for the chosen
 * method, passing the deposit id. The presenter answers through the `*PayResult` callbacks, which
 * hand the response to `PayUtil` to start WeChat, Alipay or ICBC payment. `PayHandler` reports the
 * outcome. `patType` is the state shared by the list callbacks, the first-item default and the
 * confirm click.
 */
package com.talvirio.hj.auctionandseckill.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ToastUtil
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talvirio.hj.auctionandseckill.data.resp.BailWxPay
import com.talvirio.hj.auctionandseckill.presenter.SpikeAuctionPayPresenter
import com.talvirio.hj.auctionandseckill.view.SpikeAuctionPayView
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.ecommerce.handler.PayHandler
import com.talvirio.hj.ecommerce.handler.PayUtil
import com.talvirio.hj.event.BailPaySuccessEvent
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.pay.adapter.DynamicPayAdapter
import com.talvirio.hj.pay.event.PayDineOrderEvent
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.pay.resp.PayListResp
import com.talvirio.hj.R
import kotlinx.android.synthetic.main.activity_spike_auction_pay.*
import org.greenrobot.eventbus.EventBus

class SpikeAuctionPayActivity : BaseActivity<SpikeAuctionPayView, SpikeAuctionPayPresenter>(),SpikeAuctionPayView{
    override fun createPresenter(): SpikeAuctionPayPresenter? = newPresenter()

    protected fun newPresenter(): SpikeAuctionPayPresenter = SpikeAuctionPayPresenter()

    private var mDynamicPayAdapter: DynamicPayAdapter? = null
    private val userActuallyPrice by lazy {
        intent.getStringExtra(KEY_USER_ACTUALLY_PRICE)
    }
    private val shopName by lazy {
        intent.getStringExtra(KEY_SHOP_NAME)
    }
    private val securityDepositId by lazy {
        intent.getStringExtra(KEY_SECURITY_DEPOSIT_ID)
    }
    /**
     * Holds the selected method as `PAY_TYPE_WECHAT` (1), `PAY_TYPE_ALI` (2) or `PAY_TYPE_ICBC`
     * (3); it starts as WeChat until the method list arrives.
     */
    private var patType = 1
    override fun getLayoutId(): Int = R.layout.activity_spike_auction_pay

    override fun initData2() {
        initListener()
        initShow()
        initDynamicItem()


        EventBus.getDefault().post(PayDineOrderEvent());
        // On success the screen shows a toast, posts `BailPaySuccessEvent` and finishes. On
        // failure it only shows a toast and stays open, so the user can pick another method and
        // tap confirm again.
        mHandler.setOnHandlerListener(object : PayHandler.HandlerListener {
            override fun handlePayMessage(result: String, resultStatus: String, msg: Message) {
                ToastUtil.showPaySuccessToast("支付成功", R.drawable.icon_pay_success)
                EventBus.getDefault().post(BailPaySuccessEvent())
                finish()


            }

            override fun handlePayMessageFail(type: String) {
                ToastUtil.showToast("支付失败，更换其他方\n式支付")

            }
        })
    }

    private val mHandler = PayHandler(this)
    private fun initListener(){
        ll_order_pay_sure.setOnClickListener {
            // The adapter's current selection overwrites `patType` here, so values set earlier by
            // the list callbacks only count if they agree with it.
            patType = PayUtil.syncAdapterSelectedStates(this@SpikeAuctionPayActivity,mDynamicPayAdapter)



            // A result of -1 means no order is created.
            if(patType == -1) {
                return@setOnClickListener
            }

            JCountEventFactory.onEvent(activity,"sy014");
            // Any value other than 1, 2 or 3 matches no branch, so nothing happens.
            when(patType){
                PAY_TYPE_WECHAT ->{
                    (presenter as SpikeAuctionPayPresenter).bailWechatpayOrder(securityDepositId)

                }
                PAY_TYPE_ALI ->{
                    (presenter as SpikeAuctionPayPresenter).bailAlipayOrder(securityDepositId)

                }
                PAY_TYPE_ICBC ->{
                    (presenter as SpikeAuctionPayPresenter).bailIcbcOrder(securityDepositId)

                }
            }

        }
    }

    fun initShow(){

        tvTitle.text = "支付预订金"

        tv_settle_price.text = BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble()).toString()

        tv_order_pay_sure.text ="¥ " + BigDecimalUtils.showNoZeroTwoFloorStr(userActuallyPrice.toDouble())

        tv_sell_name.text = shopName






    }
    /**
     * Created lazily, so the WeChat API object is only built when a WeChat payment starts.
     */
    private val api by lazy {
        WXAPIFactory.createWXAPI(this, null)
    }

    private fun initDynamicItem() {
        //创建并设置Adapter
        mDynamicPayAdapter = DynamicPayAdapter(ArrayList<PayListResp>())
        recycler_view.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        recycler_view.setAdapter(mDynamicPayAdapter)
        mDynamicPayAdapter!!.bindToRecyclerView(recycler_view)

        mDynamicPayAdapter!!.setOnClickChoosePayTypeListener(object : DynamicPayAdapter.OnClickChoosePayTypeListener {
            override fun onChoosedPayType(payType: Int) {
                // Adapter codes differ from this screen's constants. For example, code 4 sets
                // `patType` to 1 (WeChat), 2 sets 2 (Alipay) and 9 sets 3 (ICBC); any other code
                // leaves `patType` unchanged.
                when (payType) {
                    2 -> patType = 2
                    4 -> patType = 1
                    9 -> patType = 3
                }
            }
            override fun onDiscountChoose(payType: Int) {
                when (payType) {
                    2 -> patType = 2
                    4 -> patType = 1
                    9 -> patType = 3
                }
            }
        })
        (presenter as SpikeAuctionPayPresenter).listEffectivePayment()
    }


    override fun onDynamicItem(payListResp: List<PayListResp>) {


        //默认选中第一种支付方式
        if (EmptyUtils.isEmpty(payListResp)) {
            ToastUtil.showTextToastCenter("无可用支付方式")
            return
        }
        // Marks the first method as checked and derives `patType` from its `paymentType`. For
        // example, "icbc" gives 3; an unknown string leaves `patType` unchanged.
        payListResp[0].isCheck = true

        when {
            payListResp[0].paymentType.equals("wechatPay") -> patType = 1
            payListResp[0].paymentType.equals("icbc") -> patType = 3
            payListResp[0].paymentType.equals("aliPay") -> patType = 2
        }


        mDynamicPayAdapter!!.replaceData(payListResp)

    }

    override fun onDynamicError() {
        ToastUtil.showTextToastCenter("网络异常，请稍后再试")
    }

    private fun starAliPay(aliPayResp: AliPayResp){

        // Hands the Alipay order string to `PayUtil` along with `mHandler`, which later receives
        // the result for the listener set in `initData2`.
        PayUtil.startAliPay(aliPayResp.orderInfo,mHandler,this,
            (-1).toString(),null)

    }

    private fun startWXPay(wechatResp: WechatPayResp){
        // Serialises `BailWxPay("payBail", securityDepositId)` to JSON and passes it with the
        // server's WeChat response to `PayUtil`.
        val  wxPay: BailWxPay = BailWxPay("payBail",securityDepositId)

        val weChatPay: String = Gson().toJson(wxPay, BailWxPay::class.java)

        PayUtil.startWechatPay(api, weChatPay, wechatResp,this)
    }

    override fun wechatPayResult(wechatPayResp: WechatPayResp) {
        startWXPay(wechatPayResp)

    }

    override fun aliPayResult(aliPayResp: AliPayResp) {
        starAliPay(aliPayResp)
    }

    override fun icbcPayResult(icbcPayResp: ICBCPayResp) {
        PayUtil.startIcbcPay(icbcPayResp,this)
    }

    companion object {

        const val PAY_TYPE_WECHAT = 1
        const val PAY_TYPE_ALI = 2
        const val PAY_TYPE_ICBC = 3

        const val KEY_USER_ACTUALLY_PRICE = "userActuallyPrice"
        const val KEY_SHOP_NAME = "shopName"
        const val KEY_SECURITY_DEPOSIT_ID = "securityDepositId"

        /**
         * Builds the Intent with the three extras that the lazy properties read back by the same
         * keys.
         */
        fun goToPage(context: Context,userActuallyPrice:String,shopName:String,securityDepositId:String) {
            val intent = Intent(context, SpikeAuctionPayActivity::class.java)
            intent.putExtra(KEY_USER_ACTUALLY_PRICE, userActuallyPrice)
            intent.putExtra(KEY_SHOP_NAME, shopName)
            intent.putExtra(KEY_SECURITY_DEPOSIT_ID, securityDepositId)
            context.startActivity(intent)
        }
    }
}
