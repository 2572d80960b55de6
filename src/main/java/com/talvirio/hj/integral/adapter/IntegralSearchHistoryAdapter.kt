/*
 * BaseQuickAdapter that lists stored search-history entries. It shows each searchName and wires a
 * row click to an optional OnViewClickListener.
 */
package com.talvirio.hj.integral.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.greendao.entity.IntegralSearchShopsHistoryEntity

/**
 * Past searches; a tap hands the searched words to the listener.
 */
class IntegralSearchHistoryAdapter(data: List<IntegralSearchShopsHistoryEntity>?) : BaseQuickAdapter<IntegralSearchShopsHistoryEntity, BaseViewHolder>(R.layout.item_integral_search_history, data) {

    private var listener: OnViewClickListener? = null

    fun setOnViewClickListener(listener: OnViewClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: IntegralSearchShopsHistoryEntity) {
        helper.setText(R.id.tv_search_history, item.searchName)
        // The listener is read at click time, so it may be set after binding. A null searchName is
        // passed on as an empty string.
        helper.itemView.setOnClickListener { listener?.clickCallBack(item.searchName ?: "") }
    }

    interface OnViewClickListener {
        fun clickCallBack(title: String)
    }
}
