/*
 * Binds each row of a market list, an auction or a seckill activity, to a card whose colours,
 * status button and countdown depend on where the stored currentTime falls between the activity's
 * beginTime and endTime. convert casts the item to ActivityX and hands it to bindActivity.
 * bindActivity works out the offsets st and et once, then picks labels and visibilities from them
 * and from the sold count, and records a status string and a liveNum code. Two click listeners
 * read that status and code at tap time, and a countdown listener can later switch both to the
 * ended values. currentTime starts at 0 and changes only through setCurrentTime, so it should be
 * set before rows bind.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.support.v4.content.ContextCompat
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
import com.talvirio.hj.auctionandseckill.data.resp.ActivityX
import com.talvirio.hj.auctionandseckill.widgets.TextCenterProgressBar
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.widgets.MyCountdownView

/**
 * Rows are held as Any and each one is cast to ActivityX in convert. Every row uses the same
 * item_market_takeout_today_lable layout.
 */
class MarketFollowAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_takeout_today_lable) {


    /**
     * Receives remind and cancel-remind requests from the status button of rows that have not
     * begun yet. With no callback set, those taps do nothing.
     */
    var itemTipsCallBack: ItemTipsCallBack? = null

    var itemTimeEndCallBack: ItemTimeEndCallBack? = null

    /**
     * Reference instant that every offset in bindActivity is measured from, in the same unit as
     * beginTime and endTime. bindActivity dereferences it with !!, so assigning null through the
     * property makes the next bind throw.
     */
    var currentTime: Long? = 0L

    /**
     * Values of the per-row state that the status button's listener switches on: STATE_TIPS leads
     * to reminder handling, STATE_GO opens the detail page, and STATE_NULL makes the tap do
     * nothing.
     */
    companion object {
        val STATE_TIPS = "STATE_TIPS"
        val STATE_NULL = "STATE_NULL"
        val STATE_GO = "STATE_GO"
    }

    /**
     * A non-null item that is not an ActivityX makes this cast throw ClassCastException, while a
     * null item passes through and binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindActivity(helper, item as ActivityX?)
    }

    /**
     * Only stores the value. Rows already on screen keep the state they were bound with until they
     * are bound again.
     */
    fun setCurrentTime(currentTime: Long) {
        this.currentTime = currentTime
    }

    fun setTimeEndCallBack(itemTimeEndCallBack: ItemTimeEndCallBack) {
        this.itemTimeEndCallBack = itemTimeEndCallBack
    }


    /**
     * Installs the callback used by the status button of rows that have not started yet.
     */
    fun setRemindmeClick(itemTipsCallBack: ItemTipsCallBack) {
        this.itemTipsCallBack = itemTipsCallBack
    }

