/*
 * Shows the order confirmation screen for a dining coupon purchase and places the order. Callers
 * start it through goToPage, and its fields read the intent extras lazily. initShow asks the
 * presenter for the phone number, coupon details and voucher count, and the overridden
 * IDiningCouponPay callbacks write those results into the views and price fields. A voucher picked
 * on the list screen comes back through onActivityResult and changes the amount to pay. The
 * confirm button sends one of three requests, chosen by jumpType, and each success callback opens
 * either the success page, the payment page or the assemble order details.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.utils.math.FloatUtils
import com.talvirio.hj.R
import com.talvirio.hj.assemble.activity.AssembleOrderDetailsActivity
import com.talvirio.hj.badge.data.resp.RedPointResp
import com.talvirio.hj.badge.event.PayUnreadEvent
import com.talvirio.hj.badge.event.RedPointEvent
import com.talvirio.hj.constant.AppContact
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.dining.data.event.DiningConfirmOrderEvent
import com.talvirio.hj.dining.data.resp.AssembleConfirmResq
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.data.resp.DirectSeckillConfirmResq
import com.talvirio.hj.dining.data.resp.OrderSetResp
import com.talvirio.hj.dining.data.resp.VoucherCountResp
import com.talvirio.hj.dining.presenter.DiningCouponPayPresenter
import com.talvirio.hj.dining.view.IDiningCouponPay
import com.talvirio.hj.event.AuctionPaySuccessEvent
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.mine.data.resp.VoucherListResp
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_dining_coupon_order_confirm.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiningCouponOrderConfirmActivity : BaseActivity<IDiningCouponPay, DiningCouponPayPresenter>(), IDiningCouponPay {

    companion object {
        /**
         * Both goToPage variants write their extras under these keys, and the lazy fields below
         * read them back with defaults.
         */
        const val KET_SELL_SET_ID = "sellSetId"
        const val KET_SELL_ID = "sellId"
        const val KET_DINING_COUPON_INFO = "diningCouponInfo"
        const val KEY_SHOP_NAME = "shopName"
        const val KEY_JUMP_TYPE = "jumpType"
        const val KEY_SECKILL_PRICE = "seckillPrice"
        const val KEY_AUCTION_ID = "auctionId"
        const val KEY_ACTIVITY_NAME = "activityName"
        const val KEY_REFERER_ID = "refererId"

        /**
         * @param sellSetId 商品售卖id
         * @param sellId 底部价格id
         * @param diningCouponInfo 商品详情
         * @param jumpType 跳转目标页
         */
        fun goToPage(
            context: Context, sellSetId: Int, sellId: Int,
            diningCouponInfo: DiningSetInfoDetailResp,
            shopName: String, jumpType: String
        ) {
            // This variant passes the shop name but no seckill price, auction id, activity name or
            // referer id, so those fields read 0, 0.0, null and 0.
            val intent = Intent(context, DiningCouponOrderConfirmActivity::class.java)
            intent.putExtra(KET_SELL_SET_ID, sellSetId)
            intent.putExtra(KET_SELL_ID, sellId)
            intent.putExtra(KEY_SHOP_NAME, shopName)
            intent.putExtra(KET_DINING_COUPON_INFO, diningCouponInfo)
            intent.putExtra(KEY_JUMP_TYPE, jumpType)
            context.startActivity(intent)
        }

        /**
         * @param sellSetId 商品售卖id
         * @param sellId 底部价格id
         * @param diningCouponInfo 商品详情
         * @param jumpType 跳转目标页
         */
        fun goToPage(
            context: Context, sellSetId: Int, sellId: Int,
            diningCouponInfo: DiningSetInfoDetailResp,
            jumpType: String, seckillPrice: Double, auctionId: Int,
            mActivityName: String, refererId: Int
        ) {
            // This variant puts no shop name, so shopName reads null and is passed on as null to
            // the payment page.
            val intent = Intent(context, DiningCouponOrderConfirmActivity::class.java)
            intent.putExtra(KET_SELL_SET_ID, sellSetId)
            intent.putExtra(KET_SELL_ID, sellId)
            intent.putExtra(KET_DINING_COUPON_INFO, diningCouponInfo)
            intent.putExtra(KEY_JUMP_TYPE, jumpType)
            intent.putExtra(KEY_SECKILL_PRICE, seckillPrice)
            intent.putExtra(KEY_AUCTION_ID, auctionId)
            intent.putExtra(KEY_ACTIVITY_NAME, mActivityName)
            intent.putExtra(KEY_REFERER_ID, refererId)
            context.startActivity(intent)
        }
    }

    /**
     * Each lazy field reads its extra on first access, which happens after onCreate has attached
     * the intent. A missing int extra gives 0.
     */
    private val sellSetId by lazy {
        intent.getIntExtra(KET_SELL_SET_ID, 0)
    }

    private val refererId by lazy {
        intent.getIntExtra(KEY_REFERER_ID, 0)
    }

    private val sellId by lazy {
        intent.getIntExtra(KET_SELL_ID, 0)
    }

    private val jumpType by lazy {
        intent.getStringExtra(KEY_JUMP_TYPE)
    }

    /**
     * The coupon info extra is required: if it is absent, the null fails the non-null cast on
     * first access, which happens in initShow.
     */
    private val diningCouponInfo by lazy {
        intent.getParcelableExtra(KET_DINING_COUPON_INFO) as DiningSetInfoDetailResp
    }

    private val auctionId by lazy {
        intent.getIntExtra(KEY_AUCTION_ID, 0)
    }

    private val seckillPrice by lazy {
        intent.getDoubleExtra(KEY_SECKILL_PRICE, 0.0)
    }

    private val activityName by lazy {
        intent.getStringExtra(KEY_ACTIVITY_NAME)
    }

    private val shopName by lazy {
        intent.getStringExtra(KEY_SHOP_NAME)
    }

    /**
     * 商品原价
     */
    private var sellSetPrice: Double = 0.0

    /**
     * 用户选中的代金券id
     */
    private var userVoucherId: Int = 0

    /**
     * 代金券数量
     */
    private var voucherCount: Int = 0

    /**
     * 用户选中代金券金额
     */
    private var voucherPrice: String = ""

    /**
     * 活动需要支付价格
     */
    private var actuallyPaidPrice: String = ""

    /**
     * 从代金券扣除的价格
     */
    private var usedVoucherAmount: String = ""

    /**
     * 使用代金券之后的价格
     */
    private var userActuallyPrice: String = ""

    /**
     * 代金券类型
     */
    private var voucherPayType: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_coupon_order_confirm
    }

    override fun createPresenter(): DiningCouponPayPresenter {
        return DiningCouponPayPresenter()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Any DiningConfirmOrderEvent closes this screen. This handler depends on isEventBusEnabled
     * returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealConfirmOrderEvent(confirmOrderEvent: DiningConfirmOrderEvent) {
        finish()
    }

    override fun initData2() {
        // The click listener is attached before initShow starts the presenter requests.
        initListener()
        initShow()
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        if (v?.id == R.id.layout_global_back) {

            // Both the header back button and the hardware back key (onKeyBack) post
            // AuctionPaySuccessEvent before the screen closes.
            EventBus.getDefault().post(AuctionPaySuccessEvent())
            finish()
        }

    }

    override fun onKeyBack(isKeyBack: Boolean) {
        EventBus.getDefault().post(AuctionPaySuccessEvent())
        super.onKeyBack(isKeyBack)
    }

    private fun initListener() {
        // The request depends on jumpType. "groupBuy" sends sellSetId, "auction" sends auctionId
        // and "assemble" sends auctionId plus prices and refererId. Any other jumpType records
        // only the analytics event. usedVoucherAmount is "" until a voucher is chosen.
        tv_pay_confirm.setOnClickListener {
            JCountEventFactory.onEvent(activity, "sy012")

            if (StrUtils.isEquals("groupBuy", jumpType)) {
                (presenter as DiningCouponPayPresenter).confirmUnderOrder(
                    sellSetId,
                    userVoucherId,
                    usedVoucherAmount
                )
            } else if (StrUtils.isEquals("auction", jumpType)) {
                (presenter as DiningCouponPayPresenter).getDirectSeckillConfirm(
                    auctionId,
                    userVoucherId,
                    usedVoucherAmount
                )
            } else if (StrUtils.isEquals("assemble", jumpType)) {
                // userActuallyPrice stays empty until getVoucherCount or onActivityResult has set
                // it. In that case the full price is sent as both paid and original price, for
                // example "25.0" twice when sellSetPrice is 25.0.
                if (StrUtils.isEmpty(userActuallyPrice)) {
                    (presenter as DiningCouponPayPresenter).getAssembleConfirm(
                        auctionId, UserInfoUtils.userPhoneNum(), userVoucherId, sellSetPrice.toString(),
                        sellSetPrice.toString(), usedVoucherAmount, refererId
                    )
                } else {
                    (presenter as DiningCouponPayPresenter).getAssembleConfirm(
                        auctionId, UserInfoUtils.userPhoneNum(), userVoucherId, userActuallyPrice,
                        sellSetPrice.toString(), usedVoucherAmount, refererId
                    )
                }
            }
        }
    }

    private fun initShow() {
        (presenter as DiningCouponPayPresenter).getPhoneNum()
        // A null or empty activityName is passed to the presenter as "".
        if (!StrUtils.isEmpty(activityName)) {
            (presenter as DiningCouponPayPresenter).dealDiningCouponInfo(
                diningCouponInfo,
                jumpType,
                seckillPrice,
                activityName
            )
        } else {
            (presenter as DiningCouponPayPresenter).dealDiningCouponInfo(
                diningCouponInfo, jumpType,
                seckillPrice,
                ""
            )
        }

        (presenter as DiningCouponPayPresenter).getVoucherCount(sellId, 2)
        // The title is fixed and does not depend on jumpType.
        tvTitle.text = "在线支付"
    }

    override fun showUserPhone(phoneNum: String) {
        // The number is masked and shown only when it has exactly 11 characters. Any other length
        // leaves tv_phone unchanged.
        if (phoneNum.length != 11) {
            return
        }
        var showUserPhone = StrUtils.phoneReplaceWithStar(phoneNum)

        tv_phone.text = showUserPhone
    }

    override fun showCouponName(couponName: String) {
        tv_shop_name.text = couponName
    }

    override fun showCouponPrice(sellSetPrice: Double) {
        // The raw price is kept for the confirm requests and the success and payment pages.
        // actuallyPaidPrice keeps the formatted string that the voucher maths starts from.
        this.sellSetPrice = sellSetPrice
        this.actuallyPaidPrice = BigDecimalUtils.showNoZeroTwoFloorStr(sellSetPrice)
        tv_price_now.text = "¥" + (BigDecimalUtils.showNoZeroTwoFloorStr(sellSetPrice))
        tv_price_actual.text = "¥" + (actuallyPaidPrice)
        tv_original_price.text = "¥" + (BigDecimalUtils.showNoZeroTwoFloorStr(sellSetPrice))
    }

    override fun showMarketPrice(sellSetMarketPrice: Double) {

    }

    override fun orderConfirmSuccess(orderSetResp: OrderSetResp) {
        EventBus.getDefault().post(PayUnreadEvent())
        val createTime = orderSetResp.createTime

        // With orderStatus 1 this screen closes and the buy-success page opens. With 0 the payment
        // page opens with the discounted price and voucher type, and this screen stays open. Any
        // other status only posts PayUnreadEvent.
        if (orderSetResp.orderStatus == 1) {
            finish()
            DiningCouponBuySuccessActivity.goToPage(
                activity,
                orderSetResp.orderId,
                jumpType,
                sellSetPrice,
                ""
            )
        } else if (orderSetResp.orderStatus == 0) {
            DiningCouponOrderPayActivity.goToPage(
                activity, orderSetResp.orderId, userActuallyPrice,
                voucherPayType, jumpType, sellSetPrice, shopName, createTime
            )

        }
    }

    override fun onFindRedPointSuccess(redPointResp: RedPointResp, type: Int) {
        // The parameter is non-null, so the stored response and RedPointEvent always go out. Type
        // 1 also closes the screen, as it does on the error path.
        redPointResp?.let {
            AppContact.redPointResp = redPointResp
            EventBus.getDefault().post(RedPointEvent())
        }

        if (type == 1) {
            finish()
        }
    }

    override fun onFindRedPointError(type: Int) {
        if (type == 1) {
            finish()
        }
    }

    override fun orderConfirmFailed() {
        // The toast is the only feedback. The chosen voucher and prices stay as they are, so the
        // user can confirm again.
        ToastUtil.showToast(activity, "下单失败")
    }

    override fun getVoucherCount(voucherCountResp: VoucherCountResp) {
        // The count is kept so the label can be rebuilt after a voucher is deselected. The three
        // branches cover none (0), none usable (-1) and a positive count.
        voucherCount = voucherCountResp.count
        if (voucherCountResp.count == 0) {
            tv_voucher_count.setTextColor(
                ResUtils.getColor(
                    activity, R.color.color_a8a8a8
                )
            )
            // With no vouchers the label gets no click listener, so the list cannot be opened from
            // here.
            tv_voucher_count.text = "暂无代金券"
            // Each branch copies actuallyPaidPrice, so the result depends on showCouponPrice
            // having run first. If it has not, this copies the empty string.
            userActuallyPrice = actuallyPaidPrice
        } else if (voucherCountResp.count == -1) {
            tv_voucher_count.setTextColor(
                ResUtils.getColor(
                    activity, R.color.color_a8a8a8
                )
            )
            tv_voucher_count.text = "暂无可用"
            tv_voucher_count.setOnClickListener {
                // The list still opens when no voucher is usable. The "暂无可用" text is passed along
                // with the current selection.
                DiningCouponVoucherListActivity.goToPageForResult(
                    activity, sellId,
                    userVoucherId, "暂无可用"
                )
            }
            userActuallyPrice = actuallyPaidPrice
        } else {
            tv_voucher_count.setTextColor(
                ResUtils.getColor(
                    activity, R.color.color_ff4a73
                )
            )
            tv_voucher_count.text =
                ResUtils.getString(activity, R.string.str_available_voucher, voucherCount)
            tv_voucher_count.setOnClickListener {
                DiningCouponVoucherListActivity.goToPageForResult(
                    activity, sellId,
                    userVoucherId, ""
                )
            }
            userActuallyPrice = actuallyPaidPrice

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is checked instead of the request code. Results carrying any other code
        // are ignored.
        if (resultCode == ResultCode.COUPON_VOUCHER_LIST_REQUEST_CODE && data != null) {
            val hasExtra = data.hasExtra("voucherListResp")
            if (hasExtra) {
                var voucherListResp = data.getSerializableExtra(
                    "voucherListResp"
                ) as VoucherListResp

                userVoucherId = voucherListResp.id
                // The voucher price is formatted the same way as actuallyPaidPrice, so both parse
                // back into comparable doubles.
                voucherPrice = BigDecimalUtils.showNoZeroTwoFloorStr(voucherListResp.price)
                voucherPayType = voucherListResp.payType.toString()
                tv_voucher_count.setTextColor(
                    ResUtils.getColor(
                        activity, R.color.color_a8a8a8
                    )
                )
                tv_voucher_count.text =
                    ResUtils.getString(activity, R.string.str_balance, voucherPrice)
                // The whole voucher is used only when it is strictly larger than the price. An
                // equal voucher goes to the else branch and also gives 0.
                if (FloatUtils.compare(
                        voucherPrice.toDouble(),
                        actuallyPaidPrice.toDouble()
                    ) > 0
                ) {
                    // When the voucher is larger, only the price is used up. For a price of 30 and
                    // a voucher of 50, usedVoucherAmount becomes 30, userActuallyPrice becomes 0
                    // and the label shows ¥0.
                    usedVoucherAmount =
                        FloatUtils.sub(actuallyPaidPrice.toDouble(), 0.0).toString()
                    userActuallyPrice = FloatUtils.sub(
                        actuallyPaidPrice.toDouble(),
                        actuallyPaidPrice.toDouble()
                    ).toString()
                    tv_price_actual.text = ("¥0")
                } else {
                    // A voucher of 10 on a price of 30 leaves userActuallyPrice at 20. The whole
                    // voucher string "10" is recorded as usedVoucherAmount.
                    userActuallyPrice = FloatUtils.sub(
                        actuallyPaidPrice.toDouble(),
                        voucherPrice.toDouble()
                    ).toString()
                    tv_price_actual.text = ("¥" + userActuallyPrice)
                    usedVoucherAmount = voucherPrice
                }

            } else {
                // Without a chosen voucher an earlier pick is taken back: nothing of it is sent or
                // handed to the payment page, the price reverts to the full amount and the label
                // offers the list again.
                LogUtil.e("hasExtra===${hasExtra}")
                userVoucherId = 0
                usedVoucherAmount = ""
                voucherPayType = ""
                tv_voucher_count.setTextColor(
                    ResUtils.getColor(
                        activity, R.color.color_ff4a73
                    )
                )
                tv_voucher_count.text =
                    ResUtils.getString(activity, R.string.str_available_voucher, voucherCount)
                tv_voucher_count.setOnClickListener {
                    DiningCouponVoucherListActivity.goToPageForResult(
                        activity, sellId,
                        userVoucherId, ""
                    )
                }
                userActuallyPrice = actuallyPaidPrice
                tv_price_actual.text = ("¥" + userActuallyPrice)
            }
        }
    }

    override fun directSeckillSuccess(directSeckillConfirmResq: DirectSeckillConfirmResq) {
        EventBus.getDefault().post(PayUnreadEvent())
        // && binds tighter than ||. The sold-out toast shows when no quantity is left and orderNo
        // is "", or whenever examineStatus is not 2, even if an order number came back.
        if (directSeckillConfirmResq.availableQuantity == 0
            && StrUtils.isEquals("", directSeckillConfirmResq.orderNo)
            || directSeckillConfirmResq.examineStatus != 2
        ) {
            ToastUtil.showToast("哎呀，已被抢空啦")
        } else {

            if (directSeckillConfirmResq.orderStatus == 1) {
                finish()
                // Unlike orderConfirmSuccess, this passes activityName as the success page's last
                // argument instead of "".
                DiningCouponBuySuccessActivity.goToPage(
                    activity,
                    directSeckillConfirmResq.orderId, jumpType, sellSetPrice, activityName
                )
            } else if (directSeckillConfirmResq.orderStatus == 0) {
                // The payment page gets activityName where orderConfirmSuccess passes shopName.
                // This screen stays open behind it.
                DiningCouponOrderPayActivity.goToPage(
                    activity, directSeckillConfirmResq.orderId, userActuallyPrice,
                    voucherPayType, jumpType, sellSetPrice, activityName,
                    directSeckillConfirmResq.createTime
                )
            }
        }
    }

    override fun assembleSuccess(assembleConfirmResq: AssembleConfirmResq) {
        // Any status other than "3000" shows a message and stops when the code is "3004" or a
        // status message is present. A different code with an empty message still continues to the
        // order status check.
        if (!StrUtils.isEquals("3000", assembleConfirmResq.statusCode)) {
            if (StrUtils.isEquals("3004", assembleConfirmResq.statusCode)) {
                ToastUtil.showTextToastCenter("哎呀，已被抢空啦")
                return
            } else if (!StrUtils.isEmpty(assembleConfirmResq.statusMsg)) {
                ToastUtil.showTextToastCenter(assembleConfirmResq.statusMsg)
                return
            }
        }

        if (assembleConfirmResq.orderStatus == 1) {
            finish()
            // A completed assemble order opens its details by orderNo, not the coupon buy-success
            // page.
            AssembleOrderDetailsActivity.goToPage(
                activity,
                assembleConfirmResq.orderNo, "pingtuanPay"
            )
        } else if (assembleConfirmResq.orderStatus == 0) {
            DiningCouponOrderPayActivity.goToPage(
                activity, assembleConfirmResq.orderId, userActuallyPrice,
                voucherPayType, jumpType, sellSetPrice, activityName,
                assembleConfirmResq.createTime, assembleConfirmResq.orderNo
            )
            // Only the assemble flow closes this screen after opening the payment page. The other
            // two flows leave it on the back stack.
            finish()
        }
    }
}
