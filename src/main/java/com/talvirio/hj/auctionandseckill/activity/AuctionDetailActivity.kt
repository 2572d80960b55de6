/*
 * Shows one auction or flash-sale activity: its status, countdown, prices, dishes, bid ranking and
 * coupon rules, and takes the user through paying a deposit and then bidding or buying outright.
 * Each presenter request has a matching callback here, and the callbacks chain together. The join
 * button asks for the deposit record. A paid deposit leads to the last offer price, which opens
 * the bid dialog, and the bid ends in either offerPrice or directSeckill. The detail response
 * fills fields such as prices, sellId and auctionSet, which the dialogs and navigation read later.
 * Refresh, payment events and countdown ends all reload the detail.
 */
package com.talvirio.hj.auctionandseckill.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewTreeObserver

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.MyScrollView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.adapter.BidRankAdapter
import com.talvirio.hj.auctionandseckill.data.resp.AuctionActivityDetailResp
import com.talvirio.hj.auctionandseckill.data.resp.AuctionBid
import com.talvirio.hj.auctionandseckill.data.resp.AuctionSet
import com.talvirio.hj.auctionandseckill.data.resp.DepositRecordResp
import com.talvirio.hj.auctionandseckill.data.resp.DirectSeckillResp
import com.talvirio.hj.auctionandseckill.data.resp.LastOfferPriceResp
import com.talvirio.hj.auctionandseckill.dialog.AlertDialogAuction
import com.talvirio.hj.auctionandseckill.dialog.AuctionDialog
import com.talvirio.hj.auctionandseckill.dialog.BindSecurityDepositDialog
import com.talvirio.hj.auctionandseckill.presenter.AuctionDetailPresenter
import com.talvirio.hj.auctionandseckill.view.AuctionDetailView
import com.talvirio.hj.auctionandseckill.widgets.CountDownView
import com.talvirio.hj.dialog.DialogAlertManager
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.activity.DiningCouponOrderConfirmActivity
import com.talvirio.hj.dining.activity.DiningShopInfoActivity
import com.talvirio.hj.dining.adapter.DiningCouponFoodListAdapter
import com.talvirio.hj.dining.data.entity.CouponFoodEntity
import com.talvirio.hj.dining.data.resp.DiningSetDishItem
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.utils.CallPhoneHelper
import com.talvirio.hj.ecommerce.widgets.GoodsHeaderView
import com.talvirio.hj.event.AuctionPaySuccessEvent
import com.talvirio.hj.event.BailPaySuccessEvent
import com.talvirio.hj.shop.activity.MapShopActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.utils.LottieAnimUtils
import kotlinx.android.synthetic.main.activity_auctiongood_detailed.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 竞拍详情
 */
class AuctionDetailActivity : BaseActivity<AuctionDetailView, AuctionDetailPresenter>(), MyScrollView.OnScrollListener, BindSecurityDepositDialog.BindSecurityDeposit, AuctionDetailView {
    /**
     * Read once from the launching intent and passed to every presenter call and to the share
     * link. It is 0 when the extra is missing.
     */
    private val activityId: Int by lazy { intent.getIntExtra(KEY_ACTIVITY_ID, 0) }
    /**
     * The shop coordinates, address and name are copied from the detail response and handed to
     * MapShopActivity when the address row is tapped.
     */
    var shopLat: Double = 0.toDouble()
    var shopLng: Double = 0.toDouble()
    var sellAddress: String = ""
    var sellName: String = ""

