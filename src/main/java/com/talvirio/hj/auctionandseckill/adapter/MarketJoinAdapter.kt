/*
 * Binds one marketing-activity card per row, for either an auction (activityType 1) or a flash
 * sale (any other type), in a BaseQuickAdapter list. convert hands each row to bindJoinItem.
 * bindJoinItem fills the texts and prices, then picks one of three visual states: not started,
 * ended, or running. It compares beginTime with the currentTime the owner supplies, but judges the
 * end against the device clock. While a card runs, a MyCountdownView updates the remaining time
 * each second and switches the card to its ended look in place. The two click listeners read local
 * state and jumpType values that the countdown can change.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.activity.AuctionDetailActivity
import com.talvirio.hj.auctionandseckill.activity.SeckillGoodDetailActivity
import com.talvirio.hj.auctionandseckill.data.resp.MarketingActivityJoin
import com.talvirio.hj.auctionandseckill.widgets.TextCenterProgressBar
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.widgets.MyCountdownView

/**
 * Items are typed Any but are cast to MarketingActivityJoin in convert, so only that type (or
 * null) may be put in the list.
 */
class MarketJoinAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_takeout_today_lable) {

    /**
     * Values for the local state in bindJoinItem; the state-area click listener compares against
     * them to choose between cancelling a reminder, opening a detail page, or doing nothing.
     */
    companion object {
        val STATE_NULL = "STATE_NULL" //null
        val STATE_TIPS = "STATE_TIPS" //remind
        val STATE_GO = "STATE_GO" //go
    }


    var itemTimeEndCallBack: ItemTimeEndCallBack? = null
    var itemTipsCallBack: ItemTipsCallBack? = null

    /**
     * Reference time for the not-started test. It starts at 0, so until setCurrentTime is called,
     * any positive beginTime counts as in the future and the card shows as not started.
     */
    var currentTime: Long? = 0L

    /**
     * The cast is nullable, so a null item reaches bindJoinItem and leaves the row's views as they
     * were.
     */
    override fun convert(helper: BaseViewHolder, item: Any?) {
        bindJoinItem(helper, item as MarketingActivityJoin?)
    }

    fun setCurrentTime(currentTime: Long) {
        this.currentTime = currentTime
    }

    fun setTimeEndCallBack(itemTimeEndCallBack: ItemTimeEndCallBack) {
        this.itemTimeEndCallBack = itemTimeEndCallBack
    }

    fun setRemindmeClick(itemTipsCallBack: ItemTipsCallBack) {
        this.itemTipsCallBack = itemTipsCallBack
    }

