/*
 * BaseQuickAdapter of plain string tabs that shows each label and passes a row click to an
 * optional listener.
 */
package com.talvirio.hj.integral.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R

/**
 * The shop centre's category tabs; a tap hands its position to the listener.
 */
class IntegralShopTabAdapter(layoutResId: Int, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    private var listener: OnViewClickListener? = null

    fun setOnViewClickListener(listener: OnViewClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_shop_tab, item)
        // adapterPosition is read at click time rather than bind time, so it reflects moves made
        // since binding. It can be -1 if the row has been removed.
        helper.itemView.setOnClickListener { listener?.clickCallBack(helper.adapterPosition) }
    }

    interface OnViewClickListener {
        fun clickCallBack(position: Int)
    }
}
