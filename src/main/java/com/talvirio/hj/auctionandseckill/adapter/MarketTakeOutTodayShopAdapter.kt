/*
 * Binds flash-sale activity records to list rows. It picks one of three looks (not started, ended,
 * or running with a sold-out variant) by comparing each activity's begin and end times with a
 * currentTime the owner supplies. bindActivity fills in texts, price and images, then leaves two
 * click listeners and a countdown listener that share the local state and stateCode variables.
 * When a countdown reaches its last second, the row switches to the ended look and later taps
 * behave differently. setCurrentTime must be called before rows bind, because every time
 * comparison uses it.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.activity.SeckillGoodDetailActivity
import com.talvirio.hj.auctionandseckill.data.resp.Activity
import com.talvirio.hj.auctionandseckill.widgets.TextCenterProgressBar
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.widgets.MyCountdownView

class MarketTakeOutTodayShopAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder?>(R.layout.item_market_takeout_today) {


    /**
     * These strings tag what a tap on the stateAll area does. The listener compares them by string
     * equality, and their setters are private, so only this class can reassign them.
     */
    companion object {
        var STATE_TIPS = "STATE_TIPS"
            private set
        var STATE_NULL = "STATE_NULL"
            private set
        var STATE_GO = "STATE_GO"
            private set
    }

    /**
     * Compared against beginTime and endTime, so it must be in the same unit. It stays 0 until
     * setCurrentTime is called.
     */
    var currentTime: Long = 0

    /**
     * The argument is unwrapped with !!, so null throws NullPointerException. Only rows bound
     * afterwards see the new value; rows already shown keep the time they were bound with.
     */
    fun setCurrentTime(currentTime: Long?) {
        this.currentTime = currentTime!!
    }

    /**
     * The cast lets a null item through, and bindActivity then skips it, but any item that is not
     * an Activity throws ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder?, o: Any?) {
        bindActivity(holder, o as Activity?)
    }

    /**
     * Optional: the stateAll listener calls it with safe calls, so a reminder tap does nothing
     * when none is set.
     */
    var itemTipsCallBack: ItemTipsCallBack? = null
    var itemTimeEndCallBack: ItemTimeEndCallBack? = null

    fun setTimeEndCallBack(itemTimeEndCallBack: ItemTimeEndCallBack) {
        this.itemTimeEndCallBack = itemTimeEndCallBack
    }

    fun setRemindmeClick(itemTipsCallBack: ItemTipsCallBack) {
        this.itemTipsCallBack = itemTipsCallBack
    }

    /**
     * Rows are recycled, so each bind re-sets the visibility, texts, backgrounds and listeners it
     * uses, and it ends by restarting or stopping the countdown. With a null activity, only
     * priceBlueAll is touched.
     */
    protected fun bindActivity(holder: BaseViewHolder?, activity: Activity?) {
        if (holder != null) {
            var state: String = ""
            val progressAll: View = holder.getView(R.id.market_item_progressall)
            val priceBlueAll: View = holder.getView(R.id.market_item_price_blue_all)
            val timeAll: View = holder.getView(R.id.market_item_time_all)
            val willFinish: View = holder.getView(R.id.market_item_will_finish)
            val titleBg: View = holder.getView(R.id.market_item_titlebg)
            val stateAll: View = holder.getView(R.id.market_item_stateall)
            val stateText: TextView = holder.getView(R.id.market_item_state_text)
            val time: TextView = holder.getView(R.id.market_item_time)
            val shopDescription: TextView = holder.getView(R.id.market_item_shop_description)
            val countSecond: TextView = holder.getView(R.id.market_item_count_second)
            val sellName: TextView = holder.getView(R.id.market_item_sellname)
            val activeName: TextView = holder.getView(R.id.market_item_active_name)
            val countFirst: TextView = holder.getView(R.id.market_item_count_first)
            val hasBuy: TextView = holder.getView(R.id.market_item_count_hasbuy)
            val redText: TextView = holder.getView(R.id.market_item_red_text)
            val priceRedPrice: TextView = holder.getView(R.id.market_item_price_red_price)
            val priceRedPriceHide: TextView = holder.getView(R.id.market_item_price_red_price_hide)
            val sellIcon: ImageView = holder.getView(R.id.market_item_sellicon)
            val stateIcon: ImageView = holder.getView(R.id.market_item_state_icon)
            val shopIcon: RoundedImageView = holder.getView(R.id.market_item_shop_icon)
            val progress: TextCenterProgressBar = holder.getView(R.id.market_item_progress)
            val countdown: MyCountdownView = holder.getView(R.id.market_item_countdown)
            // Hidden on every bind, whatever the activity.
            priceBlueAll.visibility = View.GONE
            if (activity != null) {
                // 活动描述
                shopDescription.text = ResUtils.getString(
                    mContext,
                    R.string.str_comment_content,
                    if (activity.description == null) "" else activity.description
                )
                sellName.text = activity.sellName
                activeName.text = activity.activityName
                // countFirst and countSecond get the same limit text. countSecond is visible only
                // before the start and after an end that is not sold out.
                countFirst.text = "限量:" + activity.activityQuantity + "份"
                countSecond.text = "限量:" + activity.activityQuantity + "份"
                hasBuy.text = "已抢" + activity.seckillCount + "份"
                redText.text = "原价: " + activity.originalPrice + "元"
                // Both differences use the currentTime held at bind time, not a live clock. The
                // row's look stays fixed until it is rebound or the countdown listener changes it.
                val untilBegin = activity.beginTime - currentTime
                val untilEnd = activity.endTime - currentTime
                // This is the share of the limit already sold, used for the progress bar. For
                // example, 30 sold of 120 gives 3000 / 120 = 25.
                val percent = activity.seckillCount * 100 / activity.activityQuantity
                // The badge shows whenever isSale is "1" and the begin time has strictly passed,
                // whatever untilEnd is. The countdown listener hides it at the end.
                if (activity.isSale == "1" && untilBegin < 0 && untilEnd > 0) {
                    willFinish.visibility = View.VISIBLE
                } else if (activity.isSale == "1" && untilBegin < 0) {
                    willFinish.visibility = View.VISIBLE
                } else {
                    willFinish.visibility = View.GONE
                }

                // Sent to SeckillGoodDetailActivity on row taps: 3 before the start, 2 after the
                // end, 1 while running or sold out. The click lambda captures this var itself, so
                // the countdown listener's later change to 2 is what a subsequent tap sends.
                var stateCode = 0

                // The seller name is dark before the start and white after it. The ended branch
                // sets it back to dark.
                if (untilBegin > 0) {
                    sellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                } else {
                    sellName.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }
                // Example: currentTime 1000 and beginTime 5000 give untilBegin 4000, so this
                // branch applies. An untilBegin of exactly 0 counts as started and falls through
                // to the later branches.
                if (untilBegin > 0) {
                    // 时间大于0，展示提示逻辑
                    // 秒杀未开始
                    // 进度条 & 时间不展示
                    timeAll.visibility = View.GONE
                    progressAll.visibility = View.GONE
                    countSecond.visibility = View.VISIBLE
                    // 提醒样式
                    state = STATE_TIPS
                    titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_yellow)
                    stateCode = 3
                    stateText.visibility = View.VISIBLE
                    if (activity.isRemind == 1) {
                        stateIcon.setImageResource(0)
                        stateText.text = "取消提醒"
                        stateText.setTextColor(ContextCompat.getColor(mContext, R.color.color_2edd70))
                        stateText.setBackgroundResource(R.drawable.market_item_btn_empty_green)
                    } else {
                        stateIcon.setImageResource(R.mipmap.market_item_clock)
                        stateText.text = "提醒我"
                        stateText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        stateText.setBackgroundResource(R.drawable.market_item_btn_empty_green_holy)
                    }

                } else if (currentTime >= activity.endTime && activity.seckillCount != activity.activityQuantity) {
                    // 秒杀已结束
                    timeAll.visibility = View.GONE
                    // This branch checks currentTime, as the countdown does. A sold-out activity
                    // past its end skips it and shows 秒杀结束 in the running branch instead.
                    progressAll.visibility = View.GONE
                    countSecond.visibility = View.VISIBLE
                    // Example: beginTime 500, endTime 900, currentTime 900 and 10 of 20 sold reach
                    // this branch, so a row tap opens the detail page with code 2.
                    stateCode = 2
                    state = STATE_NULL
                    titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                    sellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                    stateText.visibility = View.VISIBLE
                    stateIcon.setImageResource(0)
                    stateText.text = "秒杀结束"
                    stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    stateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                } else {
                    // Reached once the begin time has passed, unless the activity ended without
                    // selling out. It is the only branch that shows the time line and progress
                    // bar.
                    timeAll.visibility = View.VISIBLE
                    progressAll.visibility = View.VISIBLE
                    countSecond.visibility = View.GONE
                    stateCode = 1
                    titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_red)

                    // 判断售罄
                    if (activity.seckillCount == activity.activityQuantity) {
                        state = STATE_NULL
                        stateText.visibility = View.VISIBLE
                        stateIcon.setImageResource(0)
                        // 售罄判断是否活动已结束。
                        if (currentTime >= activity.endTime) {
                            stateText.text = "秒杀结束"
                        } else {
                            stateText.text = "已抢空"
                        }
                        stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    } else {
                        // Only this case hides the label and shows the buy icon. A tap on stateAll
                        // then opens the detail page with code 1, whatever stateCode holds.
                        state = STATE_GO
                        stateText.visibility = View.GONE
                        stateIcon.setImageResource(R.mipmap.market_item_buy)
                        stateText.text = ""
                        stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    }
                    stateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                }

                // The lambda captures this bind's activity and stateCode. Setting it on every bind
                // replaces the listener left by the row's previous item.
                holder.itemView.setOnClickListener {
                    SeckillGoodDetailActivity.goToPage(mContext, activity.id, stateCode)
                }


                // state is read at tap time. Once the countdown listener sets STATE_NULL, taps
                // here do nothing.
                stateAll.setOnClickListener {
                    if (state == STATE_TIPS) {
                        // Only isRemind 1 cancels the reminder; any other value asks for one, as the
                        // label above shows 取消提醒 only for 1.
                        if (activity.isRemind != 1) {

                            itemTipsCallBack?.activityRemindMe(activity.id)
                        } else {
                            itemTipsCallBack?.cancelRemindMe(activity.id)
                        }
                    } else if (state == STATE_GO) {
                        SeckillGoodDetailActivity.goToPage(mContext, activity.id, 1)
                    }
                }

                val priceString =
                    SpannableUtils.formatMarketPrice("\u00a5".toString() + BigDecimalUtils.showNoZeroTwoFloorStr(
                        activity.seckillPrice
                    ))
                // The same formatted price goes into both the visible and the hidden price view.
                priceRedPrice.text = priceString
                priceRedPriceHide.text = priceString
                progress.progress = percent
                // The seller image falls back to default_head_icon. The shop image below gets 0 as
                // its placeholder argument.
                GlideUtil.into(
                    mContext,
                    activity.sellImgUrlOne,
                    sellIcon,
                    R.mipmap.default_head_icon
                )
                GlideUtil.into(mContext, activity.imageOne, shopIcon, 0)

                // timeAll is visible only in the running branch, where untilBegin is already at
                // most 0, so this amounts to the activity having begun, ended rows included.
                if (untilBegin <= 0 || timeAll.visibility != View.GONE) {
                    val timeLeft = activity.endTime - currentTime
                    // Example: endTime 90000 and currentTime 30000 give timeLeft 60000. The
                    // countdown starts, and the time text is filled at once rather than waiting
                    // for the first tick.
                    if (timeLeft > 0) {
                        countdown.start(timeLeft)
                        //秒杀中 刷新秒杀结束时间
                        time.text = "剩余时间: " + DateUtils.getHourMinuteSecond(timeLeft)
                    } else {
                        // At or past the end, a 1000 run is started instead of a non-positive one.
                        // This gives the interval listener set below a chance to report the last
                        // second and apply the ended look.
                        countdown.start(1000)
                    }

                    // Set after start and replaced on each bind, the listener writes into this
                    // bind's views and into the state and stateCode captured by the click lambdas.
                    countdown.setOnCountdownIntervalListener(1000) { cv, remainTime -> //秒杀中 刷新秒杀结束时间
                        time.text = "剩余时间: " + DateUtils.getHourMinuteSecond(remainTime)
                        // Less than 1000 remaining counts as the end. The row takes the gray ended
                        // look, and the changes to stateCode and state alter what both click
                        // listeners do from then on.
                        if (remainTime < 1000) {
                            timeAll.visibility = View.GONE
                            stateCode = 2
                            state = STATE_NULL
                            titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                            sellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                            stateIcon.setImageResource(0)
                            willFinish.visibility = View.GONE
                            stateText.visibility = View.VISIBLE
                            stateText.text = "秒杀结束"
                            stateText.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.text_999999
                                )
                            )
                            stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                        }
                    }

                    countdown.setOnCountdownEndListener {
                    }
                } else {
                    // Rows that have not begun get no countdown. Stopping it keeps one started for
                    // the row's earlier item from ticking on and rewriting these views.
                    countdown.stop()
                }
            }
        }
    }
}
