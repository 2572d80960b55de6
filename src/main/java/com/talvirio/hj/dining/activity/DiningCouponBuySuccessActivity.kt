/*
 * Shows the confirmation screen after a group-buy coupon purchase. A caller opens it through
 * goToPage, which passes the order id, entry type, price and activity name as intent extras. Setup
 * runs in initData2: it sets the share button's visibility from the entry type, wires the click
 * handlers, then asks the presenter for the order details and posts an order-success event. The
 * view callbacks fill in the price, name, expiry date and coupon code, and turn the code into a QR
 * bitmap through an Rx chain. Leaving by the top back button or the back key posts
 * AuctionPaySuccessEvent before the screen closes.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.data.event.DiningOrderSuccessEvent
import com.talvirio.hj.dining.presenter.DiningCouponBuySuccessPresenter
import com.talvirio.hj.dining.view.IDiningCouponBuySuccess
import com.talvirio.hj.event.AuctionPaySuccessEvent
import com.talvirio.hj.mine.activity.CardBagActivity
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_dining_coupon_buy_success.*
import org.greenrobot.eventbus.EventBus

/**
 * 团购券购买成功的界面
 */
class DiningCouponBuySuccessActivity : BaseActivity<IDiningCouponBuySuccess, DiningCouponBuySuccessPresenter>(),IDiningCouponBuySuccess {


    companion object{
        const val KEY_ORDER_ID:String = "orderId"
        const val KEY_JUMP_TYPE: String="jumpType"
        const val KEY_PRICE="price"
        const val KEY_ACTIVITY_NAME="activityName"

        /**
         * The sellSetPrice argument is stored under the "price" key, which the price property
         * below reads back.
         */
        fun goToPage(context: Context,orderId:Int,jumpType:String,sellSetPrice:Double,activityName: String){
            val intent = Intent(context,DiningCouponBuySuccessActivity::class.java)
            intent.putExtra(KEY_ORDER_ID,orderId)
            intent.putExtra(KEY_JUMP_TYPE,jumpType)
            intent.putExtra(KEY_PRICE,sellSetPrice)
            intent.putExtra(KEY_ACTIVITY_NAME,activityName)
            context.startActivity(intent)
        }
    }

    /**
     * Each extra is read lazily on first access, which happens in initData or initShow. A missing
     * order id or price falls back to 0 or 0.0.
     */
    private val orderId:Int by lazy { intent.getIntExtra(KEY_ORDER_ID,0)!! }
    private val jumpType:String? by lazy {  intent.getStringExtra(KEY_JUMP_TYPE) }
    private val price:Double by lazy {  intent.getDoubleExtra(KEY_PRICE,0.0) }
    private val activityName by lazy {  intent.getStringExtra(KEY_ACTIVITY_NAME) }
    override fun getLayoutId(): Int {
        return R.layout.activity_dining_coupon_buy_success
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun createPresenter(): DiningCouponBuySuccessPresenter {
      return createDiningPresenter()
    }

    protected fun createDiningPresenter(): DiningCouponBuySuccessPresenter {
        return DiningCouponBuySuccessPresenter()
    }

    /**
     * initShow runs last, so the details request and the success event go out only after the views
     * and listeners are set up.
     */
    override fun initData2() {
        initData()
        initListener()
        initShow()
    }

    private fun initData() {
        // 分享按钮只在团购入口显示
        if (StrUtils.isEquals("groupBuy",jumpType)){
            iv_btn_search.visibility= View.VISIBLE
        } else{
            iv_btn_search.visibility= View.GONE
        }
    }

    private fun initListener() {
        tv_to_card_package.setOnClickListener {
            CardBagActivity.goToPage(activity)
        }
        // The share link and text come from the application-wide setInfoDetail, not from this
        // screen's orderId. The title and description strings passed to the dialog are identical.
        iv_btn_search.setOnClickListener {
          var mSetInfoDetail=  LifePlusApplication.getInstance().setInfoDetail
            var shareDialog = ShareDialog()
            shareDialog.newInstance(0,String.format("https://share.example/lifeplus_active/#/sellSet/%s?sellId=%s",mSetInfoDetail?.id,mSetInfoDetail?.sellId),"【团购】"+mSetInfoDetail.sellName+mSetInfoDetail.sellSetName+"仅售"+mSetInfoDetail.sellSetPrice+"元","【团购】"+mSetInfoDetail.sellName+mSetInfoDetail.sellSetName+"仅售"+mSetInfoDetail.sellSetPrice+"元","").show(supportFragmentManager,"12345")
        }

        // This matches onKeyBack, so both ways of leaving post the same event.
        top_back.setOnClickListener {
            EventBus.getDefault().post(AuctionPaySuccessEvent())
            finish()
        }
    }

    private fun initShow() {
        (presenter as DiningCouponBuySuccessPresenter).diningSetDetail(orderId,price,activityName)
        // This event is posted right after the request is issued, without waiting for its result.
        EventBus.getDefault().post(DiningOrderSuccessEvent())
    }

    override fun showPrice(sellSetPrice: Double) {
        tv_original_price.text = "￥${BigDecimalUtils.showNoZeroTwoFloorStr(sellSetPrice)}"
    }

    override fun showOrderName(sellSetName: String) {
        tv_shop_name.text = sellSetName
    }

    override fun showEndTime(sellSetEndTime: String) {
        tv_coupon_time.text = "有效期至$sellSetEndTime"
    }

    /**
     * The coupon number text appears at once. The 400 by 400 QR image is set only when the
     * Observable emits its bitmap.
     */
    override fun showQRCode(textCode: String) {
        tv_coupon_id.text = "券号:$textCode"
        Observable.just(textCode)
                .map { CodeUtils.createImage(textCode, 400, 400, null) }
                .compose(RxUtil.applySchedulers())
                .subscribe { bitmap ->
                    iv_qrcode.setImageBitmap(bitmap)
                }
    }

    /**
     * This and getSystemTimeSuccess are left empty, so order time and system time are never
     * displayed here.
     */
    override fun showTime(orderTime: Long) {

    }

    override fun getSystemTimeSuccess(systemTime: Long) {
    }

    /**
     * The event is posted before super handles the key, so subscribers receive it before the
     * activity goes away.
     */
    override fun onKeyBack(isKeyBack: Boolean) {
        EventBus.getDefault().post(AuctionPaySuccessEvent())
        super.onKeyBack(isKeyBack)
    }
}
