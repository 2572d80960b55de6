/*
 * Shows a paged list of group-buy orders filtered by groupbuyStatus. Pages are requested through
 * the presenter and delivered to getOrderListCallBack. fetchData sets up the list and the refresh
 * control, then loads page 0. Pull-to-refresh reloads page 0, and load-more asks for the next
 * page. isRefresh decides whether a returned page replaces or extends the list, and on error
 * whether the page counter is rolled back.
 */
package com.talvirio.hj.assemble.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.MarketCusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.assemble.adapter.OrderAssemableAdapter
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp
import com.talvirio.hj.assemble.presenter.AssemableOrderPresenter
import com.talvirio.hj.assemble.view.AssemableOrderView
import kotlinx.android.synthetic.main.fragment_assemable_order_child.*

class AssemableOrderChildFragment : BaseLazyFragment<AssemableOrderView, AssemableOrderPresenter>(), OnLoadMoreListener, OnRefreshListener, AssemableOrderView {

    // Sent with every request and starts at 0. A new value set through setGroupbuyStatus takes
    // effect from the next request.
    private var groupbuyStatus: Int? =0
    private var isRefresh = true
    private var currentPageNo = 0

    val orderAssemableAdapter : OrderAssemableAdapter by lazy {
        OrderAssemableAdapter()
    }

    override fun createPresenter(): AssemableOrderPresenter? {
        return newPresenter()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_assemable_order_child
    }

    override fun initViews(view: View?, bundle: Bundle?) {

    }

    override fun fetchData() {
        initView()
        initData()
    }

    protected fun newPresenter(): AssemableOrderPresenter {
        return AssemableOrderPresenter()
    }

    // Only stores the status. Nothing reloads until initData, a refresh or a load-more runs.
    fun setGroupbuyStatus(status:Int){
        groupbuyStatus = status
    }

    // Public so callers can reload page 0 themselves, for example after changing the status.
    fun initData() {
        currentPageNo = 0
        isRefresh = true
        (presenter as AssemableOrderPresenter).getOrderListData(groupbuyStatus,currentPageNo)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // The page advances before the request, and showError undoes this on failure so a retry
        // fetches the same page.
        currentPageNo++
        isRefresh = false
        (presenter as AssemableOrderPresenter).getOrderListData(groupbuyStatus,currentPageNo)
    }

    private fun initView() {
        assemable_order_rc.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // Any exception from binding is swallowed so the rest of the setup still runs.
        try {
            orderAssemableAdapter.bindToRecyclerView(assemable_order_rc)
        }catch (e:java.lang.Exception){

        }

        orderAssemableAdapter.setEmptyView(R.layout.empty_assemable_orderlist)
        assemable_order_smart.setOnRefreshListener(this)
        assemable_order_smart.setOnLoadMoreListener(this)
        val header = MarketCusRefreshHeader(context)
        assemable_order_smart.setRefreshHeader(header)

    }

    // A refresh replaces the list with t, and a load-more appends t; an empty t on refresh leaves
    // only the empty view.
    override fun getOrderListCallBack(t: List<AssemableOrderListResp>) {
        if (isRefresh){
            orderAssemableAdapter.setNewData(t)
        }else{
            orderAssemableAdapter.addData(t)
        }

        assemable_order_smart.finishLoadMore()
        assemable_order_smart.finishRefresh()
    }

    override fun showError(errorMsg: String?) {
        super.showError(errorMsg)
        // Only a failed load-more rolls its page back, so the next load-more retries it.
        if (!isRefresh) {
            currentPageNo--
        }
        assemable_order_smart.finishLoadMore()
        assemable_order_smart.finishRefresh()
    }

}
