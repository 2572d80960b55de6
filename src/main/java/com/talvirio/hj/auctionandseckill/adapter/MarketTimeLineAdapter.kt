/*
 * Renders a list of time labels in which the one at currentSelectPos is highlighted. setType picks
 * the selector backgrounds and text colours (1 versus any other value). Tapping another label
 * stores its position, redraws every row, smooth-scrolls that position with TopSmoothScroller and
 * reports it through OnTimeClick.timeClick. Binding the selected row also calls timeClick with
 * "reset", so the listener hears the current selection again on each redraw.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.widgets.TopSmoothScroller

class MarketTimeLineAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_timeline) {

    var clickListener : OnTimeClick? = null

    /**
     * Holds an adapter position, not a data value. reSetSelectPos sets it back to 0 without
     * notifying, so the caller has to refresh the list for the highlight to move.
     */
    var currentSelectPos = 0
    //1：外卖 2：拼团
    var currentType = 1
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindTimelineItem(helper,item as String?)
    }


    fun reSetSelectPos(){
        currentSelectPos = 0
    }

    fun setType(type:Int){
        currentType = type
    }

    fun setOnTimeClickListener(listener: OnTimeClick){
        this.clickListener = listener
    }

    protected fun bindTimelineItem(helper: BaseViewHolder?, date: String?) {
        if (helper != null) {

            var timeIcon = helper.getView<ImageView>(R.id.item_market_timeline_icon)
            var timeText = helper.getView<TextView>(R.id.item_market_timeline_text)
            var timeView = helper.getView<View>(R.id.item_market_timeline)

            if (currentType == 1){
                timeView.setBackgroundResource(R.drawable.market_timeline_selector_takeout)
            }else{
                timeView.setBackgroundResource(R.drawable.market_timeline_selector_group)
            }

            timeText.text = date

            // Clamps a stale selection after the data shrinks. For example, with position 5
            // selected and 3 items left, the selection falls back to 0.
            if (currentSelectPos >= data.size) {
                currentSelectPos = 0
            }

            if (currentSelectPos == helper.adapterPosition) {
                timeIcon.visibility = View.VISIBLE
                timeText.isSelected = true
                timeView.isSelected = true
                // Runs on every bind of the selected row. A click therefore produces a plain
                // timeClick from the handler, followed by a "reset" call once notifyDataSetChanged
                // rebinds the rows.
                clickListener?.timeClick(currentSelectPos,date,"reset")
                timeText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            } else {
                timeIcon.visibility = View.GONE
                timeText.isSelected = false
                timeView.isSelected = false
                if (currentType == 1){
                    timeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_de002e))
                }else{
                    timeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_9226f0))
                }
            }

            helper.itemView.setOnClickListener {
                // Tapping the label that is already selected does nothing: no redraw, scroll or
                // callback.
                if (currentSelectPos == helper.adapterPosition) {
                    return@setOnClickListener
                }else{
                    currentSelectPos = helper.adapterPosition
                }
                notifyDataSetChanged()
                // The scroll and report happen only when a listener is set. The !! throws if the
                // RecyclerView has no layout manager.
                clickListener?.let {
                    var layoutManager = recyclerView.layoutManager
                    var smoothScroller = TopSmoothScroller(mContext)
                    smoothScroller.targetPosition = currentSelectPos

                    layoutManager!!.startSmoothScroll(smoothScroller)

                    it.timeClick(currentSelectPos,date)
                }

            }

        }
    }

    interface OnTimeClick{
        /**
         * isResetTime is "" for user taps and "reset" for calls made while binding, which lets the
         * listener tell the two apart.
         */
        fun timeClick(pos: Int,item: String?,isResetTime : String = "")
    }
}
