/*
 * Shows the detail screen of one flash-sale activity, which is identified by the activity id in
 * the launching Intent. Every load goes through the presenter. Its success callback,
 * ongetSeckillDataSuccess, compares the server's current time with the activity's begin and end
 * times to pick one of four states. judgeStatus then toggles the state panels, and one of two
 * countdown views is configured for that state. Loads run on setup, on pull-to-refresh, on every
 * onResume and when the pre-start countdown ends. Each load also refills sellId and firstImage,
 * which the dish click handler and the share dialog read later.
 */
package com.talvirio.hj.auctionandseckill.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.MyScrollView
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.adapter.SeckillFoodListAdapter
import com.talvirio.hj.auctionandseckill.data.resp.DtoDishItem
import com.talvirio.hj.auctionandseckill.data.resp.SeckillActivityDetailResp
import com.talvirio.hj.auctionandseckill.presenter.SeckillGoodDetailPresenter
import com.talvirio.hj.auctionandseckill.view.SeckillGoodDetailView
import com.talvirio.hj.auctionandseckill.widgets.CountDownView
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.shop.activity.ConfirmOrderActivity
import com.talvirio.hj.shop.activity.ShopDetailsActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.utils.LottieAnimUtils
import kotlinx.android.synthetic.main.activity_seckillgood_detailed.*