    // 增价幅度
    var increaseExtent: Double = 0.toDouble()
    // 起拍价
    var startingPrice: Double = 0.toDouble()
    // 秒杀价
    var seckillPrice: Double = 0.toDouble()
    /**
     * Stays -1 until the first detail response arrives, so tapping the shop icons before that
     * passes -1 to DiningShopInfoActivity.
     */
    var sellId: Int = -1
    var activityName: String = ""
    /**
     * Coupon settings from the detail response; when it is null, the bid dialog is not built and
     * the coupon texts fall back to their null branches.
     */
    var auctionSet: AuctionSet? = null
    var firstImage: String? = null
    /**
     * Kept so offerPriceSuccess and directSeckillSuccess can dismiss the bid dialog that
     * showAucationDialog opened.
     */
    var mDialog: AuctionDialog? = null
    /**
     * Filled by getLastOfferPriceSuccess just before the bid dialog is built, so the dialog starts
     * from the latest offer.
     */
    var currentPrice: Double = 0.toDouble()
    /**
     * Copied from the detail response; the value 1 forces the sold-out button in judgeStatus and
     * in the join click handler.
     */
    var examineStatus: Int = -1
    /**
     * Status code worked out in ongetAuctionDetailSuccess from the server times: 1, 2, 3 or 4,
     * matching the branches in judgeStatus.
     */
    private var type: Int = 0
    /**
     * The server's current time from the last detail response; all countdown lengths are measured
     * from it, not from the device clock.
     */
    private var currentTimeMillis: Long = 0

    /**
     * A flat list of category headers and dishes, built by dealFoodList.
     */
    private val auctionFoodListAdapter: DiningCouponFoodListAdapter by lazy {
        DiningCouponFoodListAdapter()
    }

    /**
     * A horizontal ranking of bids; dealAuctionBidList flags one entry as the highest before
     * handing the list over.
     */
    private val bidRankAdapter: BidRankAdapter by lazy {
        BidRankAdapter(R.layout.item_bid_rank)
    }


    companion object {
        /**
         * Intent extra keys shared by both goToPage overloads.
         */
        const val KEY_ACTIVITY_ID = "activityId"
        const val KEY_TYPE = "key_type"

        @JvmStatic
        fun goToPage(context: Context, activityId: Int, type: Int) {
            val intent = Intent(context, AuctionDetailActivity::class.java)
            intent.putExtra(KEY_ACTIVITY_ID, activityId)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)

        }

