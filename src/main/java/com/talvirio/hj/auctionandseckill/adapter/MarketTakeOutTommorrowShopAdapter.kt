/*
 * Binds each list item, as an Activity, to a seckill card row. Every bind first resets the
 * progress, price and time sections to fixed visibility, then fills text, prices, images and the
 * reminder button from the activity. Reminder taps go to itemTipsCallBack, which the host sets
 * with setRemindmeClick. The adapter never changes isRemind itself, so the button only flips after
 * the host updates the data and the row is bound again. setTimeEndCallBack stores
 * itemTimeEndCallBack, but the binding code never calls it.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.ResUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.activity.SeckillGoodDetailActivity
import com.talvirio.hj.auctionandseckill.data.resp.Activity
import com.talvirio.hj.auctionandseckill.widgets.TextCenterProgressBar
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.widgets.MyCountdownView

class MarketTakeOutTommorrowShopAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_takeout_today) {

    /**
     * Both callbacks are nullable and are called through ?., so taps made before a callback is set
     * are silently ignored.
     */
    var itemTipsCallBack: ItemTipsCallBack? = null

    var itemTimeEndCallBack : ItemTimeEndCallBack? = null


    companion object {
        val STATE_TIPS = "STATE_TIPS"
        val STATE_NULL = "STATE_NULL"
        val STATE_GO = "STATE_NULL"

    }


    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // A null item passes through the cast, and the row is left with only the reset visibility.
        // A non-null item that isn't an Activity throws ClassCastException here.
        bindActivityItem(helper, item as Activity?)
    }

    fun setTimeEndCallBack(itemTimeEndCallBack : ItemTimeEndCallBack){
        this.itemTimeEndCallBack = itemTimeEndCallBack
    }
    fun setRemindmeClick(itemTipsCallBack: ItemTipsCallBack) {
        this.itemTipsCallBack = itemTipsCallBack
    }

    /**
     * Does nothing when helper is null. Views are recycled, so the fixed visibility and background
     * are applied before any data is filled in; otherwise a row could keep the sections shown for
     * a previous item.
     */
    protected fun bindActivityItem(helper: BaseViewHolder?, activity: Activity?) {
        if (helper != null) {
            val progressAllView = helper.getView<View>(R.id.market_item_progressall)

            val blueAllView = helper.getView<View>(R.id.market_item_price_blue_all)
            val stateAllView = helper.getView<View>(R.id.market_item_stateall)
            val finishTextView = helper.getView<View>(R.id.market_item_will_finish)

            val titleView = helper.getView<View>(R.id.market_item_titlebg)

            val timeAllView = helper.getView<View>(R.id.market_item_time_all)
            val stateView = helper.getView<TextView>(R.id.market_item_state_text)

            val timeTextView = helper.getView<TextView>(R.id.market_item_time)
            val descriptionTextView = helper.getView<TextView>(R.id.market_item_shop_description)
            val countBotomTextView = helper.getView<TextView>(R.id.market_item_count_second)
            val storeTextView = helper.getView<TextView>(R.id.market_item_sellname)
            val nameTextView = helper.getView<TextView>(R.id.market_item_active_name)
            val countHeaderTextView = helper.getView<TextView>(R.id.market_item_count_first)
            val countHasBuyTextView = helper.getView<TextView>(R.id.market_item_count_hasbuy)

            val redPriceView = helper.getView<TextView>(R.id.market_item_red_text)
            val priceView = helper.getView<TextView>(R.id.market_item_price_red_price)
            val priceHideView = helper.getView<TextView>(R.id.market_item_price_red_price_hide)

            val headImage = helper.getView<ImageView>(R.id.market_item_sellicon)
            val stateIconView = helper.getView<ImageView>(R.id.market_item_state_icon)
            val bigImage = helper.getView<RoundedImageView>(R.id.market_item_shop_icon)
            val progressbar = helper.getView<TextCenterProgressBar>(R.id.market_item_progress)
            val countDownView = helper.getView<MyCountdownView>(R.id.market_item_countdown)
            // These resets run even when activity is null, so an empty row still shows the bottom
            // count view and the yellow title background.
            progressAllView.visibility = View.GONE
            blueAllView.visibility = View.GONE
            countBotomTextView.visibility = View.VISIBLE
            finishTextView.visibility = View.GONE
            timeAllView.visibility = View.GONE
            titleView.setBackgroundResource(R.mipmap.market_item_shop_top_bg_yellow)

            if (activity != null) {
                // A null description is formatted as an empty string into the str_comment_content
                // template rather than showing "null".
                val desc = ResUtils.getString(mContext, R.string.str_comment_content, activity.description
                        ?: "")
                descriptionTextView.text = desc
                storeTextView.text = activity.sellName
                nameTextView.text = activity.activityName
                countBotomTextView.setText("限量:" + activity.activityQuantity + "份")
                redPriceView.text = "原价: ${activity.originalPrice}元"

                // Only isRemind == 1 cancels a reminder on click; every other value, including 0,
                // asks for one.
                stateAllView.setOnClickListener {
                    if (activity.isRemind != 1) {
                        itemTipsCallBack?.activityRemindMe(activity.id)
                    } else {
                        itemTipsCallBack?.cancelRemindMe(activity.id)
                    }
                }

                // The listener captures this binding's activity and is replaced on every rebind,
                // so a recycled row opens the id of the item it currently shows, with the fixed
                // value 4.
                helper.itemView.setOnClickListener {
                    SeckillGoodDetailActivity.goToPage(mContext, activity.id, 4)
                }


                // The store text colour is set on every bind, so a recycled row can't keep a
                // colour from an earlier bind.
                storeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
                stateView.visibility = View.VISIBLE

                // When isRemind is 1, the clock icon is cleared with resource 0 and the outlined
                // green style is shown. Any other value shows the clock and the filled style. Both
                // branches set the icon, text, colour and background, so recycled rows never mix
                // the two states.
                when {
                    activity.isRemind == 1 -> {
                        stateIconView.setImageResource(0)
                        stateView.text = "取消提醒"
                        stateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_2edd70))
                        stateView.setBackgroundResource(R.drawable.market_item_btn_empty_green)

                    }
                    else -> {
                        stateIconView.setImageResource(R.mipmap.market_item_clock)
                        stateView.text = "提醒我"
                        stateView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        stateView.setBackgroundResource(R.drawable.market_item_btn_empty_green_holy)
                    }
                }
                // seckillPrice is formatted by showNoZeroTwoFloorStr, prefixed with ¥ and turned
                // into a span. That one span goes to both priceView and priceHideView, so the two
                // always hold identical text.
                val priceString = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(activity.seckillPrice))
                priceView.text = priceString
                priceHideView.text = priceString
                // A missing seller image falls back to default_head_icon, while the large image is
                // given 0 as its placeholder argument.
                GlideUtil.into(mContext, activity.sellImgUrlOne, headImage, R.mipmap.default_head_icon)
                GlideUtil.into(mContext, activity.imageOne, bigImage, 0)
                activity.endTime
                System.currentTimeMillis()


            }

        }
    }
}