class SeckillGoodDetailActivity : BaseActivity<SeckillGoodDetailView, SeckillGoodDetailPresenter>(), MyScrollView.OnScrollListener, SeckillGoodDetailView {
    companion object {
        const val KEY_ACTIVITY_ID = "activityId"
        const val KEY_TYPE = "key_type"
        @JvmStatic
        fun goToPage(context: Context, activityId: Int, type: Int) {
            val intent = Intent(context, SeckillGoodDetailActivity::class.java)
            intent.putExtra(KEY_ACTIVITY_ID, activityId)
            intent.putExtra(KEY_TYPE,type)
            context.startActivity(intent)
        }
        @JvmStatic
        fun goToPage(context: Context, activityId: Int) {
            val intent = Intent(context, SeckillGoodDetailActivity::class.java)
            intent.putExtra(KEY_ACTIVITY_ID, activityId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_seckillgood_detailed;
    }


    //活动id
    private val activityId: Int by lazy { intent.getIntExtra(KEY_ACTIVITY_ID, 0) }

    // Server time in milliseconds from the last response; all status and countdown arithmetic uses
    // it as "now" instead of the device clock.
    private var currentTimeMillis = 0L;
    // First activity image URL, or null when the response has no images; handed to the share
    // dialog as is.
    var firstImage: String? = null
    //活动状态
    private var type: Int = 0
    //秒杀价
    private var seckillPrice = 0.00

    // List from the most recent load; the adapter is replaced only when it is non-null, so a null
    // list leaves earlier items on screen.
    var dishList: List<DtoDishItem>? = null;
    private val seckillFoodListAdapter: SeckillFoodListAdapter by lazy {
        SeckillFoodListAdapter();
    }
    // Filled by each load and read when a dish is clicked; 0 until the first successful load.
    private var sellId = 0;
    // Only the value 2 allows the ongoing state in ongetSeckillDataSuccess.
    private var examineStatus = 0
    override fun createPresenter(): SeckillGoodDetailPresenter {
        return SeckillGoodDetailPresenter()
    }

    override fun initData2() {
        seckill_refresh.setOnRefreshListener { refreshlayout ->
            presenter.getSeckillActivityDetail(activityId)
            // The header closes after a fixed 500 ms whether or not the request has finished.
            seckill_refresh.finishRefresh(500)
        }
        seckill_refresh.setRefreshHeader(BezierRadarHeader(this).setEnableHorizontalDrag(true))
        // Re-applies the toolbar alpha on every layout pass, so the alpha still matches the scroll
        // position after content changes size or visibility without any scrolling.
        ll_all.viewTreeObserver.addOnGlobalLayoutListener {
            this.onScroll(shop_details_linear.scrollY)
        }
        shop_details_linear.setOnScrollListener(this)
        good_details_picture.setDotBackGround(R.mipmap.double_circle)
        initListener();
        initRecyclerView()
        // Initial load; onResume also requests the detail.
        presenter.getSeckillActivityDetail(activityId)
    }

    /**
     * 根据滚动距离调整标题栏的透明度
     */
    override fun onScroll(scrollY: Int) {
        // Alpha grows linearly until the toolbar height is reached. With a 200 px toolbar, scrollY
        // 50 gives 0.25, and 200 or more gives 1. Before layout the height is 0 and scrollY 0
        // takes the first branch, so no division by zero happens.
        if (scrollY >= toolbaretail.height) {
            toolbaretail.alpha = 1f
        } else {
            toolbaretail.alpha = scrollY.toFloat() / toolbaretail.height
        }
    }

    /**
     * 根据秒杀状态的不同来判断
     * 1:进行中
     * 2:已结束
     * 3:今日即将开始
     * 4:明日预告
     */
    private fun judgeStatus(type: Int) {
        // Each branch changes only the views it lists; panels shown for another state by an
        // earlier call keep their current visibility.
        when (type) {
            1 -> {
                ll_show_going.visibility = View.VISIBLE
                ll_show_willbe.visibility = View.GONE
                tv_direct_spike.visibility = View.VISIBLE
            }
            2 -> {
                tv_direct_spike.visibility = View.GONE
                ll_show_going.visibility = View.VISIBLE
                tv_finish_spike.visibility = View.VISIBLE
            }
            3 -> {
                ll_show_willbe.visibility = View.VISIBLE
                tv_will.text = "即将开始"
            }
            4 -> {
                ll_show_willbe.visibility = View.VISIBLE
                ll_show_willbe.background = ContextCompat.getDrawable(this, R.mipmap.seckill_willtomorrow)
                iv_icon_seckill.setImageResource(R.mipmap.auctionseckill_blue)
                tv_will.text = "明日预告"
            }
            else -> {
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        rv_good_detail.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_good_detail.adapter = seckillFoodListAdapter
        // Uses the sellId from the most recent load together with the clicked dish's id.
        seckillFoodListAdapter.setOnItemClickListener { adapter, _, position ->
            ShopDetailsActivity.goToPage(this, sellId, (seckillFoodListAdapter.data[position] as DtoDishItem).dishesId)
        }
    }

    private fun initListener() {
        tv_direct_spike.setOnClickListener {
            // Opens order confirmation with the activity id and the order kind "spike".
            ConfirmOrderActivity.goToPage(this, activityId, "spike")
        }
        tv_remind_activity.setOnClickListener {
            presenter.activityRemindMe(activityId)
        }
        tv_cancel_remind.setOnClickListener {
            presenter.cancelRemindMe(activityId)
        }
        iv_back.setOnClickListener {
            finish()
        }
        tv_finish_spike.setOnClickListener {
            ToastUtil.showToastCenter("哎呀，已被抢空啦")
        }
        iv_no_bar_back.setOnClickListener {
            finish()
        }
        //带tooBar的分享
        iv_share.setOnClickListener { share() }
        //无tooBar的分享
        iv_share_shadow.setOnClickListener { share() }

    }

    private fun share() {
        // The share link embeds the user id, so without a signed-in user the login screen opens
        // instead of the dialog.
        if (UserInfoUtils.userIsNull()) {
            RouterManager.startLoginActivity(this)
        } else {
            val shareDialog = ShareDialog()
            val shareUrl = String.format("https://h5.example/lifeplus_active/#/spike?activityId=%s&userId=%s", activityId.toString(), UserInfoUtils.userId().toString())
            // firstImage may be null here when the activity had no images.
            shareDialog.newInstance(0, shareUrl, "抢购秒杀", "小伙伴喊你快来参与抢购秒杀活动，各种优惠尽在生活Plus", firstImage, 21).show(supportFragmentManager, "market")
        }

    }

    private fun initCountView(time: Long) {
        // The time is in seconds. A value of 0 makes the view show a finished display, and because
        // of the check below no countdown starts.
        if (time == 0L) {
            countdownView_going.setFinishTime(0)
        } else {
            countdownView_going.setCountTime(time)
        }
        countdownView_going.setHourTvBackgroundRes(R.drawable.countdown_ff2e7e_to_ff1919_oval)
                .setHourTvTextColorHex("#ffffffff")
                .setHourTvPadding(11, 8, 11, 8)
                .setHourTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourTvTextSize(12f)
                .setHourColonTvSize(18, 0)
                .setHourColonTvTextColorHex(getString(R.string.color_ff0035))
                .setHourColonTvBold(true)
                .setHourColonTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourColonTvTextSize(11f)
                .setMinuteTvBackgroundRes(R.drawable.countdown_ff2e7e_to_ff1919_oval)
                .setMinuteTvTextColorHex("#ffffffff")
                .setMinuteTvPadding(11, 8, 11, 8)
                .setMinuteTvTextSize(12f)
                .setMinuteColonTvSize(18, 0)
                .setMinuteColonTvTextColorHex(getString(R.string.color_ff0035))
                .setMinuteColonTvBold(true)
                .setMinuteColonTvTextSize(11f)
                .setSecondTvBackgroundRes(R.drawable.countdown_ff2e7e_to_ff1919_oval)
                .setSecondTvTextColorHex("#ffffffff")
                .setSecondTvPadding(11, 8, 11, 8)
                .setSecondTvTextSize(12f)
        // Runs only for a positive time. When it reaches zero, the buy button is swapped for the
        // sold-out button; for example, an ongoing sale with 30 s left shows the sold-out button
        // after 30 s.
        if (time > 0) {
            countdownView_going.startCountDown().setCountDownEndListener {
                tv_direct_spike.visibility = View.GONE
                tv_finish_spike.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 即将开始 和 明日预告的倒计时
     * @param time:倒计时长 单位：秒
     * @param backRes:倒计时背景drawable
     * @param textColorHex:倒计时文字色值
     * @param isNeedCount:是否需要倒计时 true->需要 因为该方法复用，即将开始是倒计时 明日预告则为固定显示时间
     */
    private fun initCountView2(time: Long, backRes: Int, textColorHex: String, isNeedCount: Boolean) {
        // True counts down from the given seconds; false shows the value as a fixed time, and the
        // type 4 caller passes beginTime unchanged.
        if (isNeedCount) {
            countdownView.setCountTime(time)
        } else {
            countdownView.setFixedTime(time)
        }
        countdownView.setHourTvBackgroundRes(backRes)
                .setHourTvTextColorHex(textColorHex)
                .setHourTvPadding(10, 8, 10, 8)
                .setHourTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourTvTextSize(12f)
                .setHourColonTvSize(18, 0)
                .setHourColonTvTextColorHex("#ffFFFFFF")
                .setHourColonTvBold(true)
                .setHourColonTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourColonTvTextSize(14f)
                .setMinuteTvBackgroundRes(backRes)
                .setMinuteTvTextColorHex(textColorHex)
                .setMinuteTvPadding(10, 8, 10, 8)
                .setMinuteTvTextSize(12f)
                .setMinuteColonTvSize(18, 0)
                .setMinuteColonTvTextColorHex("#ffFFFFFF")
                .setMinuteColonTvBold(true)
                .setMinuteColonTvTextSize(14f)
                .setSecondTvBackgroundRes(backRes)
                .setSecondTvTextColorHex(textColorHex)
                .setSecondTvPadding(10, 8, 10, 8)
                .setSecondTvTextSize(12f)
        if (isNeedCount) {
            // When the pre-start countdown ends, the preview panel and both remind buttons are
            // hidden. The detail is then reloaded so that ongetSeckillDataSuccess re-derives the
            // state from the new server time.
            countdownView.startCountDown().setCountDownEndListener {
                changeViewStatus()
                presenter.getSeckillActivityDetail(activityId)
            }
        }

    }

    /**
     * 秒杀开始时改变ui
     */
    private fun changeViewStatus() {
        ll_show_willbe.visibility = View.GONE
        tv_remind_activity.visibility = View.GONE
        tv_cancel_remind.visibility = View.GONE
    }

    fun changeAlpha(color: Int, fraction: Float): Int {
        // Keeps white RGB and scales only the alpha: an alpha of 255 with fraction 0.5 gives (255
        // * 0.5).toInt() = 127.
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, 255, 255, 255)
    }

    override fun ongetSeckillDataSuccess(result: SeckillActivityDetailResp) {
        // Null when activityUrl is null or empty.
        firstImage = result.activityUrl?.firstOrNull()
        seckillPrice = result.seckillPrice
        //商品列表
        dishList = result.seckillDishList
        dishList?.let { seckillFoodListAdapter.replaceData(it) }
        tv_goods_activityname.text = result.activityName
        // Wraps the description in typographic quotes; a null description would appear as the text
        // "null".
        tv_goods_description.text = "“" + result.description + "”"
        currentTimeMillis = result.currentTime
        examineStatus = result.examineStatus
        good_details_picture.setImgUrlData(result.activityUrl).build()
        tv_total_foodprice.text = SpannableUtils.formatAuctionDiscountAlert(this, "合计：¥" + result.originalPrice)
        // Stored for the dish click handler.
        sellId = result.sellId
        //剩余时间 秒
        var residueTime = 0L
        // Times are in milliseconds. For example, take begin 1000, end 61000, now 31000, 5 of 10
        // sold and examineStatus 2: that gives type 1. If all 10 are sold, or examineStatus is not
        // 2, it gives type 2 instead. A now at or before begin goes to the 3/4 branch.
        type = if (currentTimeMillis > result.beginTime) {
            //大于活动的开始时间证明已经开始
            if (currentTimeMillis < result.endTime) {
                //等于已结束 不等于结束 根据审核驳回 审核通过 来判断
                if (currentTimeMillis < result.endTime && result.seckillCount != result.activityQuantity && examineStatus == 2) {
                    1
                    //进行中
                } else {
                    // Seconds still left before the end time, here 30000 / 1000 = 30. When the end
                    // has already passed, residueTime stays 0.
                    residueTime = (Math.abs(result.endTime - currentTimeMillis)) / 1000
                    2
                    //已经结束
                }
            } else {
                2
                //已经结束
            }
        } else {
            //如果开始时间为今天 则为即将开始 显示时分秒
            if (DateUtils.isToday(result.beginTime)) {
                3
                //即将开始
            } else {
                //否则预告明日
                4
            }
        }
        // Sets the shared panel visibility first; the branches below fill in prices, counts and
        // countdowns.
        judgeStatus(type)
        when (type) {
            1 -> {
                println("活动正在进行")
                tv_direct_spike.visibility = View.VISIBLE
                // Remaining seconds until the end time.
                initCountView(Math.abs(result.endTime - currentTimeMillis) / 1000)
                food_price_going.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(result.seckillPrice), 1.0f, 1.8f)
                tv_progressbar.text = ResUtils.getString(this, R.string.string_progress_tips, result.seckillCount, result.activityQuantity)
            }
            2 -> {
                println("活动已经结束")
                tv_finish_spike.visibility = View.VISIBLE
                // 0 after the end time, which shows a finished countdown; positive when the sale
                // is sold out or not approved before the end, which starts a countdown to the end.
                initCountView(residueTime)
                food_price_going.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(result.seckillPrice), 1.0f, 1.8f)
                tv_progressbar.text = ResUtils.getString(this, R.string.string_progress_tips, result.seckillCount, result.activityQuantity)
            }
            3 -> {
                println("今日即将开始")
                // Seconds until the start, drawn in red tones; the countdown's end triggers a
                // reload.
                initCountView2(Math.abs(result.beginTime - currentTimeMillis) / 1000, R.drawable.countdown_ffeeeb_to_ffd2c7_r5, "#ed1818", true)
                food_price.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(result.seckillPrice), 1.0f, 1.8f)
                tv_limted_number.text = ResUtils.getString(this, R.string.limit_number, result.activityQuantity)
                //提醒我
                if (result.isRemind == 2) {
                    tv_remind_activity.visibility = View.VISIBLE
                } else {
                    tv_cancel_remind.visibility = View.VISIBLE
                }
            }
            4 -> {
                println("明日预告")
                // Purple tones with a fixed display of beginTime and no running countdown.
                initCountView2(result.beginTime, R.drawable.countdown_fdeaff_to_e5c7ff_r5, "#8914de", false)
                food_price.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroStr(result.seckillPrice), 1.0f, 1.8f)
                tv_limted_number.text = ResUtils.getString(this, R.string.limit_number, result.activityQuantity)
                if (result.isRemind == 2) {
                    tv_remind_activity.visibility = View.VISIBLE
                } else {
                    tv_cancel_remind.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the screen returns to the foreground, so status, stock and remind state
        // reflect changes made on other screens.
        presenter.getSeckillActivityDetail(activityId)
    }

    override fun remindMeSuccess() {
        LottieAnimUtils.showToast("提醒成功")
        // Swaps to the cancel button, so the next tap calls cancelRemindMe.
        tv_remind_activity.visibility = View.GONE
        tv_cancel_remind.visibility = View.VISIBLE

    }

    /**
     * 取消提醒我成功
     */
    override fun cancelRemindMeSuccess() {
        LottieAnimUtils.showToast("活动提醒已取消")
        // Swaps back to the remind button, so the next tap calls activityRemindMe.
        tv_cancel_remind.visibility = View.GONE
        tv_remind_activity.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Synthetic view lookups can return null, hence the checks; both countdown views are
        // destroyed before the base activity's onDestroy runs.
        if (countdownView != null) {
            countdownView.destoryCountDownView()
        }
        if (countdownView_going != null) {
            countdownView_going.destoryCountDownView()
        }
        super.onDestroy()
    }

    override fun isActionBarEnabled(): Boolean {
        // The layout's own toolbar, with back and share icons, stands in for the action bar.
        return false;
    }

}
