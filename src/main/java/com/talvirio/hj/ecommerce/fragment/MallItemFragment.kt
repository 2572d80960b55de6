/*
 * Shows a paged, pull-to-refresh list of items for the category label passed in the arguments
 * under "mallName", and opens the shop page when an item is tapped. fetchData builds the list,
 * wires the listeners and loads the first page. MallItemPresenter fetches each page and calls back
 * into onMallSells, which replaces or appends the rows and then advances the shared page counter.
 * Both the refresh handler and the load-more handler read that counter, so it must only move
 * forward after a page has arrived.
 */
package com.talvirio.hj.ecommerce.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.widgets.CusRefreshHeader
import com.talvirio.hj.R
import com.talvirio.hj.ecommerce.activity.EshopActivity
import com.talvirio.hj.ecommerce.adapter.ShoppingCenterAdapter
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellsResp
import com.talvirio.hj.ecommerce.presenter.MallItemPresenter
import com.talvirio.hj.ecommerce.view.IMallItemView
import kotlinx.android.synthetic.main.fragment_mall_item.*

class MallItemFragment : BaseLazyFragment<IMallItemView, MallItemPresenter>(), IMallItemView {
    /**
     * 分页
     */
    private var page: Int = 0
    /**
     * 根据类目查询商品的名字查询
     */
    private var mallName: String = ""
    private val mShoppingAdapter: ShoppingCenterAdapter by lazy { ShoppingCenterAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mall_item
    }

    override fun createPresenter(): MallItemPresenter {
        return MallItemPresenter()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {

    }

    // The order matters: the adapter must be bound to recycler_mall before the empty view and
    // load-more are configured, and the listeners must exist before the first load.
    override fun fetchData() {
        initRecycler()
        initListener()
        initData()
    }

    private fun initListener() {
        refresh_mall.setRefreshHeader(CusRefreshHeader(context))
        refresh_mall.setOnRefreshListener { initData() }
        // Requests the current value of page, which onMallSells has already moved one past the
        // last page shown.
        mShoppingAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            (presenter as MallItemPresenter).getMallSells(mallName, page)
        }, recycler_mall)

        mShoppingAdapter.setOnItemClickListener { adapter, view, position ->
            val shopItem = adapter.getItem(position) as ShoppingSellsResp
            // The item id is narrowed with toInt before it is passed to the shop page.
            EshopActivity.goToPage(activity, shopItem.id.toInt())
        }
    }

    private fun initRecycler() {
        recycler_mall.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler_mall.adapter = mShoppingAdapter
        mShoppingAdapter.bindToRecyclerView(recycler_mall)
        mShoppingAdapter.setEmptyView(R.layout.item_view_ticket_empty) //设置数据为空的占位图
        mShoppingAdapter.setEnableLoadMore(true) //开启分页
    }

    private fun initData() {
        // Resetting to 0 makes the presenter report the result as a refresh, so it replaces the
        // list instead of appending to it.
        page = 0
        mallName = arguments!!.getString("mallName")
        (presenter as MallItemPresenter).getMallSells(mallName, page)

    }

    override fun onMallSells(result: ArrayList<ShoppingSellsResp>, refresh: Boolean) {
        if (refresh) {
            mShoppingAdapter.replaceData(result)
        } else {
            mShoppingAdapter.addData(result)
        }
        if (refresh_mall.isRefreshing) {
            refresh_mall.finishRefresh()
        }
        //数据加载完毕
        mShoppingAdapter.loadMoreComplete()
        // The presenter asks for 10 items per page, so a short page is the last one: 7 results end
        // load-more, while 10 results leave it enabled.
        if (EmptyUtils.isEmpty(result) || result.size < 10) { //如果数据为空 加载完毕
            mShoppingAdapter.loadMoreEnd()
        }
        // After the first response page is 1, so the next load-more asks for page 1.
        page++
    }

}
