/*
 * Binds Activity items to the item_market_takeout_today layout, showing each one as a sale with a
 * reminder button. convert casts each item and hands it to bindActivityItem. That method first
 * resets the visibility of shared sections, then fills prices, names, quantity, sold progress and
 * images. The reminder button calls the ItemTipsCallBack set through setItemTipsCallBack or
 * setRemindmeClick, passing the activity id. A tap on the row opens AuctionDetailActivity. The
 * adapter never changes isRemind itself, so a button's label only changes after the host updates
 * the data and the list rebinds.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.ResUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.activity.AuctionDetailActivity
import com.talvirio.hj.auctionandseckill.data.resp.Activity
import com.talvirio.hj.auctionandseckill.widgets.TextCenterProgressBar
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.widgets.MyCountdownView

/**
 * desc ： 店铺列表页适配器
 */
class MarketGroupTommorrowShopAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_takeout_today) {

    var currentTime:Long = 0

    /**
     * Passing null throws NullPointerException from !! and leaves the stored time unchanged.
     */
    fun setCurrentTime(currentTime: Long?) {
        this.currentTime = currentTime!!
    }


    private var itemTimeEndCallBack:ItemTimeEndCallBack? = null
    private var itemTipsCallBack:ItemTipsCallBack? = null

    fun getItemTipsCallBack(): ItemTipsCallBack? {
        return itemTipsCallBack
    }

    fun setItemTipsCallBack(itemTipsCallBack: ItemTipsCallBack?) {
        this.itemTipsCallBack = itemTipsCallBack
    }

    fun getItemTimeEndCallBack(): ItemTimeEndCallBack? {
        return itemTimeEndCallBack
    }

    fun setItemTimeEndCallBack(itemTimeEndCallBack: ItemTimeEndCallBack?) {
        this.itemTimeEndCallBack = itemTimeEndCallBack
    }

    /**
     * Writes the same field as setItemTimeEndCallBack but rejects null, so whichever setter is
     * called last wins.
     */
    fun setTimeEndCallBack(itemTimeEndCallBack: ItemTimeEndCallBack) {
        this.itemTimeEndCallBack = itemTimeEndCallBack
    }

    /**
     * String labels for the per-row button state in bindActivityItem. Kotlin's == on them compares
     * their contents.
     */
    companion object{
        val STATE_TIPS:String = "STATE_TIPS"
        val STATE_NULL:String = "STATE_NULL"
        val STATE_GO:String = "STATE_NULL"
    }

