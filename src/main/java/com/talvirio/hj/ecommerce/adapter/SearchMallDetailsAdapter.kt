/*
 * Renders each mall in the search results as a row with the mall name and a nested horizontal list
 * of its goods. Each row's goods are drawn by a CommodityRecyclerAdapter. Item views get recycled,
 * so the layout manager and adapter for each nested RecyclerView are cached in maps keyed by that
 * view instance and reused when the view is bound again. All nested lists share one view pool.
 */
package com.talvirio.hj.ecommerce.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.EmptyUtils
import com.talvirio.hj.R
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp

import java.util.ArrayList
import java.util.HashMap

class SearchMallDetailsAdapter : BaseQuickAdapter<SearchMallsResp, BaseViewHolder>(R.layout.item_shopping_center, ArrayList()) {
    /**
     * One pool serves every nested list, so commodity item views scrolled out with one row can be
     * reused by another row.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Keys are RecyclerView instances, so the map grows with the number of inflated rows, not with
     * the number of malls.
     */
    private val layoutManagerMap: MutableMap<RecyclerView, LinearLayoutManager> = HashMap()
    private val adapterMap: MutableMap<RecyclerView, CommodityRecyclerAdapter> = HashMap()
    override fun convert(helper: BaseViewHolder?, item: SearchMallsResp?) {
        bindMall(helper, item)
    }
    protected fun bindMall(holder: BaseViewHolder?, item: SearchMallsResp?) {
        holder!!.setText(R.id.sell_name, item!!.sellName)
        val commodityRecycler: RecyclerView? = holder.getView(R.id.commodity_recycler)
        initRecycler(commodityRecycler, item)
    }
    private fun initRecycler(commodityRecycler: RecyclerView?, item: SearchMallsResp?) {
        var layoutManager: LinearLayoutManager? = layoutManagerMap[commodityRecycler]
        if (EmptyUtils.isEmpty(layoutManager)) {
            // Horizontal scrolling is turned off, so goods that do not fit across the row stay
            // off-screen and cannot be scrolled into view.
            layoutManager = object : LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            if (commodityRecycler != null) {
                layoutManagerMap[commodityRecycler] = layoutManager
            }
        }
        commodityRecycler!!.layoutManager = layoutManager
        var goods = item!!.goodsList
        // A null goods list becomes an empty list, so the next check treats null and empty the
        // same way and hides the row's list.
        if (EmptyUtils.isEmpty(goods)) {
            goods = ArrayList()
        }
        if (!EmptyUtils.isEmpty(goods)) {
            commodityRecycler.visibility = View.VISIBLE
            var adapter: CommodityRecyclerAdapter? = adapterMap[commodityRecycler]
            if (EmptyUtils.isEmpty(adapter)) {
                adapter = CommodityRecyclerAdapter()
                adapterMap[commodityRecycler] = adapter
            }
            // Replaces whatever goods the cached adapter held from an earlier mall bound to this
            // same view.
            adapter!!.setNewData(goods)
            commodityRecycler.adapter = adapter
        } else {
            commodityRecycler.visibility = View.GONE
        }
        // Keeps the inner list from taking part in nested scrolling with the outer list.
        commodityRecycler.isNestedScrollingEnabled = false
        commodityRecycler.setRecycledViewPool(recycledViewPool)
    }


}
