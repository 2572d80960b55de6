/*
 * Shows each seller as a row with its name and a nested horizontal list of that seller's goods,
 * drawn by CommodityRecyclerAdapter. It mirrors SearchMallDetailsAdapter but binds
 * ShoppingSellsResp items. The per-view layout manager and adapter are created on first bind and
 * then looked up again from maps keyed by the nested RecyclerView. Every nested list uses the same
 * recycled view pool.
 */
package com.talvirio.hj.ecommerce.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.EmptyUtils
import com.talvirio.hj.R
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellsResp

import java.util.ArrayList
import java.util.HashMap

class ShoppingCenterAdapter : BaseQuickAdapter<ShoppingSellsResp, BaseViewHolder>(R.layout.item_shopping_center, ArrayList()) {
    /**
     * Shared by all nested lists, so goods item views can be reused across seller rows.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Lets a recycled row view keep its layout manager instead of getting a new one on every bind.
     */
    private val layoutManagerMap: MutableMap<RecyclerView, LinearLayoutManager> = HashMap()
    private val adapterMap: MutableMap<RecyclerView, CommodityRecyclerAdapter> = HashMap()
    override fun convert(helper: BaseViewHolder?, item: ShoppingSellsResp?) {
        bindSell(helper, item)
    }
    protected fun bindSell(holder: BaseViewHolder?, item: ShoppingSellsResp?){
        holder!!.setText(R.id.sell_name, item!!.sellName)
        val commodityRecycler : RecyclerView? = holder.getView(R.id.commodity_recycler)
        initRecycler(commodityRecycler, item)
    }
    private fun initRecycler(commodityRecycler: RecyclerView?, item: ShoppingSellsResp?) {
        var layoutManager: LinearLayoutManager? = layoutManagerMap.get(commodityRecycler)
        if (EmptyUtils.isEmpty(layoutManager)) {
            // Returning false from canScrollHorizontally blocks user scrolling, so the row shows
            // only the goods that fit in its width.
            layoutManager = object : LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            if (commodityRecycler != null) {
                layoutManagerMap[commodityRecycler] = layoutManager
            }
        }
        commodityRecycler!!.layoutManager  = layoutManager
        var goods = item!!.goodsList

        // Null goods is swapped for an empty list, which the following check then sends to the
        // hidden branch.
        if(EmptyUtils.isEmpty(goods)){
            goods = ArrayList()
        }
        if (!EmptyUtils.isEmpty(goods)) {
            commodityRecycler.visibility = View.VISIBLE
            var adapter: CommodityRecyclerAdapter? = adapterMap[commodityRecycler]
            if (EmptyUtils.isEmpty(adapter)) {
                adapter = CommodityRecyclerAdapter()
                adapterMap[commodityRecycler] = adapter
            }
            // New data overwrites the goods left by whichever seller was last bound to this reused
            // view.
            adapter!!.setNewData(goods)
            commodityRecycler.adapter = adapter
        } else
            commodityRecycler.visibility = View.GONE
        commodityRecycler.isNestedScrollingEnabled = false
        // Attaches the shared pool to this nested list on every bind, together with disabling
        // nested scrolling.
        commodityRecycler.setRecycledViewPool(recycledViewPool)
    }
}
