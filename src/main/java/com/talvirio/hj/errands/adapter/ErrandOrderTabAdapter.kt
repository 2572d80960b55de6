/*
 * Shows a row of text tabs where only the tab at currentPos is drawn selected and larger. A click
 * moves currentPos to that tab, redraws every row so the old tab loses its selection, then reports
 * the new position to the registered listener.
 */
package com.talvirio.hj.errands.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R

class ErrandOrderTabAdapter(layoutResId: Int, data: ArrayList<String>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data as List<Any>?) {


    internal var callback: OnViewClickListener? = null

    /**
     * Starts at 0, so the first tab is selected before any click.
     */
    var currentPos = 0

    override fun convert(helper: BaseViewHolder, item: Any) {

        bindTab(helper, item as String?)

    }

    protected fun bindTab(holder: BaseViewHolder?, title: String?) {

        val tv = holder?.getView<TextView>(R.id.item_errand_order_text)

        // Selection is recomputed on every bind, so a recycled view never keeps a stale selected
        // state.
        tv?.isSelected = holder != null && holder.adapterPosition == currentPos
        tv?.text = StrUtils.filterEmpty(title)

        if (tv != null && tv.isSelected) {
            tv.textSize = 15.0f
        } else {
            tv?.textSize = 13f
        }


        if (holder?.itemView != null) {

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // The position is read when the click happens, not captured at bind time, so
                    // it matches the row's current place in the list.
                    currentPos = holder.adapterPosition

                    this@ErrandOrderTabAdapter.notifyDataSetChanged()
                    if (callback != null) {
                        callback?.clickCallBack(currentPos)
                    }

                }
            })

        }

    }

    fun setOnViewClickListener(callback: OnViewClickListener) {
        this.callback = callback
    }

    interface OnViewClickListener {
        fun clickCallBack(pos: Int)
    }

}
