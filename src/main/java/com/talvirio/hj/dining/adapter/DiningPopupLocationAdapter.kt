/*
 * Lists ranking regions in a popup and highlights the row whose adapter position equals pos with
 * color_read_eb5b38; the other rows use color_primary. Tapping a row records its position with
 * setSelect, which refreshes every row. The tap then passes the region to callbacks, a lateinit
 * listener that has to be set before the first tap.
 */
package com.talvirio.hj.dining.adapter

import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.RankTermReq_RegionsBean

/**
 *
 * 排行榜区域筛选
 */
class DiningPopupLocationAdapter : BaseQuickAdapter<RankTermReq_RegionsBean?, BaseViewHolder>(R.layout.dining_list_item_rank_location,mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: RankTermReq_RegionsBean?) {
        bindRegion(holder,item)
    }

    /**
     * Accessing this before it is assigned throws, so the host must set it right after creating
     * the adapter.
     */
    lateinit var callbacks:PopItemClick
    fun setSelect(pos : Int) {
        this.pos = pos
        notifyDataSetChanged()
    }

    /**
     * The default of 0 highlights the first region until the user picks one.
     */
    var pos = 0

    /**
     * 绑定数据
     */
    protected fun bindRegion(holder: BaseViewHolder?, region: RankTermReq_RegionsBean?) {
        if (holder == null) {
            return
        }
        // Both color branches run on every bind, so a recycled row that was highlighted is reset
        // to the normal color.
        if (pos == holder.adapterPosition) {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.color_read_eb5b38))
        }
        else{
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.color_primary))
        }
        holder.setText(R.id.tv_name,region?.regionName)
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // adapterPosition is taken at click time, so it reflects the row's current place
                // in the list.
                setSelect(holder.adapterPosition)
                callbacks.clickCallBack(region)
                val text = region?.regionName
                Log.e("当前item", text.toString())
            }

        })
    }
    /**
     * 接口实现回调
     */
    interface PopItemClick{
        fun clickCallBack(item: RankTermReq_RegionsBean?)
    }
}
