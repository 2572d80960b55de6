/*
 * Lists ranking categories in a popup and tracks one chosen row by its position in pos. On bind,
 * the name is colored color_read_eb5b38 when the row's adapter position equals pos, and
 * color_primary otherwise. A tap stores the tapped position through setSelect, which rebinds the
 * whole list so both the old and the new row recolor. The tap then hands the category to
 * callbacks.
 */
package com.talvirio.hj.dining.adapter

import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.RankTermReq_CategoriesBean

/**
 *
 * 排行榜分类筛选
 */
class DiningPopupFoodTypeAdapter : BaseQuickAdapter<RankTermReq_CategoriesBean?, BaseViewHolder>(R.layout.dining_list_item_rank_food_type,mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: RankTermReq_CategoriesBean?) {
        bindCategory(holder,item)
    }

    /**
     * This is lateinit, so it must be assigned before any row is tapped; reading it earlier
     * throws.
     */
    lateinit var callbacks:PopItemClick
    /**
     * notifyDataSetChanged rebinds every row, which is how the previously chosen row loses its
     * highlight color.
     */
    fun setSelect(pos : Int) {
        this.pos = pos
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, so the first row shows as chosen before any tap.
     */
    var pos = 0

    /**
     * 绑定数据
     */
    protected fun bindCategory(holder: BaseViewHolder?, category: RankTermReq_CategoriesBean?) {
        if (holder == null) {
            return
        }
        if (pos == holder.adapterPosition) {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.color_read_eb5b38))
        }
        else{
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.color_primary))
        }
        holder.setText(R.id.tv_name,category?.categoryName)
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // The position is read when the click happens, not when the row was bound, so it
                // stays correct after rows shift.
                setSelect(holder.adapterPosition)
                callbacks.clickCallBack(category)
                val text = category?.categoryName
                Log.e("当前item", text.toString())
            }

        })
    }
    /**
     * 接口实现回调
     */
    interface PopItemClick{
        fun clickCallBack(item: RankTermReq_CategoriesBean?)
    }
}