    /**
     * Resolves every view first, then fills them in a fixed order: texts, time offsets, price
     * block, type-specific layout, status block, click listeners, seckill price, progress, images
     * and countdown. Visibilities are assigned for both outcomes of each check, so a reused row
     * view does not keep a previous activity's layout.
     */
    protected fun bindActivity(holder: BaseViewHolder?, goods: ActivityX?) {
        holder?.apply {
            // The holder!! calls cannot fail, because apply runs only when the holder is non-null.
            val zmarket_item_progressall = holder!!.getView<View>(R.id.market_item_progressall)
            val zmarket_item_price_blue_all = holder!!.getView<View>(R.id.market_item_price_blue_all)
            val zmarket_item_price_red_all = holder!!.getView<View>(R.id.market_item_price_red_all)
            val zmarket_item_will_finish = holder!!.getView<View>(R.id.market_item_will_finish)
            val zmarket_item_titlebg = holder!!.getView<View>(R.id.market_item_titlebg)
            val zmarket_item_stateall = holder!!.getView<View>(R.id.market_item_stateall)
            val zmarket_item_state_text = holder!!.getView<TextView>(R.id.market_item_state_text)
            val zmarket_item_time = holder!!.getView<TextView>(R.id.market_item_time)
            val zmarket_item_time_all = holder!!.getView<View>(R.id.market_item_time_all)
            val zmarket_item_shop_description = holder!!.getView<TextView>(R.id.market_item_shop_description)
            val zmarket_item_count_second = holder!!.getView<TextView>(R.id.market_item_count_second)
            val zmarket_item_sellname = holder!!.getView<TextView>(R.id.market_item_sellname)
            val zmarket_item_active_name = holder!!.getView<TextView>(R.id.market_item_active_name)
            val zmarket_item_count_first = holder!!.getView<TextView>(R.id.market_item_count_first)
            val zmarket_item_count_hasbuy = holder!!.getView<TextView>(R.id.market_item_count_hasbuy)
            val zmarket_item_red_text = holder!!.getView<TextView>(R.id.market_item_red_text)
            val mtvCurrent_price = holder!!.getView<TextView>(R.id.market_item_price_blue_price)
            val mtvCurrent_price_hide = holder!!.getView<TextView>(R.id.market_item_price_blue_price_hide)
            val zmarket_item_price_blue_text = holder!!.getView<TextView>(R.id.market_item_price_blue_text)
            val mtvSeckill_price = holder!!.getView<TextView>(R.id.market_item_price_red_price)
            val mtvSeckill_price_hide = holder!!.getView<TextView>(R.id.market_item_price_red_price_hide)
            val mImgSellIcon = holder!!.getView<ImageView>(R.id.market_item_sellicon)
            val mImgMarkIcon = holder!!.getView<ImageView>(R.id.market_item_selllable)
            val zmarket_item_state_icon = holder!!.getView<ImageView>(R.id.market_item_state_icon)
            val zmarket_item_shop_icon = holder!!.getView<RoundedImageView>(R.id.market_item_shop_icon)
            val mProgressBar = holder!!.getView<TextCenterProgressBar>(R.id.market_item_progress)
            val mItemCountDownView = holder!!.getView<MyCountdownView>(R.id.countdown_view)

            // With a null activity nothing below runs, so the reused views keep whatever an
            // earlier bind put in them.
            goods?.apply {
                zmarket_item_shop_description.text = ResUtils.getString(mContext, R.string.str_comment_content, goods?.description
                        ?: "")

                zmarket_item_sellname.text = goods?.sellName
                zmarket_item_active_name.text = goods?.activityName
                // Both quantity views get the same text. Whether count_second is visible is
                // decided further down by activity type and timing.
                zmarket_item_count_first.text = "限量:${goods?.activityQuantity}份"
                zmarket_item_count_second.text = "限量:${goods?.activityQuantity}份"
                zmarket_item_count_hasbuy.text = "已抢${goods?.seckillCount}份"

                zmarket_item_red_text.text = "原价: ${goods?.originalPrice}元"

                // st and et are the distances from currentTime to the start and to the end, and a
                // positive value means that moment is still ahead. For example, beginTime 10000,
                // endTime 70000 and currentTime 40000 give st = -30000 (started) and et = 30000
                // (running). Both times must be non-null or the !! throws.
                val st = goods?.beginTime!! - currentTime!!
                val et = goods?.endTime!! - currentTime!!
                // Share sold, in the bar's hundred steps: 37 sold out of 50 gives 37 * 100 / 50 =
                // 74. It is computed for every row, auctions included.
                val percent = goods?.seckillCount!! * 100 / goods?.activityQuantity!!

                // =========  底部状态  ============
                var state = ""
                var liveNum = 0
                // Dark seller name before the start, white once started. The ended branch below
                // sets it dark again.
                if (st > 0) {
                    zmarket_item_sellname.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                } else {
                    zmarket_item_sellname.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }

                // An empty currentPrice falls back to startingPrice under the lowest-price label;
                // otherwise the current price is shown. The same formatted text goes into both the
                // visible view and its _hide twin.
                if (TextUtils.isEmpty(goods?.currentPrice)) {
                    val s = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(goods?.startingPrice)
                    val nowPrice = SpannableUtils.formatMarketPrice(s)
                    zmarket_item_price_blue_text.text = "最低价"
                    mtvCurrent_price.text = nowPrice
                    mtvCurrent_price_hide.text = nowPrice
                } else {
                    val s = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(goods?.currentPrice!!.toDouble())
                    val nowPrice = SpannableUtils.formatMarketPrice(s)
                    zmarket_item_price_blue_text.text = "当前价"
                    mtvCurrent_price.text = nowPrice
                    mtvCurrent_price_hide.text = nowPrice
                }


                // activityType 1 hides the progress row and shows both price blocks, and a tap on
                // it opens AuctionDetailActivity. Every other value is treated as a seckill and
                // shows only the red price block.
                if (activityType == 1) {
                    //竞拍
                    mImgMarkIcon.setImageResource(R.mipmap.market_item_lable_buy)
                    zmarket_item_progressall.visibility = View.GONE
                    zmarket_item_count_second.visibility = View.VISIBLE
                    zmarket_item_price_blue_all.visibility = View.VISIBLE
                    zmarket_item_price_red_all.visibility = View.VISIBLE
                } else {
                    //秒杀
                    mImgMarkIcon.setImageResource(R.mipmap.market_item_lable_kill)
                    zmarket_item_price_blue_all.visibility = View.GONE
                    zmarket_item_price_red_all.visibility = View.VISIBLE
                    // The progress bar shows only while a seckill has started and currentTime
                    // is still before endTime. Otherwise the second quantity line shows instead.
                    if (st <= 0 && et > 0) {
                        zmarket_item_progressall.visibility = View.VISIBLE
                        zmarket_item_count_second.visibility = View.GONE
                    } else {
                        zmarket_item_progressall.visibility = View.GONE
                        zmarket_item_count_second.visibility = View.VISIBLE
                    }
                }


                // The start and the end checks below are judged against currentTime.
                if (st <= 0) {
                    // A started row that is past its end and not sold out takes the ended look:
                    // liveNum 2, STATE_NULL, gray title. Sold out is tested by exact equality of
                    // seckillCount and activityQuantity.
                    if (et <= 0 && goods?.seckillCount != goods?.activityQuantity!!) {
                        zmarket_item_time_all.visibility = View.GONE
                        zmarket_item_will_finish.visibility = View.GONE
                        liveNum = 2
                        state = STATE_NULL
                        zmarket_item_titlebg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                        zmarket_item_sellname.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                        zmarket_item_state_text.visibility = View.VISIBLE
                        zmarket_item_state_icon.setImageResource(0)
                        if (activityType == 1) {
                            zmarket_item_state_text.text = "抢购结束"

                        } else {
                            zmarket_item_state_text.text = "秒杀结束"
                        }
                        zmarket_item_state_text.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                        zmarket_item_state_text.setBackgroundResource(R.drawable.market_item_btn_empty)
                    } else {
                        // Reached by a running row, or by one past its end that is sold out. Both
                        // keep the red title and liveNum 1, and the time row is shown.
                        zmarket_item_time_all.visibility = View.VISIBLE
                        liveNum = 1
                        zmarket_item_titlebg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_red)
                        // A sold-out row gets no tap action. Its label reads as ended when et has
                        // passed and as sold out otherwise.
                        if (goods?.seckillCount == goods?.activityQuantity!!) {
                            zmarket_item_will_finish.visibility = View.GONE
                            state = STATE_NULL
                            zmarket_item_state_text.visibility = View.VISIBLE
                            zmarket_item_state_icon.setImageResource(0)
                            if (et <= 0) {
                                if (activityType == 1) {
                                    zmarket_item_state_text.text = "抢购结束"
                                } else {
                                    zmarket_item_state_text.text = "秒杀结束"
                                }

                            } else {
                                zmarket_item_state_text.text = "已抢空"
                            }
                            zmarket_item_state_text.setBackgroundResource(R.drawable.market_item_btn_empty)
                        } else {
                            // Open for buying: the buy icon replaces the text label, and the
                            // almost-finished marker shows only when isSale is the string "1".
                            if (isSale == "1") {
                                zmarket_item_will_finish.visibility = View.VISIBLE
                            } else {
                                zmarket_item_will_finish.visibility = View.GONE
                            }
                            state = STATE_GO
                            zmarket_item_state_text.visibility = View.GONE
                            zmarket_item_state_icon.setImageResource(R.mipmap.market_item_buy)
                            zmarket_item_state_text.text = ""
                            zmarket_item_state_text.setBackgroundResource(R.drawable.market_item_btn_empty)
                        }
                        zmarket_item_state_text.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                    }
                } else {
                    // Not started yet: the status becomes the reminder action. liveNum tells the
                    // detail page whether the start falls today (3) or on a later day (4), as
                    // TimeUtils.isToday judges beginTime.
                    zmarket_item_time_all.visibility = View.GONE
                    zmarket_item_will_finish.visibility = View.GONE
                    if (TimeUtils.isToday(goods?.beginTime!!)) {
                        liveNum = 3
                    } else {
                        liveNum = 4
                    }
                    state = STATE_TIPS

                    zmarket_item_titlebg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_yellow)
                    zmarket_item_state_text.visibility = View.VISIBLE
                    zmarket_item_state_icon.setImageResource(0)
                    zmarket_item_state_text.text = "取消提醒"
                    zmarket_item_state_text.setTextColor(ContextCompat.getColor(mContext, R.color.color_2edd70))
                    zmarket_item_state_text.setBackgroundResource(R.drawable.market_item_btn_empty_green)
                }
                // =========   点击事件   ============
                holder.itemView.setOnClickListener {

                    // state and liveNum are captured local vars, so this listener and the status
                    // one read their values when tapped. Once the countdown switches a row to
                    // ended, later taps pass liveNum 2.
                    if (goods?.activityType == 1) {
                        AuctionDetailActivity.goToPage(mContext, goods?.id!!)
                    } else {
                        SeckillGoodDetailActivity.goToPage(mContext, goods?.id!!, liveNum)
                    }

                }

                zmarket_item_stateall.setOnClickListener {
                    when (state) {
                        STATE_TIPS -> {
                            // isRemind equal to 2 asks the callback to set a reminder, and any
                            // other value asks it to cancel one. isRemind itself is not changed
                            // here.
                            if (goods?.isRemind == 2) {
                                itemTipsCallBack?.activityRemindMe(goods?.id!!)
                            } else {
                                itemTipsCallBack?.cancelRemindMe(goods?.id!!)
                            }
                        }

                        STATE_GO -> {
                            if (goods?.activityType == 1) {
                                AuctionDetailActivity.goToPage(mContext, goods?.id!!)
                            } else {
                                SeckillGoodDetailActivity.goToPage(mContext, goods?.id!!, liveNum)
                            }
                        }
                    }
                }

                // The seckill price is set for every row, auctions included, in the same formatted
                // form as the current price.
                val str = BigDecimalUtils.showNoZeroTwoFloorStr(goods?.seckillPrice)
                val price = SpannableUtils.formatMarketPrice("¥$str")
                mtvSeckill_price.text = price
                mtvSeckill_price_hide.text = price


                mProgressBar.progress = percent

                // The seller avatar falls back to default_head_icon, while the product image is
                // given 0 as its fallback resource.
                GlideUtil.into(mContext, goods?.sellImgUrlOne, mImgSellIcon, R.mipmap.default_head_icon)

                GlideUtil.into(mContext, goods?.imageOne, zmarket_item_shop_icon, 0)
                //倒计时
                if (st <= 0) {
                    // timeLeft equals et from above. A running row counts down the real remainder,
                    // and a row already past its end gets a 1000 ms run instead.
                    val timeLeft = goods?.endTime!! - currentTime!!
                    if (timeLeft > 0) {
                        mItemCountDownView.start(timeLeft)
                        zmarket_item_time.text = "剩余时间: ${DateUtils.getHourMinuteSecond(timeLeft)}"
                    } else {
                        mItemCountDownView.start(1000)
                    }
                    // Each 1000 ms tick rewrites the remaining time. When less than 1000 ms
                    // remains, it applies the same look as the ended branch above and sets state
                    // to STATE_NULL and liveNum to 2, which the click listeners then read.
                    mItemCountDownView.setOnCountdownIntervalListener(1000L) { cv, remainTime ->
                        zmarket_item_time.text = "剩余时间: ${DateUtils.getHourMinuteSecond(remainTime)}"
                        if (remainTime < 1000) {
                            zmarket_item_time_all.visibility = View.GONE
                            liveNum = 2
                            state = STATE_NULL
                            zmarket_item_titlebg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                            zmarket_item_sellname.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                            zmarket_item_state_text.visibility = View.VISIBLE
                            zmarket_item_state_icon.setImageResource(0)
                            if (goods?.activityType == 1) {
                                zmarket_item_state_text.text = "抢购结束"

                            } else {
                                zmarket_item_state_text.text = "秒杀结束"
                            }
                            zmarket_item_will_finish.visibility = View.GONE
                            zmarket_item_state_text.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                            zmarket_item_state_text.setBackgroundResource(R.drawable.market_item_btn_empty)
                        }
                    }
                    // Nothing to do when the countdown ends; the interval listener already switched the state.
                    mItemCountDownView.setOnCountdownEndListener(object : MyCountdownView.OnCountdownEndListener {
                        override fun onEnd(cv: MyCountdownView) {

                        }
                    })
                } else {
                    // Rows that have not started stop the countdown, so a reused view does not
                    // keep running one started for an earlier activity.
                    mItemCountDownView.stop()
                }

            }
        }
    }

}