    /**
     * Rows are recycled, so every branch below sets each view's visibility and replaces both click
     * listeners, leaving nothing from the row's previous item.
     */
    protected fun bindJoinItem(holder: BaseViewHolder?, join: MarketingActivityJoin?) {
        if (holder == null) {
            return
        }
        val progressAll = holder.getView<View>(R.id.market_item_progressall)//progress
        val priceBlueAll = holder.getView<View>(R.id.market_item_price_blue_all)
        val priceRedAll = holder.getView<View>(R.id.market_item_price_red_all)
        val willFinish = holder.getView<View>(R.id.market_item_will_finish)
        val titleBg = holder.getView<View>(R.id.market_item_titlebg)
        val stateAll = holder.getView<View>(R.id.market_item_stateall)
        val stateText = holder.getView<TextView>(R.id.market_item_state_text)
        val timeText = holder.getView<TextView>(R.id.market_item_time)
        val timeAll = holder.getView<View>(R.id.market_item_time_all)
        val shopDescription = holder.getView<TextView>(R.id.market_item_shop_description)
        val countSecond = holder.getView<TextView>(R.id.market_item_count_second)
        val sellName = holder.getView<TextView>(R.id.market_item_sellname)
        val activeName = holder.getView<TextView>(R.id.market_item_active_name)
        val countFirst = holder.getView<TextView>(R.id.market_item_count_first)
        val countHasBuy = holder.getView<TextView>(R.id.market_item_count_hasbuy)
        val redText = holder.getView<TextView>(R.id.market_item_red_text)
        val priceBluePrice = holder.getView<TextView>(R.id.market_item_price_blue_price)
        val priceBluePriceHide = holder.getView<TextView>(R.id.market_item_price_blue_price_hide)
        val priceBlueText = holder.getView<TextView>(R.id.market_item_price_blue_text)
        val priceRedPrice = holder.getView<TextView>(R.id.market_item_price_red_price)
        val priceRedPriceHide = holder.getView<TextView>(R.id.market_item_price_red_price_hide)
        val sellIcon = holder.getView<ImageView>(R.id.market_item_sellicon)
        val sellLable = holder.getView<ImageView>(R.id.market_item_selllable)
        val stateIcon = holder.getView<ImageView>(R.id.market_item_state_icon)
        val shopIcon = holder.getView<RoundedImageView>(R.id.market_item_shop_icon)
        val progressBar = holder.getView<TextCenterProgressBar>(R.id.market_item_progress)
        val countdown = holder.getView<MyCountdownView>(R.id.market_item_countdown)
        // With a null join, nothing below runs and the views keep whatever the recycled row showed
        // before.
        if (join != null) {
            shopDescription.text = ResUtils.getString(mContext, R.string.str_comment_content, join.description ?: "")
            sellName.text = join.sellName
            activeName.text = join.activityName
            countFirst.text = "限量:" + join.activityQuantity + "份"
            countSecond.text = ""
            countHasBuy.text = "已抢" + join.seckillCount + "份"


            // Statuses outside 1 to 8 leave redText unchanged from the row's earlier binding.
            when (join.activityStatus) {
                1 -> {
                    redText.text = "正在进行中"
                }
                2 -> {
                    redText.text = "已抢中，未付款"
                }
                3 -> {
                    redText.text = "已抢中，过期未支付"

                }
                4 -> {
                    redText.text = "很遗憾，未抢中"
                }
                5 -> {
                    redText.text = "抢购成功"
                }
                6 -> {
                    redText.text = "已秒杀，未付款"
                }
                7 -> {
                    redText.text = "已秒杀，过期未支付"
                }
                8 -> {
                    redText.text = "秒杀成功"
                }
            }

            // For example, a beginTime 10000 ms after currentTime gives timeStart 10000, so
            // notStarted is true; timeEnd is computed but the end tests below use
            // System.currentTimeMillis instead.
            val timeStart = join.beginTime - currentTime!!
            val timeEnd = join.endTime - currentTime!!
            val notStarted = timeStart > 0
            // Integer percentage of sold against quantity: 30 sold of 120 gives 3000 / 120 = 25,
            // and 1 sold of 3 gives 0 because the remainder is dropped.
            val progress = join.seckillCount * 100 / join.activityQuantity

            // An empty or null currentPrice falls back to startingPrice with the lowest-price
            // label; otherwise the string is parsed as a double. The same spannable goes into the
            // visible view and its hidden twin.
            if (TextUtils.isEmpty(join.currentPrice)) {
                val currentPrice: SpannableString? = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(join.startingPrice))
                priceBlueText.text = "最低价"
                priceBluePrice.text = currentPrice
                priceBluePriceHide.text = currentPrice
            } else {
                val currentPrice: SpannableString? = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(join.currentPrice.toDouble()))
                priceBlueText.text = "当前价"
                priceBluePrice.text = currentPrice
                priceBluePriceHide.text = currentPrice
            }


            // Auctions show both the blue current-price block and the red price block; other types
            // show only the red one.
            if (join.activityType == 1) {//1 拍卖 2秒杀
                sellLable.setImageResource(R.mipmap.market_item_lable_buy)
                priceBlueAll.visibility = View.VISIBLE
                priceRedAll.visibility = View.VISIBLE
            } else {
                sellLable.setImageResource(R.mipmap.market_item_lable_kill)
                priceBlueAll.visibility = View.GONE
                priceRedAll.visibility = View.VISIBLE
            }
            // state and jumpType are captured by the click and countdown lambdas below, so a later
            // countdown change is seen by clicks that happen afterwards.
            var state = ""
            var jumpType = 0 //1 正在秒杀 2 秒杀结束 3 预售 4 明天秒杀为开始

            if (notStarted) {
                sellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
            } else {
                sellName.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }

            // Not started: the card shows yellow with a cancel-reminder button. jumpType is 3 when
            // beginTime falls on today, else 4, and is passed to the flash-sale detail page.
            if (notStarted) {
                timeAll.visibility = View.GONE
                progressAll.visibility = View.GONE
                countSecond.visibility = View.VISIBLE
                if (TimeUtils.isToday(join.beginTime)) {
                    jumpType = 3
                } else {
                    jumpType = 4
                }
                willFinish.visibility = View.GONE

                state = STATE_TIPS
                titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_yellow)
                stateText.visibility = View.VISIBLE
                stateIcon.setImageResource(0)
                stateText.text = "取消提醒"
                stateText.setTextColor(ContextCompat.getColor(mContext, R.color.color_2edd70))
                stateText.setBackgroundResource(R.drawable.market_item_btn_empty_green)
            } else {
                // Ended only when the device clock has passed endTime and the stock is not sold
                // out; a sold-out item past its end is handled in the running branch below.
                if (System.currentTimeMillis() >= join.endTime && join.seckillCount != join.activityQuantity) {//秒杀已结束
                    willFinish.visibility = View.GONE
                    timeAll.visibility = View.GONE
                    progressAll.visibility = View.GONE
                    countSecond.visibility = View.VISIBLE
                    jumpType = 2
                    state = STATE_NULL
                    titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                    sellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                    stateText.visibility = View.VISIBLE
                    stateIcon.setImageResource(0)
                    if (join.activityType == 1) {
                        stateText.text = "抢购结束"
                    } else {
                        stateText.text = "秒杀结束"
                    }
                    stateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                    stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                } else {//1 正在秒杀
                    // The sold-count progress bar is shown only for non-auction items.
                    if (join.activityType == 1) {
                        progressAll.visibility = View.GONE
                    } else {
                        progressAll.visibility = View.VISIBLE
                    }
                    countSecond.visibility = View.GONE
                    jumpType = 1
                    titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_red)
                    // Sold out: no buy icon and a static button. If endTime has also passed, the
                    // button reads as ended and the timer is hidden; otherwise the timer stays
                    // visible beside the sold-out text.
                    if (join.seckillCount == join.activityQuantity) {
                        willFinish.visibility = View.GONE
                        state = STATE_NULL
                        stateText.visibility = View.VISIBLE
                        stateIcon.setImageResource(0)
                        if (System.currentTimeMillis() >= join.endTime) {
                            timeAll.visibility = View.GONE
                            if (join.activityType == 1) {
                                stateText.text = "抢购结束"
                            } else {
                                stateText.text = "秒杀结束"
                            }
                        } else {
                            timeAll.visibility = View.VISIBLE
                            stateText.text = "已抢空"
                        }

                        stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    } else {
                        // Still buying: isSale "1" shows the will-finish badge. The button text is
                        // hidden and replaced by the buy icon, and state becomes STATE_GO so the
                        // state area opens the detail page.
                        if (join.isSale == "1") {
                            willFinish.visibility = View.VISIBLE
                        } else {
                            willFinish.visibility = View.GONE
                        }

                        state = STATE_GO
                        timeAll.visibility = View.VISIBLE
                        stateText.visibility = View.GONE
                        stateIcon.setImageResource(R.mipmap.market_item_buy)
                        stateText.text = ""
                        stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    }


                    stateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                }
            }

            // A tap on the whole row always opens a detail page, whatever the state; only flash
            // sales receive jumpType.
            holder.itemView.setOnClickListener {
                if (join.activityType == 1) {
                    AuctionDetailActivity.goToPage(mContext, join.id)
                } else {
                    SeckillGoodDetailActivity.goToPage(mContext, join.id, jumpType)
                }

            }
            // STATE_NULL matches no branch, so taps on the state area do nothing for ended or
            // sold-out cards. STATE_TIPS calls the reminder callback only if one was set.
            stateAll.setOnClickListener {
                when (state) {
                    STATE_TIPS -> {
                        itemTipsCallBack?.cancelRemindMe(join.id)
                    }
                    STATE_GO -> {
                        if (join.activityType == 1) {
                            AuctionDetailActivity.goToPage(mContext, join.id)
                        } else {
                            SeckillGoodDetailActivity.goToPage(mContext, join.id, jumpType)
                        }
                    }
                }

            }

            // The red block always shows seckillPrice, whatever the activity type.
            val seckillPrice: SpannableString? = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(join.seckillPrice))
            priceRedPrice.text = seckillPrice
            priceRedPriceHide.text = seckillPrice
            progressBar.setProgress(progress)

            // Seller image falls back to the default head icon; the goods image is given 0 as its
            // placeholder.
            GlideUtil.into(mContext, join.sellImgUrlOne, sellIcon, R.mipmap.default_head_icon)
            GlideUtil.into(mContext, join.imageOne, shopIcon, 0)

            // The countdown targets endTime by the device clock. For example, endTime 90000 ms
            // ahead starts it at 90000 and shows that time until the first tick.
            if (!notStarted) {
                val endTime = join.endTime - System.currentTimeMillis();//endTime
                if (endTime > 0) {
                    countdown.start(endTime);
                    timeText.text = "剩余时间: " + DateUtils.getHourMinuteSecond(endTime);
                } else {
                    // When endTime has already passed, a one-second countdown is started so the
                    // interval listener below can report under 1000 ms and apply the ended look.
                    countdown.start(1000)
                }
                // Each tick rewrites the time text. Below one second it repeats the ended styling
                // from the branch above and sets jumpType to 2 and state to STATE_NULL, so later
                // clicks act as on an ended card.
                countdown.setOnCountdownIntervalListener(1000) { cv, remainTime ->
                    timeText.text = "剩余时间: " + DateUtils.getHourMinuteSecond(remainTime);
                    if (remainTime < 1000) {
                        timeAll.visibility = View.GONE
                        jumpType = 2
                        state = STATE_NULL
                        titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                        sellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                        stateText.visibility = View.VISIBLE
                        stateIcon.setImageResource(0)
                        if (join.activityType == 1) {
                            stateText.text = "抢购结束"
                        } else {
                            stateText.text = "秒杀结束"
                        }
                        willFinish.visibility = View.GONE
                        stateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                        stateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    }
                }
                countdown.setOnCountdownEndListener {

                }
            } else {
                // Not-started cards stop the countdown so a recycled row does not keep ticking for
                // an earlier item.
                countdown.stop()
            }
        }
    }
}