        @JvmStatic
        fun goToPage(context: Context, activityId: Int) {
            // Unlike the other overload, this one leaves KEY_TYPE unset; the screen still works
            // out its status from the detail response.
            val intent = Intent(context, AuctionDetailActivity::class.java)
            intent.putExtra(KEY_ACTIVITY_ID, activityId)
            context.startActivity(intent)

        }
    }

    /**
     * BaseActivity calls this to get the presenter behind the presenter property; newPresenter
     * builds it.
     */
    override fun createPresenter() = newPresenter()

    protected fun newPresenter(): AuctionDetailPresenter {
        return AuctionDetailPresenter()
    }

    override fun getLayoutId() = R.layout.activity_auctiongood_detailed

    override fun isEventBusEnabled() = true

    override fun isActionBarEnabled() = false


    override fun initData2() {

        // Pull-to-refresh reloads the detail and closes the header after 500 ms, whether or not
        // the request has come back.
        auction_refresh.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                presenter.getAuctionActivityDetail(activityId)
                auction_refresh.finishRefresh(500)
            }
        })
        auction_refresh.setRefreshHeader(BezierRadarHeader(this).setEnableHorizontalDrag(true))
        // Called on every layout pass, so the toolbar alpha follows the content's scroll position
        // even when the layout changes without a scroll event.
        ll_all.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onScroll(shop_details_linear.getScrollY())
            }

        })
        (good_details_picture as GoodsHeaderView).setDotBackGround(R.mipmap.double_circle)
        // Listeners and adapters are set before the first request, so the response can fill the
        // lists at once.
        initListener()
        initRecyclerView()
        presenter.getAuctionActivityDetail(activityId)


    }

    override fun onScroll(scrollY: Int) {
        // The toolbar fades in over its own height. With a height of 200 and scrollY 50 the alpha
        // is 0.25, and from scrollY 200 on it stays at 1. A height of 0 with scrollY 0 takes this
        // branch, so the division below is never reached.
        if (scrollY >= toolbaretail.getHeight()){
            toolbaretail.setAlpha(1f)
        }else{
            toolbaretail.setAlpha(scrollY.toFloat() / toolbaretail.getHeight())
        }

    }

    /**
     * 判断活动状态
     */
    private fun judgeStatus(status: Int, examineStatus: Int) {
        // This only makes views visible. ongetAuctionDetailSuccess hides the pre-start views and
        // reminder buttons first, so a refresh does not leave an old state showing.
        when (status) {
            1 -> {//进行中
                ll_show_going.visibility = View.VISIBLE
                tv_join_auction.visibility = View.VISIBLE
            }
        //已拍完
            2 -> {
                ll_show_going.visibility = View.VISIBLE
                tv_join_auction.visibility = View.GONE
                tv_finish_auction.visibility = View.VISIBLE
            }
            //即将开始
            3 -> {
                ll_show_willstart.visibility = View.VISIBLE
                tv_will.text = "即将开始"
            }
            //明日预告
            4 -> {
                ll_show_willstart.visibility = View.VISIBLE
                ll_show_willstart.background = ContextCompat.getDrawable(this, R.mipmap.bg_auction_tomorrow)
                iv_willstart.setImageResource(R.mipmap.auctionseckill_blue)
                tv_will.text = "明日预告"
            }
            else -> {
            }
        }

        // examineStatus 1 overrides the status, even in the in-progress case, and swaps the join
        // button for the finished one.
        if (examineStatus == 1) {
            tv_join_auction.visibility = View.GONE
            tv_finish_auction.visibility = View.VISIBLE


        }
    }

    private fun initRecyclerView() {
        // Nested scrolling is turned off on both lists so they scroll with the page, not on their
        // own.
        rv_good_detail.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_good_detail.adapter = auctionFoodListAdapter
        rv_good_detail.isNestedScrollingEnabled = false
        //竞拍列表
        rv_bid_ranking.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_bid_ranking.adapter = bidRankAdapter
        rv_bid_ranking.isNestedScrollingEnabled = false
    }

    private fun initListener() {
        rl_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MapShopActivity.goToPage(this@AuctionDetailActivity, shopLat, shopLng, sellAddress, sellName)
            }

        })
        tv_telephone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both phone rows dial whatever text ongetAuctionDetailSuccess last put into them.
                CallPhoneHelper.call(activity, tv_telephone.text.toString())
            }
        })
        tv_mobile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CallPhoneHelper.call(activity, tv_mobile.text.toString())
            }
        })
        tv_join_auction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The same examineStatus check as in judgeStatus. Otherwise the tap starts the
                // deposit check, whose answer comes back in getSecurityDepositRecordSuccess.
                if (examineStatus == 1) {
                    tv_join_auction.visibility = View.GONE
                    tv_finish_auction.visibility = View.VISIBLE
                    ToastUtil.showToastCenter("哎呀，已被抢空啦")
                } else {
                    presenter.getSecurityDepositRecord(activityId)
                }

            }

        })
        tv_finish_auction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ToastUtil.showToastCenter("哎呀，已被抢空啦")
            }

        })

        //预约提醒
        tv_remind_activity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the request succeeds, remindMeSuccess and cancelRemindMeSuccess swap which
                // of the two reminder buttons is shown.
                presenter.activityRemindMe(activityId)
            }

        })
        //取消预约
        tv_cancel_remind.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.cancelRemindMe(activityId)
            }

        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        iv_no_bar_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        //分享
        iv_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share()
            }

        })
        //分享
        iv_share_shadow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share()
            }

        })
        // Both the shop icon and the store icon open the shop page with the current sellId.
        iv_shop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DiningShopInfoActivity.goToPage(this@AuctionDetailActivity, sellId)
            }

        })
        iv_store.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DiningShopInfoActivity.goToPage(this@AuctionDetailActivity, sellId)
            }

        })
    }

    private fun share() {
        // Guests are sent to login, because the share link includes the user id.
        if (UserInfoUtils.userIsNull()) {
            RouterManager.startLoginActivity(this)
        } else {
            val dialog = ShareDialog()
            // The link carries the activity id and the user's id, both formatted as strings.
            val url: String = String.format("https://share.example/lifeplus_active/#/auction?activityId=%s&userId=%s",
                    activityId.toString(), UserInfoUtils.userId().toString())

            dialog.newInstance(0, url, "抢购秒杀", "小伙伴喊你快来参与抢购秒杀活动，各种优惠尽在生活Plus", firstImage, 22)
                    .show(supportFragmentManager, "market")
        }
    }

    /**
     * Sets up the pre-start countdown. When needCount is true, countTime is counted down as a
     * duration. When it is false, the value goes to setFixedTime and does not tick.
     */
    private fun initCountViewWill(countTime: Long, backRes: Int, colorHex: String, needCount: Boolean) {
        if (needCount) {
            countdownview_will.setCountTime(countTime)
        } else {
            countdownview_will.setFixedTime(countTime)
        }
        countdownview_will.setHourTvBackgroundRes(backRes)
                .setHourTvTextColorHex(colorHex)
                .setHourTvPadding(8, 4, 8, 4)
                .setHourTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourTvTextSize(14f)
                .setHourColonTvSize(18, 0)
                .setHourColonTvTextColorHex("#ffffff")
                .setHourColonTvBold(true)
                .setHourColonTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourColonTvTextSize(11f)
                .setMinuteTvBackgroundRes(backRes)
                .setMinuteTvTextColorHex(colorHex)
                .setMinuteTvPadding(8, 4, 8, 4)
                .setMinuteTvTextSize(14f)
                .setMinuteColonTvSize(18, 0)
                .setMinuteColonTvTextColorHex("#ffffff")
                .setMinuteColonTvBold(true)
                .setMinuteColonTvTextSize(11f)
                .setSecondTvBackgroundRes(backRes)
                .setSecondTvTextColorHex(colorHex)
                .setSecondTvPadding(8, 4, 8, 4)
                .setSecondTvTextSize(14f)
        // Only a running countdown gets an end listener. When it fires, the pre-start views are
        // hidden and the detail is reloaded, so the server times move the screen to the
        // in-progress state.
        if (needCount) {
            countdownview_will.startCountDown().setCountDownEndListener(object : CountDownView.CountDownEndListener {
                override fun onCountDownEnd() {
                    ll_show_willstart.visibility = View.GONE
                    tv_remind_activity.visibility = View.GONE
                    tv_cancel_remind.visibility = View.GONE
                    presenter.getAuctionActivityDetail(activityId)
                }
            })
        }


    }

    /**
     * A countTime of 0 means nothing is left, so it is shown as finished; any other value counts
     * down.
     */
    private fun initCountView(countTime: Long) {
        if (countTime == 0L) {
            countdownview.setFinishTime(countTime)
        } else {
            countdownview.setCountTime(countTime)
        }

        countdownview.setHourTvBackgroundRes(R.drawable.countdown_ff2e7e_to_ff1919_oval)
                .setHourTvTextColorHex("#ffffffff")
                .setHourTvPadding(9, 6, 9, 6)
                .setHourTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourTvTextSize(12f)
                .setHourColonTvSize(18, 0)
                .setHourColonTvTextColorHex("#ff0035")
                .setHourColonTvBold(true)
                .setHourColonTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourColonTvTextSize(11f)
                .setMinuteTvBackgroundRes(R.drawable.countdown_ff2e7e_to_ff1919_oval)
                .setMinuteTvTextColorHex("#ffffffff")
                .setMinuteTvPadding(9, 6, 9, 6)
                .setMinuteTvTextSize(12f)
                .setMinuteColonTvSize(18, 0)
                .setMinuteColonTvTextColorHex("#ff0035")
                .setMinuteColonTvBold(true)
                .setMinuteColonTvTextSize(11f)
                .setSecondTvBackgroundRes(R.drawable.countdown_ff2e7e_to_ff1919_oval)
                .setSecondTvTextColorHex("#ffffffff")
                .setSecondTvPadding(9, 6, 9, 6)
                .setSecondTvTextSize(12f)
                .startCountDown()
        // The end listener is only attached for a positive time. When the countdown reaches zero,
        // the join button changes to the finished one without a new request.
        if (countTime > 0) {
            countdownview.setCountDownEndListener(object : CountDownView.CountDownEndListener {
                override fun onCountDownEnd() {
                    tv_join_auction.setVisibility(View.GONE)
                    tv_finish_auction.setVisibility(View.VISIBLE)
                }

            })
        }

    }

    //将颜色绑定上透明度
    fun changeAlpha(color: Int, fraction: Float): Int {
        // Keeps the colour's alpha scaled by fraction and forces the colour channels to white.
        // Alpha 200 with fraction 0.5 gives argb(100, 255, 255, 255).
        var CurrentAlpha: Int = Color.alpha(color)
        CurrentAlpha = (CurrentAlpha * fraction).toInt()
        return Color.argb(CurrentAlpha, 255, 255, 255)
    }

    /**
     * 处理菜品列表
     */
    private fun dealFoodList(datas: List<DiningSetDishItem>) {
        // A header entry is inserted whenever an item's category differs from the previous item's.
        // Categories A, A, B become header A, dish, dish, header B, dish. A category that comes
        // back later, after another one, gets a second header.
        val list = ArrayList<CouponFoodEntity>()
        var type = ""
        for (item in datas) {
            if (type != item.getDishCategory()) {
                type = item.getDishCategory()
                list.add(CouponFoodEntity(type))
            }
            list.add(CouponFoodEntity(item))
        }
        auctionFoodListAdapter.replaceData(list)
    }

    override fun ongetAuctionDetailSuccess(output: AuctionActivityDetailResp) {
        shopLat = output.lat
        shopLng = output.lng
        sellAddress = output.sellAddress
        sellName = output.sellName
        increaseExtent = output.increaseExtent
        startingPrice = output.startingPrice
        seckillPrice = output.seckillPrice
        sellId = output.sellId
        examineStatus = output.examineStatus
        auctionSet = output.auctionSet
        // The countdowns are measured from this server timestamp and the server's begin and end
        // times, so a wrong device clock does not shift them.
        currentTimeMillis = output.currentTime
        activityName = output.activityName
        firstImage = output.activityUrl?.firstOrNull()
        var distanceTime: Long = 0
        // Status is chosen from the times. After the begin time and before the end time, the
        // result is 1, or 2 once seckillCount equals activityQuantity. After the end time it is 2.
        // Before the begin time it is 3 if the begin time is today, otherwise 4.
        if (currentTimeMillis > output.beginTime) {
            if (currentTimeMillis < output.endTime) {
                if (output.seckillCount == output.activityQuantity) {
                    type = 2
                    // Sold out before the end time: the time left until the end is still counted.
                    // A difference of 90000 becomes 90 once divided by 1000.
                    distanceTime = Math.abs(output.endTime - currentTimeMillis) / 1000
                } else {
                    type = 1
                }
            } else {
                // Past the end time, distanceTime stays 0, so initCountView shows the countdown as
                // finished.
                type = 2
            }
        } else {
            if (DateUtils.isToday(output.beginTime)) {
                type = 3
            } else {
                type = 4
            }
        }
        // These are reset before judgeStatus and the branches below, so a reload that changes the
        // status does not keep the old pre-start views.
        ll_show_willstart.visibility = View.GONE
        tv_remind_activity.visibility = View.GONE
        tv_cancel_remind.visibility = View.GONE
        judgeStatus(type, examineStatus)
        when (type) {
            1 -> {//进行中
                // The time left until the end is divided by 1000 before the countdown view gets
                // it, the same scaling as in the sold-out branch.
                initCountView((output.endTime - currentTimeMillis) / 1000)
                tv_willlimited_number.text = ResUtils.getString(this, R.string.limit_number, output.activityQuantity)
                tv_auctionprice.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(seckillPrice), 1f, 1.8f)
                tv_startingprice.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(startingPrice), 1f, 1.8f)

            }
        //已拍完
            2 -> {
                // distanceTime is 0 when the activity has ended and positive when it sold out
                // early; initCountView handles each case.
                initCountView(distanceTime)
                tv_willlimited_number.text = ResUtils.getString(this, R.string.limit_number, output.activityQuantity)
                tv_auctionprice.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(seckillPrice), 1f, 1.8f)
                tv_startingprice.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(startingPrice), 1f, 1.8f)
            }
            //即将开始
            3 -> {
                // The same today-start state; the countdown ends with a reload that moves the
                // screen to status 1.
                initCountViewWill((output.beginTime - currentTimeMillis) / 1000, R.drawable.countdown_ffeeeb_to_ffd2c7_r5, "#ed1818", true)
                tv_auctionstartprice.text = SpannableUtils.formatMarketPrice2("最低价: ¥" + BigDecimalUtils.showNoZeroStr(startingPrice), 0.9f, 0.8f, 1.5f)
                tv_auctionseckillprice.text = SpannableUtils.formatMarketPrice2("秒杀价: ¥" + BigDecimalUtils.showNoZeroStr(seckillPrice), 0.9f, 0.8f, 1.5f)
                tv_limited_number.text = ResUtils.getString(this, R.string.limit_number, output.activityQuantity)
                // isRemind 2 shows the button to set a reminder; any other value shows the cancel
                // button.
                if (output.isRemind == 2) {
                    tv_remind_activity.visibility = View.VISIBLE
                } else {
                    tv_cancel_remind.visibility = View.VISIBLE
                }
            }
            //明日预告
            4 -> {
                // The raw begin time is passed with needCount false, so this countdown is fixed
                // and has no end listener to reload the screen.
                initCountViewWill(output.beginTime, R.drawable.countdown_fff_to_d7a8ff_r5, "#6214de", false)
                tv_auctionstartprice.text = SpannableUtils.formatMarketPrice2("最低价: ¥" + BigDecimalUtils.showNoZeroStr(startingPrice), 0.9f, 0.8f, 1.5f)
                tv_auctionseckillprice.text = SpannableUtils.formatMarketPrice2("秒杀价: ¥" + BigDecimalUtils.showNoZeroStr(seckillPrice), 0.9f, 0.8f, 1.5f)
                tv_limited_number.text = ResUtils.getString(this, R.string.limit_number, output.activityQuantity)
                if (output.isRemind == 2) {
                    tv_remind_activity.visibility = View.VISIBLE
                } else {
                    tv_cancel_remind.visibility = View.VISIBLE
                }
            }

        }
        //商品图片
        (good_details_picture as GoodsHeaderView).setImgUrlData(output.activityUrl)
                .build()
        tv_shop_address.text = sellAddress
        tv_activity_name.text = activityName
        tv_activity_description.text = "“" + output.description + "”"
        tv_telephone.text = output.sellCall
        tv_mobile.text = output.sellPhone
        val dishList = output.auctionSetDishList
        if (dishList != null) {
            dealFoodList(dishList)
        }
        // The original price is shown as the plain Double string, without the ¥ formatting used
        // for the other prices.
        tv_auction_totalprice.text = output.originalPrice.toString()
        // The ranking section is shown only for a non-empty bid list; the null check inside keeps
        // the Kotlin call safe.
        if (EmptyUtils.isEmpty(output.auctionBidList)) {
            ll_bid_ranking.visibility = View.GONE
        } else {
            ll_bid_ranking.visibility = View.VISIBLE
            if (output.auctionBidList != null) {
                dealAuctionBidList(output.auctionBidList)
            }
        }

        // The start and end times go through DateUtils.getDateToString; they stay null when
        // auctionSet is missing.
        val sellSetStartTime = if (auctionSet != null) DateUtils.getDateToString(auctionSet!!.sellSetStartTime) else null
        val sellSetEndTime = if (auctionSet != null) DateUtils.getDateToString(auctionSet!!.sellSetEndTime) else null
        tv_coupon_use_time.text = "使用时间：\n·" + (if (auctionSet != null) auctionSet!!.sellSetUseTime else null)
        // holidayUseable 1 picks the wording that says the coupon is valid on public holidays; any
        // other value picks the opposite.
        tv_validity_period.text = "有效期:\n " + "·" + "$sellSetStartTime" + "至" + sellSetEndTime + (if (auctionSet != null && auctionSet!!.holidayUseable == 1) "(法定节假日通用)" else "(法定节假日不通用)")
        //不可用日期
        val uselessDays: String? = if (auctionSet != null) auctionSet!!.uselessDays else null
        // The unavailable-days line is hidden when the text is empty.
        if (EmptyUtils.isEmpty(uselessDays)) {
            tv_coupon_useless_time.visibility = View.GONE
        } else {
            tv_coupon_useless_time.visibility = View.VISIBLE
            tv_coupon_useless_time.text = "·" + uselessDays + " 不可用"
        }
        // Usage rules are built only when sellSetType is present; the remark is passed as the
        // shop's own note.
        if (auctionSet != null && auctionSet!!.sellSetType != null) {
            dealCouponRule(auctionSet!!.sellSetType, if (auctionSet != null) auctionSet!!.remark else null)
        }

    }

    /**
     * The sellSetType text goes in straight after the heading, followed by three fixed rules. The
     * shop note comes last and is added only when it is not empty.
     */
    private fun dealCouponRule(datas: String, shopDesc: String?) {
        val builder = StringBuilder()
        builder.append("使用规则：\n")
        builder.append(datas)
        builder.append("·酒水饮料等问题，请致电商家咨询，以商家反馈为准；\n")
        builder.append("·如部分菜品因时令或其他不可抗拒因素导致无法提供，商家会用等价菜品替换，具体事宜与商家协商；\n")
        builder.append("·堂食外带均可，打包费详情请咨询商家；\n")
        if (shopDesc != null && shopDesc.isNotEmpty()) {
            builder.append("·$shopDesc")
        }
        tv_coupon_use_rule.text = builder.toString()
    }
    private fun dealAuctionBidList(datas: List<AuctionBid>) {
        // One bid is flagged as the highest. If the first bid has bidType 2, the second is
        // flagged. A single bid of that type gets no flag. Otherwise the first is flagged. For
        // [bidType 2, bidType 1], index 1 gets isHighestPrice 1.
        if (!datas.isEmpty()){
            if (datas.size==1&&datas.get(0).bidType==2){
                LogUtil.d("")
            }else if (datas.get(0).bidType==2){
                datas.get(1).isHighestPrice = 1
            }else{
                datas.get(0).isHighestPrice = 1
            }
            bidRankAdapter.replaceData(datas)
        }
    }

    /**
     * 预约提醒回调
     */
    override fun remindMeSuccess() {
        LottieAnimUtils.showToast("提醒成功")
        tv_remind_activity.visibility = View.GONE
        tv_cancel_remind.visibility = View.VISIBLE

    }

    /**
     * 取消预约提醒回调
     */
    override fun cancelRemindMeSuccess() {
        LottieAnimUtils.showToast("活动提醒已取消")
        tv_cancel_remind.visibility = View.GONE
        tv_remind_activity.visibility = View.VISIBLE
    }

    /**
     * 获取是否能去交保证金
     */
    override fun getSecurityDepositRecordSuccess(output: DepositRecordResp) {
        // When securityDepositFlag is 0, a dialog is shown: a bind dialog if an unused deposit
        // exists, otherwise the pay dialog. Any other value goes straight to fetching the last
        // offer price for bidding.
        if (output.securityDepositFlag == 0) {
            if (output.hasUnusedSecurityDeposit == 1) {
                // This activity receives the bind callback in getBindSecurityDeposit, which goes
                // on to fetch the last offer price.
                DialogAlertManager.getBindSecurityDepositDialog(activity, output.securityDepositPrice, activityId)
                        .setBindSecurityDeposit(this)
            } else {
                DialogAlertManager.getEarnestMoneyDialog(activity, output.securityDepositPrice, activityName, activityId)
            }
        } else {
            presenter.getLastOfferPrice(activityId)
        }
    }

    /**
     * Opens the bid dialog. It is reached after the deposit check through
     * getLastOfferPriceSuccess, so currentPrice is already up to date.
     */
    private fun showAucationDialog() {
        if (auctionSet != null) {
            // The shop name is written into the shared auctionSet, so the dialog and
            // convertJavaBean both see it.
            auctionSet!!.sellName = sellName
        }
        // The dialog needs auctionSet's sellSetId; without auctionSet, mDialog becomes null and
        // nothing is shown.
        mDialog = if (auctionSet != null) AuctionDialog(this@AuctionDetailActivity, seckillPrice,
                startingPrice, increaseExtent, currentPrice, sellId, auctionSet!!.sellSetId, auctionSet, activityId, activityName) else null
        if (mDialog != null) {
            mDialog!!.setOnSendListener(object : AuctionDialog.OnAuctionListener {
                override fun onAuctionClickCallBack(offerPrice: Double, seckillPrice: Double) {
                    // seckillPrice is the callback parameter, the dialog's flash-sale price. The
                    // doubles are compared exactly, so an equal offer asks to buy outright instead
                    // of placing a bid.
                    if (offerPrice == seckillPrice) {
                        AlertDialogAuction(this@AuctionDetailActivity).builder()
                                .setIconRes(R.mipmap.icon_auction_query)
                                .setTitle("当前出价等于秒杀价，是否直接秒杀")
                                .setPositiveButtonColor(Color.WHITE)
                                .setPositiveButtonBackGround(resources.getDrawable(R.drawable.shape_bg_ff0035_corner_50))
                                .setPositiveButton("确认",object :View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Confirming buys outright; the result comes back in
                                        // directSeckillSuccess.
                                        presenter.directSeckill(activityId)
                                    }

                                } )
                                .setNegativeButton("取消", object : View.OnClickListener {
                                    override fun onClick(v: View?) {

                                    }
                                })
                                .show()
                    } else {
                        // A normal bid; on success offerPriceSuccess closes the dialog.
                        presenter.offerPrice(activityId, offerPrice)
                    }
                }
            })
        }
        if (mDialog != null) {
            mDialog!!.show()
        }
    }

    /**
     * 出价成功
     */
    override fun offerPriceSuccess() {
        // The bid dialog is closed before the result prompt. Confirming the prompt reloads the
        // detail so the ranking and status show the new bid.
        if (mDialog != null) {
            mDialog!!.dismiss()
        }
        AlertDialogAuction(this).builder()
                .setIconRes(R.mipmap.icon_bid_success)
                .setTitle("恭喜您出价成功")
                .setMsg("请稍后等待抢购结果～")
                .setCancelable(false)
                .setPositiveButton("确认", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter.getAuctionActivityDetail(activityId)
                    }

                }).show()
    }


    /**
     * 直接秒杀
     */
    override fun directSeckillSuccess(output: DirectSeckillResp) {
        // After a direct purchase, the coupon settings are turned into the dining order model and
        // the order-confirm screen opens at seckillPrice.
        mDialog!!.dismiss()
        if (auctionSet!=null){
            val diningSetInfoDetailResp = convertJavaBean(auctionSet!!)
            if (diningSetInfoDetailResp != null)
                DiningCouponOrderConfirmActivity.goToPage(this@AuctionDetailActivity, auctionSet!!.sellSetId, sellId, diningSetInfoDetailResp,
                        "auction", seckillPrice, activityId, activityName, 0)

        }
    }

    /**
     * Only the remark, shop name, set name, market price and set price are copied into the new
     * DiningSetInfoDetailResp for the order screen.
     */
    private fun convertJavaBean(setInfoBean: AuctionSet): DiningSetInfoDetailResp {
        val dishSet = DiningSetInfoDetailResp()
        dishSet.remark = setInfoBean.remark
        dishSet.sellName = setInfoBean.sellName
        dishSet.sellSetName = setInfoBean.sellSetName
        dishSet.sellSetMarketPrice = setInfoBean.sellSetMarketPrice
        dishSet.sellSetPrice = setInfoBean.sellSetPrice
        return dishSet
    }


    override fun getLastOfferPriceSuccess(output: LastOfferPriceResp) {
        // Stored before the dialog is built, because showAucationDialog passes currentPrice into
        // AuctionDialog.
        currentPrice = output.currentPrice
        showAucationDialog()


    }

    /**
     * After a deposit payment succeeds elsewhere, the flow goes straight to the bid dialog through
     * the last offer price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSuccess(bailPaySuccessEvent: BailPaySuccessEvent?) {
        presenter.getLastOfferPrice(activityId)
    }

    /**
     * After an auction payment, the detail is reloaded so status, stock and ranking are current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcctionPaySuccess(auctionPaySuccessEvent: AuctionPaySuccessEvent) {
        presenter.getAuctionActivityDetail(activityId)
    }

    override fun onDestroy() {
        // The countdown end listeners reach into this activity's views and presenter, so both
        // views are torn down before the activity is destroyed.
        if (countdownview != null) {
            countdownview.destoryCountDownView()
        }
        if (countdownview_will != null) {
            countdownview_will.destoryCountDownView()
        }
        super.onDestroy()


    }

    /**
     * Callback from the bind-deposit dialog; it continues the same flow as a deposit that is
     * already paid.
     */
    override fun getBindSecurityDeposit() {
        presenter.getLastOfferPrice(activityId)
    }
}
