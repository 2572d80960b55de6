/*
 * Binds group-buy entries into rows of a home list. Each item is cast to Groupbuy, which fills the
 * images, names, counts and prices, and then the action button is styled by status. For an
 * in-progress item (status 0), a countdown runs only when the activity has started and ends within
 * 24 hours. When under one second remains, the row switches to the ended look. Each of the four
 * status branches finishes in initTime, which sets the visibility of the timer and tip views, so a
 * recycled row never keeps a previous item's state.
 */
package com.talvirio.hj.assemble.adapter

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.assemble.activity.AssembleDetailActivity
import com.talvirio.hj.assemble.data.resp.Groupbuy
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.widgets.MyCountdownView

class HomeAssemableAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_assemable_homedata) {

    /**
     * Every item placed in this adapter must be a Groupbuy, otherwise this cast throws when the
     * row is bound.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        bindHomeItem(holder, item as Groupbuy)
    }

    /**
     * Milliseconds in 24 hours (86,400,000); initTime shows the countdown only when the time left
     * until endTime is at most this.
     */
    val dayTime: Long = 1000L * 60 * 60 * 24 //24小时
    protected fun bindHomeItem(holder: BaseViewHolder?, item: Groupbuy) {
        holder?.let {
            val sellIcon = it.getView<RoundedImageView>(R.id.item_assemable_home_sellicon)
            val shopIcon = it.getView<RoundedImageView>(R.id.item_assemable_home_shopicon)
            val sellName = it.getView<TextView>(R.id.item_assemable_home_sellname)
            val sellDesc = it.getView<TextView>(R.id.item_assemable_home_selldesc)
            val timeText = it.getView<TextView>(R.id.item_assemable_home_time)
            val shopName = it.getView<TextView>(R.id.item_assemable_home_shopname)
            val shopCount = it.getView<TextView>(R.id.item_assemable_home_shopcount)
            val historyCount = it.getView<TextView>(R.id.item_assemable_home_historycount)
            val nowPrice = it.getView<TextView>(R.id.item_assemable_home_nowprice)
            val historyPrice = it.getView<TextView>(R.id.item_assemable_home_historyprice)
            val goButton = it.getView<TextView>(R.id.item_assemable_home_go)

            val timeAll = it.getView<View>(R.id.item_assemable_home_time_all)
            val endTips = it.getView<View>(R.id.item_assemable_home_endtips)
            val countDowView = it.getView<MyCountdownView>(R.id.countdown_view)

            GlideUtil.into(mContext, item.sellHead, sellIcon, R.mipmap.default_head_icon)

            GlideUtil.into(mContext, item.goodsPicUrl, shopIcon, R.drawable.icon_good_price_dishes)

            sellName!!.text = item.sellName
            sellDesc.text = ResUtils.getString(mContext, R.string.str_comment_content, item.description)

            shopName!!.text = item.activityName
            shopCount.text = "${item.groupCount}人团"

            // Rows are reused, so the else branch must set VISIBLE again after an earlier item
            // with a zero count hid the label.
            if (item.buyingCount == 0) {
                historyCount.visibility = View.GONE
            } else {
                historyCount.visibility = View.VISIBLE
                historyCount.text = "${item.buyingCount}人已拼"
            }

            nowPrice.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(item.groupbuyPrice))
            historyPrice.text = "原价:¥" + BigDecimalUtils.showNoZeroTwoFloorStr(item.marketPrice)

            // Both paint calls OR in the strike-through flag, and ORing an already set flag
            // changes nothing, so rebinding a recycled row is harmless.
            historyPrice.getPaint().setAntiAlias(true);//抗锯齿
            historyPrice.getPaint().setFlags(historyPrice.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            historyPrice.setPaintFlags(historyPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

            // The button opens the detail page only while the item is in progress; the row click
            // below opens it for any status.
            goButton.setOnClickListener(View.OnClickListener {
                if (item.status == 0) {
                    AssembleDetailActivity.goToPage(mContext, item.groupbuyId)
                }
            })
            it.itemView.setOnClickListener(View.OnClickListener {
                AssembleDetailActivity.goToPage(mContext, item.groupbuyId)
            })
            // A status outside 0 to 3 matches no branch, so the button text and the timer views
            // keep whatever a recycled row last showed.
            when (item.status) {
                0 -> {//0：进行中；1：已抢空；2：已结束；3：已下架
                    goButton!!.text = "去参团"
                    goButton!!.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    goButton!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_assemable_point, 0);
                    goButton!!.setBackgroundResource(R.drawable.shape_red_assemable_item_home_bg)
                    // initTime runs after the button is styled because its countdown listener may
                    // later overwrite this styling with the ended look.
                    initTime(item, countDowView, timeAll, timeText, endTips, goButton!!)
                }

                1 -> {
                    goButton!!.text = "已抢空"
                    goButton!!.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                    goButton!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    goButton!!.setBackgroundResource(R.drawable.shape_white_assemable_item_home_bg)
                    initTime(item, countDowView, timeAll, timeText, endTips, goButton!!)

                }

                2 -> {
                    goButton!!.text = "已结束"
                    goButton!!.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                    goButton!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    goButton!!.setBackgroundResource(R.drawable.shape_white_assemable_item_home_bg)
                    initTime(item, countDowView, timeAll, timeText, endTips, goButton!!)

                }
                3 -> {
                    goButton!!.text = "已下架"
                    goButton!!.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                    goButton!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    goButton!!.setBackgroundResource(R.drawable.shape_white_assemable_item_home_bg)
                    initTime(item, countDowView, timeAll, timeText, endTips, goButton!!)
                }
            }
        }
    }

