/*
 * Shows a paged, pull-to-refresh list of market activities the user has joined, together with a
 * bond figure, loaded through MarketJoinPresenter. initViews binds the list, wires the listeners
 * and then requests page 0. A pull-to-refresh, an item's countdown ending or a successful reminder
 * cancellation all reload from page 0, while load-more asks for the following page. Each response
 * arrives in joinListCallBack, which replaces or appends items depending on the isRefresh flag set
 * just before the request. Because currentPage and isRefresh are shared by every request path, a
 * response is read according to whichever request set the flag last.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.MarketCusRefreshHeader
import com.alvilia.library.widgets.PostLoadMoreFooter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.activity.MarketColdPriceActivity
import com.talvirio.hj.auctionandseckill.adapter.ItemTimeEndCallBack
import com.talvirio.hj.auctionandseckill.adapter.ItemTipsCallBack
import com.talvirio.hj.auctionandseckill.adapter.MarketJoinAdapter
import com.talvirio.hj.auctionandseckill.data.resp.MarketJoinResp
import com.talvirio.hj.auctionandseckill.presenter.MarketJoinPresenter
import com.talvirio.hj.auctionandseckill.view.IMarketJoinView

class MarketJoinFragment : BaseLazyFragment<IMarketJoinView, MarketJoinPresenter>(), IMarketJoinView {


    /**
     * Created on first access and kept for the life of the fragment instance, so every page is
     * added to the same adapter.
     */
    val marketJoinAdapter: MarketJoinAdapter by lazy {
        MarketJoinAdapter()
    }
    private var currentPage = 0
    private var isRefresh = true
    /**
     * Ensures the layout manager is set and the adapter bound only once per fragment instance.
     */
    private var isBind = false


    /**
     * Left empty; the first request is made from initViews instead.
     */
    override fun fetchData() {

    }

    /**
     * The adapter is bound before initData runs, so it is already attached to the list when the
     * first response arrives.
     */
    override fun initViews(view: View?, bundle: Bundle?) {

        initRecyclerView()
        initListener()
        initData()
        initSmartTextColor()

    }

    private fun initSmartTextColor() {
        view!!.findViewById<PostLoadMoreFooter>(R.id.market_foot).setTextColor()
        view!!.findViewById<MarketCusRefreshHeader>(R.id.market_head).setTextColor()
    }

    /**
     * Marking the request as a refresh makes joinListCallBack replace the list instead of
     * appending to it.
     */
    private fun initData() {
        currentPage = 0
        isRefresh = true
        presenter.getJoinList(currentPage)
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.market_join_rc).isNestedScrollingEnabled = false
        if (!isBind) {
            view!!.findViewById<RecyclerView>(R.id.market_join_rc).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            marketJoinAdapter.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.market_join_rc))
            isBind = true
        }

    }

    private fun initListener() {
        marketJoinAdapter.setRemindmeClick(object : ItemTipsCallBack {
            // Turning a reminder on does nothing here; only cancelling reaches the presenter.
            override fun activityRemindMe(activityId: Int) {
            }

            override fun cancelRemindMe(activityId: Int) {
                presenter.cancelRemindMe(activityId)
            }

        })

        marketJoinAdapter.setTimeEndCallBack(object : ItemTimeEndCallBack {
            // When any item's countdown ends, the whole list reloads from page 0.
            override fun timeEndCallBack() {
                initData()
            }

        })

        view!!.findViewById<LinearLayout>(R.id.market_join_goto_coldprice).setOnClickListener {
            MarketColdPriceActivity.gotoPage(context)
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.market_join_smart).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(p0: RefreshLayout) {
                initData()
            }
        })


        view!!.findViewById<SmartRefreshLayout>(R.id.market_join_smart).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(p0: RefreshLayout) {
                // The next page is requested, and the page is advanced once its response arrives.
                // Pages count from 0, and initData sets the page back to 0.
                isRefresh = false
                presenter.getJoinList(currentPage + 1)
            }

        })

    }

    /**
     * Stops both the refresh and load-more indicators whenever the base class hides its loading
     * state.
     */
    override fun hideLoading() {
        super.hideLoading()
        view!!.findViewById<SmartRefreshLayout>(R.id.market_join_smart).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.market_join_smart).finishLoadMore()
    }


    override fun joinListCallBack(resp: MarketJoinResp) {
        view!!.findViewById<TextView>(R.id.market_join_coldprice).text = resp.bond.toString()
        marketJoinAdapter.setCurrentTime(resp.currentTime)
        // The page advances only for load-more responses. For example, from page 0 a load-more
        // requests page 1, and this sets currentPage to 1, so the next load-more requests page 2.
        if (!isRefresh) {
            currentPage++
        }
        // A null list leaves the adapter unchanged, even on a refresh, so the earlier items stay
        // visible.
        resp.activityList?.let {
            if (isRefresh) {
                marketJoinAdapter.setNewData(it)

            } else {
                marketJoinAdapter.addData(it)
            }

        }

        // The empty-text label appears only when a load-more returns a null or empty list; a
        // refresh always hides it.
        if (!isRefresh) {
            if (resp.activityList != null && !resp.activityList!!.isEmpty()) {
                view!!.findViewById<TextView>(R.id.market_empty_text).visibility = View.GONE

            } else {
                view!!.findViewById<TextView>(R.id.market_empty_text).visibility = View.VISIBLE

            }
        } else {
            view!!.findViewById<TextView>(R.id.market_empty_text).visibility = View.GONE

        }


        view!!.findViewById<SmartRefreshLayout>(R.id.market_join_smart).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.market_join_smart).finishLoadMore()

        // This depends on the adapter's total item count, not on this response. An empty load-more
        // on top of 20 loaded items still shows the list.
        if (marketJoinAdapter.itemCount > 0) {

            view!!.findViewById<PostLoadMoreFooter>(R.id.market_foot).setTextColor()
            view!!.findViewById<MarketCusRefreshHeader>(R.id.market_head).setTextColor()

            view!!.findViewById<RelativeLayout>(R.id.empty_market_layout).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.market_join_rc).visibility = View.VISIBLE
        } else {

            // When there are no items, the header and footer switch to their other text colour,
            // and the empty layout replaces the list.
            view!!.findViewById<PostLoadMoreFooter>(R.id.market_foot).setTextColorText999()
            view!!.findViewById<MarketCusRefreshHeader>(R.id.market_head).setTextColorText999()

            view!!.findViewById<RelativeLayout>(R.id.empty_market_layout).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.market_join_rc).visibility = View.GONE
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_myjoin
    }

    /**
     * After a reminder is cancelled, the list is reloaded from page 0 so it reflects the change.
     */
    override fun cancelRemindMeSuccess() {
        initData()
    }

    override fun createPresenter(): MarketJoinPresenter? {
        return createJoinPresenter()
    }


    protected fun createJoinPresenter(): MarketJoinPresenter {
        return MarketJoinPresenter()

    }
}