    /**
     * Writes the same field as setItemTipsCallBack, and the last call of either decides which
     * callback the reminder button uses.
     */
    fun setRemindmeClick(itemTipsCallBack: ItemTipsCallBack) {
        this.itemTipsCallBack = itemTipsCallBack
    }

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // The cast throws for a non-Activity item; a null item reaches bindActivityItem, which
        // resets visibility and then returns.
        bindActivityItem(helper, item as Activity?)

    }


    protected fun bindActivityItem(holder: BaseViewHolder?, activity: Activity?) {
        if (holder == null) return

        val progressAll_All = holder.getView<View>(R.id.market_item_progressall)
        val priceBluePriceAll_All = holder.getView<View>(R.id.market_item_price_blue_all)
        val willFinish_All = holder.getView<View>(R.id.market_item_will_finish)
        val timeAll_All = holder.getView<View>(R.id.market_item_time_all)

        val titleBg = holder.getView<View>(R.id.market_item_titlebg)
        val stateAll = holder.getView<View>(R.id.market_item_stateall)

        val stateText = holder.getView<TextView>(R.id.market_item_state_text)
        val shopDescription = holder.getView<TextView>(R.id.market_item_shop_description)
        val limitedQuantity = holder.getView<TextView>(R.id.market_item_count_second)
        val sellName = holder.getView<TextView>(R.id.market_item_sellname)
        val activeName = holder.getView<TextView>(R.id.market_item_active_name)
        val redText = holder.getView<TextView>(R.id.market_item_red_text)
        val priceRedPrice = holder.getView<TextView>(R.id.market_item_price_red_price)
        val priceRedPrice_Hide = holder.getView<TextView>(R.id.market_item_price_red_price_hide)
        val priceBluePrice = holder.getView<TextView>(R.id.market_item_price_blue_price)
        val priceBluePrice_Hide = holder.getView<TextView>(R.id.market_item_price_blue_price_hide)
        val bluePriceText = holder.getView<TextView>(R.id.market_item_price_blue_text)

        val sellIcon = holder.getView<ImageView>(R.id.market_item_sellicon)
        val stateIcon = holder.getView<ImageView>(R.id.market_item_state_icon)
        val shopIcon = holder.getView<RoundedImageView>(R.id.market_item_shop_icon)

        val progressBar = holder.getView<TextCenterProgressBar>(R.id.market_item_progress)

        val timeDown = holder.getView<MyCountdownView>(R.id.market_item_time_hour_time_view)
        var state =  STATE_NULL

        // These resets run before the null check, so even a recycled row with a null activity
        // hides the progress, time and will-finish sections. Its text fields keep their old
        // values.
        progressAll_All.visibility = View.GONE
        timeAll_All.visibility = View.GONE
        priceBluePriceAll_All.visibility = View.VISIBLE
        limitedQuantity.visibility = View.VISIBLE
        willFinish_All.visibility = View.GONE

        if (activity == null) return
        // An empty or null currentPrice falls back to startingPrice under the label 最低价; otherwise
        // currentPrice is shown under 当前价. Either way the same text goes to the visible view and
        // its hide twin.
        if(TextUtils.isEmpty(activity.currentPrice)){
            val priceBlueText = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(activity.startingPrice.toDouble()))
            bluePriceText.text = "最低价"
            priceBluePrice.text = priceBlueText
            priceBluePrice_Hide.text = priceBlueText}
        else{
            val priceBlueText = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(activity.currentPrice.toDouble()))
            bluePriceText.text = "当前价"
            priceBluePrice.text = priceBlueText
            priceBluePrice_Hide.text = priceBlueText}

        // A null description is formatted as an empty string into str_comment_content.
        shopDescription.text = ResUtils.getString(mContext, R.string.str_comment_content, activity.description?:"")
        sellName.text = activity.sellName
        activeName.text = activity.activityName
        // For example, an activityQuantity of 50 gives 限量:50份.
        limitedQuantity.text = "限量:"+activity.activityQuantity+"份"
        redText.text = "原价: "+ activity.originalPrice+"元"

        val startTime = activity.beginTime
        val currentTime = this.currentTime
        // Gives the percentage of the quantity already sold. For example, 15 sold out of 60 gives
        // 1500/60 = 25.
        val progress = activity.seckillCount * 100/activity.activityQuantity

        sellName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff444655))
        // state is fixed at STATE_TIPS before the click listener captures it, so every tap takes
        // the reminder branch.
        state = STATE_TIPS
        stateText.visibility = View.VISIBLE
        // Both branches set the icon, text, colour and background, so a recycled row never keeps
        // the other style. setImageResource(0) clears the clock icon.
        if(activity.isRemind ==1){
            stateIcon.setImageResource(0)
            stateText.text = "取消提醒"
            stateText.setTextColor(ContextCompat.getColor(mContext, R.color.color_2edd70))
            stateText.setBackgroundResource(R.drawable.market_item_btn_empty_green)
        }else{
            stateIcon.setImageResource(R.mipmap.market_item_clock)
            stateText.text = "提醒我"
            stateText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            stateText.setBackgroundResource(R.drawable.market_item_btn_empty_green_holy)
        }
        titleBg.setBackgroundResource(R.mipmap.market_item_shop_top_bg_yellow)
        // Passes the activity id and 4 as the third argument.
        holder.itemView.setOnClickListener{
            AuctionDetailActivity.goToPage(mContext, activity.id,4)
        }
        // isRemind is read from the bound activity at tap time, not at bind time.
        stateAll.setOnClickListener{
            if(state ==  STATE_TIPS){
                // Only 1 cancels the reminder. Any other value registers one.
                if(activity.isRemind !=1){
                    itemTipsCallBack?.activityRemindMe(activity.id)
                }else{
                    itemTipsCallBack?.cancelRemindMe(activity.id)
                }
            }else if(state ==  STATE_GO){

            }
        }
        val priceRedText_Tip = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(activity.seckillPrice))
        priceRedPrice.text = priceRedText_Tip
        priceRedPrice_Hide.text = priceRedText_Tip
        // The safe call skips the update when the layout has no progress view.
        progressBar?.setProgress(progress)
        // The sell image falls back to default_head_icon, while the shop image is given 0 as its
        // fallback.
        GlideUtil.into(mContext, activity.sellImgUrlOne, sellIcon, R.mipmap.default_head_icon)
        GlideUtil.into(mContext, activity.imageOne, shopIcon, 0)

    }


}
