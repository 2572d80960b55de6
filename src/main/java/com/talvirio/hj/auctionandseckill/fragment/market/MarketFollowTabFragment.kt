/*
 * Shows a paged list of followed market activities, loaded through the presenter and rendered by
 * the adapter. fetchData binds the list, requests the first page, wires listeners and sets the
 * header and footer colours. Pull-to-refresh, remind and cancel-remind results, and a countdown
 * ending all call initData, which reloads from page 0. Load-more instead raises currentNo and
 * clears isRefresh. followDataCallBack reads both fields to decide whether to replace or append,
 * so they must be set before each request goes out.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.adapter.ItemTimeEndCallBack
import com.talvirio.hj.auctionandseckill.adapter.ItemTipsCallBack
import com.talvirio.hj.auctionandseckill.adapter.MarketFollowAdapter
import com.talvirio.hj.auctionandseckill.data.resp.MarketFollowResp
import com.talvirio.hj.auctionandseckill.presenter.MarketFollowTabPresenter
import com.talvirio.hj.auctionandseckill.view.IMarketFollowTabView
import com.talvirio.hj.utils.LottieAnimUtils
import kotlinx.android.synthetic.main.fragment_market_myfollow_tab.*

class MarketFollowTabFragment : BaseLazyFragment<IMarketFollowTabView, MarketFollowTabPresenter>(), IMarketFollowTabView {

    // Created on first access and shared by the list binding, the item callbacks and the response
    // handler.
    val marketFollowAdapter: MarketFollowAdapter by lazy { MarketFollowAdapter() }
    // True makes the next response replace the adapter data, false makes it append.
    var isRefresh = true
    // Zero-based page index, reset to 0 by initData and raised by one on each load-more.
    private var currentNo: Int = 0
    var currentType: Int = 0

    override fun createPresenter(): MarketFollowTabPresenter {
        return newPresenter()
    }

    override fun remindMeSuccess() {
        LottieAnimUtils.showToast("\u63d0\u9192\u6210\u529f")
        // Reloads from page 0 so the list reflects the changed remind state.
        initData()
    }

    override fun cancelRemindMeSuccess() {
        LottieAnimUtils.showToast("\u6d3b\u52a8\u63d0\u9192\u5df2\u53d6\u6d88")
        initData()
    }

    fun getCurrentNo(): Int {
        return currentNo
    }

    fun setCurrentNo(currentNo: Int) {
        this.currentNo = currentNo
    }

    // A null type leaves the current type unchanged
    fun setCurrentType(type: Int? = 0) {
        if (type != null) {
            this.currentType = type
        }
    }

    override fun initViews(view: View?, bundle: Bundle?) {
    }

    protected fun newPresenter() = MarketFollowTabPresenter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_myfollow_tab
    }

    // The adapter is bound before the first request, so a response always has a list to fill.
    override fun fetchData() {
        initRecyclerview()
        initData()
        initListener()
        initSmartTextColor()
    }

    private fun initSmartTextColor() {
        market_foot.setTextColor()
        market_head.setTextColor()
    }


    private fun initListener() {

        marketFollowAdapter.setRemindmeClick(object : ItemTipsCallBack {
            override fun activityRemindMe(id: Int) {
                presenter.activityRemindMe(id)
            }

            override fun cancelRemindMe(activityId: Int) {
                presenter.cancelRemindMe(activityId)
            }
        })

        marketFollowAdapter.setTimeEndCallBack(object : ItemTimeEndCallBack {
            override fun timeEndCallBack() {
                initData()
            }
        })
        market_follow_smart.setOnRefreshListener {
            initData()
        }
        market_follow_smart.setOnLoadMoreListener {
            // Cleared here so the response appends; for example, after page 0 the next pulls
            // request pages 1, then 2.
            isRefresh = false
            setCurrentNo(getCurrentNo() + 1)
            presenter.getFollowList(MarketFollowFragment.STATE_CURRENT, currentType, getCurrentNo())
        }
    }


    fun initData() {
        isRefresh = true
        // Resetting the page means later load-more calls continue from page 1 again.
        currentNo = 0
        presenter.getFollowList(MarketFollowFragment.STATE_CURRENT, currentType, currentNo)
    }

    private fun initRecyclerview() {
        market_follow_rc.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        // Attaches the adapter to the list; any exception thrown here is caught and the fragment
        // carries on.
        try {
            marketFollowAdapter.bindToRecyclerView(market_follow_rc)
        } catch (e: Exception) {
        }

    }


    override fun hideLoading() {
        super.hideLoading()
        // Both indicators are finished because this method cannot tell which one started the
        // request.
        market_follow_smart.finishRefresh()
        market_follow_smart.finishLoadMore()
    }

    override fun followDataCallBack(resp: MarketFollowResp) {

        // A null activity list leaves the adapter and the list visibility as they were.
        resp.activityList.let {
            if (it != null) {
                marketFollowAdapter.setCurrentTime(resp.currentTime)
                if (isRefresh) {
                    marketFollowAdapter.setNewData(it)
                } else {
                    marketFollowAdapter.addData(it)
                }
                // itemCount is the total after replacing or appending, so an empty load-more page
                // on a non-empty list keeps the list shown.
                if (marketFollowAdapter.itemCount > 0) {
                    market_foot.setTextColor()
                    market_head.setTextColor()
                    market_empty_view.visibility = View.GONE
                    market_follow_rc.visibility = View.VISIBLE
                } else {
                    market_foot.setTextColorText999()
                    market_head.setTextColorText999()
                    market_empty_view.visibility = View.VISIBLE
                    market_follow_rc.visibility = View.GONE
                }
            }
        }

        // The end text appears only when a load-more page comes back null or empty; a refresh
        // always hides it.
        if (!isRefresh) {
            if (resp.activityList == null || resp.activityList.isEmpty()) {
                market_empty_text.visibility = View.VISIBLE
            } else {
                market_empty_text.visibility = View.GONE
            }
        } else market_empty_text.visibility = View.GONE

        market_follow_smart.finishLoadMore()
        market_follow_smart.finishRefresh()


    }


}