    /**
     * For status 0, the item's start and end times decide whether the timer shows. For example, a
     * start one hour ago and an end in two hours gives untilEnd = 7,200,000, which is positive and
     * below dayTime, so the countdown starts. An end 30 hours away, or a start still in the
     * future, hides the timer instead. For the other statuses, the timer is stopped and all three
     * optional views are hidden.
     */
    private fun initTime(item: Groupbuy, countDowView: MyCountdownView?, timeAll: View?, timeText: TextView?, endTips: View?, goButton: TextView) {
        if (item.status == 0) {
            val sinceStart = System.currentTimeMillis() - item.startTime
            val untilEnd = item.endTime - System.currentTimeMillis()
            if (sinceStart > 0 && untilEnd <= dayTime && untilEnd > 0) {
                timeAll?.visibility = View.VISIBLE
                timeText?.visibility = View.VISIBLE
                countDowView?.start(untilEnd)
                timeText?.text = "剩余时间: " + DateUtils.getHourMinuteSecond(untilEnd)

                // Every 1000 ms the remaining time is refreshed from the value the view reports,
                // not from untilEnd.
                countDowView?.setOnCountdownIntervalListener(1000, object : MyCountdownView.OnCountdownIntervalListener {
                    override fun onInterval(cv: MyCountdownView, remainTime: Long) {
                        timeText?.text = "剩余时间: " + DateUtils.getHourMinuteSecond(remainTime)
                        // Under one second left counts as finished: the text is pinned to zero,
                        // the button takes the same look as status 2, and the timer block is
                        // hidden and stopped. item.status itself is not changed, so a later rebind
                        // decides again from the times.
                        if (remainTime < 1000) {
                            timeText?.text = "剩余时间: " + DateUtils.getHourMinuteSecond(0)

                            goButton!!.text = "已结束"
                            goButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                            goButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                            goButton.setBackgroundResource(R.drawable.shape_white_assemable_item_home_bg)
                            timeAll?.visibility = View.GONE
                            cv.allShowZero()
                            cv.stop()
                        }
                    }
                })
            } else {
                // Stopping here matters because a reused row may still have a countdown running
                // from a previous item.
                countDowView?.stop()
                timeAll?.visibility = View.GONE
                timeText?.visibility = View.GONE
            }

            // The end tip shows once the remaining count falls to soldoutSize or below. For
            // example, remainigCount 3 with soldoutSize 5 shows it, while 6 with 5 hides it.
            if (item.remainigCount <= item.soldoutSize && item.status != 2) {
                endTips?.visibility = View.VISIBLE
            } else {
                endTips?.visibility = View.GONE
            }
        } else {
            countDowView?.stop()
            timeText?.visibility = View.GONE
            timeAll?.visibility = View.GONE
            endTips?.visibility = View.GONE
        }

    }
}
