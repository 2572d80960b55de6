/*
 * Binds each row of today's flash-sale list from an Activity record by comparing its begin and end
 * times with a clock value that the owner must supply through setCurrentTime before rows are
 * bound. bindActivity fills the texts, prices, progress and images. It then sorts the row into not
 * started (state 3), ended (2) or selling (1), and each gets its own title background and action
 * button. The state number and a string tag live in local variables shared by the click listeners
 * and the countdown listener, so a countdown that runs out changes what a later tap does. Remind
 * and cancel taps go to the ItemTipsCallBack set through setRemindmeClick.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils.showNoZeroTwoFloorStr
import com.alvilia.library.utils.DateUtils.getHourMinuteSecond
import com.alvilia.library.utils.ResUtils.getString
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.activity.AuctionDetailActivity
import com.talvirio.hj.auctionandseckill.data.resp.Activity
import com.talvirio.hj.auctionandseckill.widgets.TextCenterProgressBar
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.widgets.MyCountdownView

/**
 * 今日秒杀商品列表  state: 1 秒杀中 2 已结束 3 未开始
 */
    class MarketGroupTodayShopAdapter() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_takeout_today) {
        /**
         * Reference clock in the same units as beginTime and endTime, which the countdown treats
         * as milliseconds. It stays 0 until setCurrentTime is called, so until then every positive
         * beginTime reads as not started.
         */
        var currentTime: Long = 0


        /**
         * Casts every item to Activity, so a list entry of any other type throws
         * ClassCastException here.
         */
        public override fun convert(helper: BaseViewHolder, item: Any) {
            bindActivity(helper, item as Activity)
        }

        var itemTimeEndCallBack: ItemTimeEndCallBack? = null

        /**
         * Takes a nullable Long but throws on null instead of keeping the old value. Rows already
         * bound keep the times they were drawn with until they are bound again.
         */
        fun setCurrentTime(currentTime: Long?) {
            if (null == currentTime) throw NullPointerException()
            this.currentTime = currentTime
        }

        fun setTimeEndCallBack(itemTimeEndCallBack: ItemTimeEndCallBack) {
            this.itemTimeEndCallBack = itemTimeEndCallBack
        }

        /**
         * Receives the remind and cancel taps from rows that have not started; while it is unset
         * those taps do nothing.
         */
        var itemTipsCallBack: ItemTipsCallBack? = null

        fun setRemindmeClick(itemTipsCallBack: ItemTipsCallBack) {
            this.itemTipsCallBack = itemTipsCallBack
        }

        /**
         * Tags kept per row that pick what the state button does: STATE_TIPS toggles a reminder,
         * STATE_GO opens the detail page and STATE_NULL does nothing.
         */
        companion object {
            val STATE_TIPS = "STATE_TIPS"
            val STATE_NULL = "STATE_NULL"
            val STATE_GO = "STATE_GO"
        }


        /**
         * A null helper returns before any view is touched. A null activity gets only the three
         * visibility changes below, so the recycled row keeps whatever it showed last.
         */
        protected fun bindActivity(helper: BaseViewHolder?, activity: Activity?) {
            if (null == helper) return
            val mProgressAll = helper.getView<View>(R.id.market_item_progressall)
            val mPriceBlueAll = helper.getView<View>(R.id.market_item_price_blue_all)
            val willFinish = helper.getView<View>(R.id.market_item_will_finish)
            val mTitleBg = helper.getView<View>(R.id.market_item_titlebg)
            val mStateAll = helper.getView<View>(R.id.market_item_stateall)
            val mStateText = helper.getView<TextView>(R.id.market_item_state_text)
            val mTime = helper.getView<TextView>(R.id.market_item_time)
            val mTimeAll = helper.getView<View>(R.id.market_item_time_all)
            val mShopDescription = helper.getView<TextView>(R.id.market_item_shop_description)
            val mCountSecond = helper.getView<TextView>(R.id.market_item_count_second)
            val mSellName = helper.getView<TextView>(R.id.market_item_sellname)
            val mActiveName = helper.getView<TextView>(R.id.market_item_active_name)
            val mCountHasbuy = helper.getView<TextView>(R.id.market_item_count_hasbuy)
            val mRedText = helper.getView<TextView>(R.id.market_item_red_text)
            val mPriceRedPrice = helper.getView<TextView>(R.id.market_item_price_red_price)
            val mPriceRedPriceHide = helper.getView<TextView>(R.id.market_item_price_red_price_hide)
            val mPriceBluePrice = helper.getView<TextView>(R.id.market_item_price_blue_price)
            val mPriceBluePriceHide = helper.getView<TextView>(R.id.market_item_price_blue_price_hide)
            val mPriceBlueText = helper.getView<TextView>(R.id.market_item_price_blue_text)
            val mSellIcon = helper.getView<ImageView>(R.id.market_item_sellicon)
            val mStateIcon = helper.getView<ImageView>(R.id.market_item_state_icon)
            val mShopIcon = helper.getView<RoundedImageView>(R.id.market_item_shop_icon)
            val mProgress = helper.getView<TextCenterProgressBar>(R.id.market_item_progress)
            val countdown = helper.getView<MyCountdownView>(R.id.count_down)

            /** 调整状态View  */

            mProgressAll.setVisibility(View.GONE)
            // These run on every bind before the activity check, so the progress block stays
            // hidden and the price and quantity lines stay shown even when the activity is null.
            mPriceBlueAll.setVisibility(View.VISIBLE)
            mCountSecond.setVisibility(View.VISIBLE)

            if (activity != null) {
                if (TextUtils.isEmpty(activity.currentPrice)) {
                    mPriceBlueText.setText("最低价")
                    mPriceBluePrice.setText(SpannableUtils.formatMarketPrice("¥" + showNoZeroTwoFloorStr(activity!!.startingPrice.toDouble())))
                    mPriceBluePriceHide.setText(SpannableUtils.formatMarketPrice("¥" + showNoZeroTwoFloorStr(activity!!.startingPrice.toDouble())))
                } else {
                    mPriceBlueText.setText("当前价")
                    mPriceBluePrice.setText(SpannableUtils.formatMarketPrice("¥" + showNoZeroTwoFloorStr(activity.currentPrice.toDouble())))
                    mPriceBluePriceHide.setText(SpannableUtils.formatMarketPrice("¥" + showNoZeroTwoFloorStr(activity.currentPrice.toDouble())))
                }
                /** 填充数据 */
                mShopDescription.setText(getString(mContext, R.string.str_comment_content, activity.description ?: ""))
                mSellName.setText(activity.sellName)
                mActiveName.setText(activity.activityName)
                mCountSecond.setText("限量:" + activity.activityQuantity + "份")
                mCountHasbuy.setText("已抢" + activity.seckillCount + "份")
                mRedText.setText("原价: " + activity.originalPrice + "元")

                /** 获得相关参数  */
                val isStart = activity.beginTime - currentTime//距开始>0:未开始  <0 已开始
                // Example: beginTime 10000, endTime 70000 and currentTime 40000 give isStart
                // -30000 and isEnd 30000, so the row is selling with 30000 ms left.
                val isEnd = activity.endTime - currentTime //距结束 <=0已结束 >0 未结束
                // Share taken in percent; 30 taken out of 120 gives 25.
                val progress = activity.seckillCount * 100 / activity.activityQuantity//进度条

                //是否即将结束
                if (activity.isSale == "1" && isStart < 0 && isEnd > 0) {
                    // Shown only when isSale is "1" and currentTime lies strictly between
                    // beginTime and endTime. At exactly beginTime isStart is 0, which fails
                    // isStart < 0.
                    willFinish.setVisibility(View.VISIBLE)
                } else {
                    willFinish.setVisibility(View.GONE)
                }

                /** 是否开始 */
                var state = 0
                // The countdown listener reassigns both after binding, and the click listeners
                // read their values at tap time, not at bind time.
                var tag = ""
                // Rows that have not started get a dark seller name; all others get white, which
                // the ended branch then sets back to dark.
                if (isStart > 0) {
                    mSellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                } else {
                    mSellName.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }

                // isStart > 0 is tested first, so a row that has not started never shows as ended
                // or sold out.
                if (isStart > 0) {//即将开始
                    mTimeAll.setVisibility(View.GONE)
                    state = 3
                    tag = STATE_TIPS
                    mTitleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_yellow)
                    mStateText.setVisibility(View.VISIBLE)
                    // 1 means a reminder is set. The click handler also treats any other value
                    // as not set.
                    if (activity.isRemind == 1) {//已提醒
                        mStateIcon.setImageResource(0)
                        mStateText.setText("取消提醒")
                        mStateText.setTextColor(ContextCompat.getColor(mContext, R.color.color_2edd70))
                        mStateText.setBackgroundResource(R.drawable.market_item_btn_empty_green)
                    } else {//未提醒
                        mStateIcon.setImageResource(R.mipmap.market_item_clock)
                        mStateText.setText("提醒我")
                        mStateText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        mStateText.setBackgroundResource(R.drawable.market_item_btn_empty_green_holy)
                    }

                } else if (currentTime >= activity.endTime
                    && activity.seckillCount != activity.activityQuantity
                ) {//结束
                    // This branch is reached only when stock is not all taken. A sold-out row past
                    // endTime falls to the selling branch instead and keeps the red background
                    // while its text reads 秒杀结束.
                    mTimeAll.setVisibility(View.GONE)
                    tag = STATE_NULL
                    state = 2
                    mTitleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                    mSellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))

                    mStateText.setVisibility(View.VISIBLE)
                    mStateIcon.setImageResource(0)
                    mStateText.setText("秒杀结束")
                    mStateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    mStateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                } else {//秒杀中
                    // Also reached when currentTime equals beginTime exactly, since isStart is
                    // then 0.
                    mTimeAll.setVisibility(View.VISIBLE)
                    state = 1
                    mTitleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_red)
                    // Sold out is tested by equality only, so a seckillCount above
                    // activityQuantity counts as buyable and gets STATE_GO.
                    if (activity.seckillCount == activity.activityQuantity) {//已抢空
                        tag = STATE_NULL
                        mStateText.setVisibility(View.VISIBLE)
                        mStateIcon.setImageResource(0)
                        if (currentTime >= activity.endTime) {//已抢空显示已抢空 但是过了结束时间 显示秒杀结束
                            mStateText.setText("秒杀结束")
                        } else {
                            mStateText.setText("已抢空")
                        }
                        mStateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    } else {
                        // Only the buy icon shows here; the state text is emptied and hidden.
                        tag = STATE_GO
                        mStateText.setVisibility(View.GONE)
                        mStateIcon.setImageResource(R.mipmap.market_item_buy)
                        mStateText.setText("")
                        mStateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                    }
                    // Applies to both sold-out and buyable rows; the other two branches set their
                    // own text colour.
                    mStateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                }

                /** 绑定相关点击事件  */
                helper.itemView.setOnClickListener { v ->
                    AuctionDetailActivity.goToPage(mContext, activity.id, state)
                }//item点击

                // Replaces the listener left from the row's earlier binding, so each tap acts on
                // the activity bound now.
                mStateAll.setOnClickListener(View.OnClickListener {
                    if (tag == STATE_TIPS) {
                        // 1 cancels the reminder; any other value asks for one.
                        if (activity.isRemind != 1) {
                            if (null != itemTipsCallBack) {
                                itemTipsCallBack!!.activityRemindMe(activity.id)
                            }
                        } else {
                            if (null != itemTipsCallBack) {
                                itemTipsCallBack!!.cancelRemindMe(activity.id)
                            }
                        }
                    } else if (tag == STATE_GO) {
                        // Opens the same page with the same state as tapping the whole row.
                        AuctionDetailActivity.goToPage(mContext, activity.id, state)
                    }
                })

                //绑定价格
                mPriceRedPrice.setText(SpannableUtils.formatMarketPrice("¥" + showNoZeroTwoFloorStr(activity.seckillPrice)))
                mPriceRedPriceHide.setText(SpannableUtils.formatMarketPrice("¥" + showNoZeroTwoFloorStr(activity.seckillPrice)))
                //绑定进度
                mProgress.setProgress(progress)

                //绑定相关图片
                GlideUtil.into(mContext, activity.sellImgUrlOne, mSellIcon, R.mipmap.default_head_icon)
                // Placeholder 0 is passed for the product image, whereas the seller icon falls
                // back to the default head image.
                GlideUtil.into(mContext, activity.imageOne, mShopIcon, 0)


                // Selling and ended rows both get a countdown, while rows that have not started
                // call stop instead.
                if (isStart <= 0) {
                    // Same value as isEnd, computed again.
                    val endTime = activity.endTime - currentTime
                    if (endTime > 0) {
                        countdown.start(endTime) // 毫秒
                        // Writes the remaining-time text at once rather than waiting for the first
                        // interval tick.
                        mTime.text = "剩余时间: " + getHourMinuteSecond(endTime)
                    } else {
                        // A row whose end time has passed still gets a one-second countdown, and
                        // no remaining-time text is written at this point.
                        countdown.start(1000L)
                    }
                    // Every 1000 ms the text is refreshed. With under one second left the row is
                    // redrawn as ended and state and tag become 2 and STATE_NULL. From then on the
                    // state button does nothing and a row tap opens the detail page with state 2.
                    // The label reads 抢购结束, unlike the 秒杀结束 of a row already ended at bind time.
                    countdown.setOnCountdownIntervalListener(1000) { cv, remainTime ->
                        mTime.text = "剩余时间: " + getHourMinuteSecond(remainTime)
                        if (remainTime < 1000) {//倒计时结束，切换为结束状态
                            mTimeAll.setVisibility(View.GONE)
                            state = 2
                            tag = STATE_NULL
                            mTitleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_gray)
                            mSellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                            mStateText.setVisibility(View.VISIBLE)
                            mStateIcon.setImageResource(0)
                            mStateText.setText("抢购结束")
                            willFinish.setVisibility(View.GONE)
                            mStateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                            mStateText.setBackgroundResource(R.drawable.market_item_btn_empty)
                        }
                    }
                    // The end listener is left empty; the switch to the ended look happens in the
                    // interval listener above.
                    countdown.setOnCountdownEndListener {

                    }
                } else {
                    // Reached only when isStart > 0.
                    countdown.stop()
                }
            }
        }
    }
