/*
 * Shows a banner above a paged list of group-buy entries. Pages are requested through the
 * presenter and come back in getHomeDataCallBack. fetchData wires the views and requests page 0.
 * Pull-to-refresh resets to page 0, while load-more advances currentPageNo and clears isRefresh.
 * The callback reads isRefresh to decide whether to replace the banner and list or append to the
 * list, and showError reads it to decide whether to step the page back. Both the callback and
 * showError end the refresh and load-more animations.
 */
package com.talvirio.hj.assemble.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.MarketCusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.assemble.activity.AssembleActivity
import com.talvirio.hj.assemble.adapter.HomeAssemableAdapter
import com.talvirio.hj.assemble.data.resp.AssemableHomeResp
import com.talvirio.hj.assemble.data.resp.Banner
import com.talvirio.hj.assemble.presenter.AssemableHomePresenter
import com.talvirio.hj.assemble.view.AssemableHomeView
import com.talvirio.hj.utils.JumpUtils
import kotlinx.android.synthetic.main.fragment_assemable_home_page.*

class AssemableHomePageFragment : BaseLazyFragment<AssemableHomeView, AssemableHomePresenter>(), OnLoadMoreListener, OnRefreshListener, AssemableHomeView {

    /**
     * 是否刷新，用于区分加载更多
     */
    private var isRefresh = true

    /**
     * 当前页码
     */
    private var currentPageNo = 0

    /**
     * banner列表
     */
    private var bannerList : List<Banner> = ArrayList<Banner>()

    // Built on first access and bound to recycler_view in initView.
    val homeAssemableAdapter : HomeAssemableAdapter by lazy { HomeAssemableAdapter() }

    override fun createPresenter(): AssemableHomePresenter? {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_assemable_home_page
    }

    override fun initViews(view: View?, bundle: Bundle?) {
    }

    override fun fetchData() {
        initView()
        initData()
    }

    protected fun newPresenter(): AssemableHomePresenter {
        return AssemableHomePresenter()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
       initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // The page advances before the request is sent, and showError steps it back if the request
        // fails, so the next load-more asks for the same page again.
        currentPageNo++
        isRefresh = false
        (presenter as AssemableHomePresenter).getHomeData(currentPageNo)
    }


    private fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // Any exception from binding is swallowed so the remaining setup still runs.
        try {
            homeAssemableAdapter.bindToRecyclerView(recycler_view)
        }catch (e:java.lang.Exception){

        }

        homeAssemableAdapter.setEmptyView(R.layout.empty_market_takeoutgroup_text)
        recycler_view.isNestedScrollingEnabled = false
        srl_refresh.setOnRefreshListener(this)
        srl_refresh.setOnLoadMoreListener(this)
        val header = MarketCusRefreshHeader(context)
        header.setTextColor()
        srl_refresh.setRefreshHeader(header)
        // position indexes bannerList, which getHomeDataCallBack fills in the same order as the
        // image URLs it gives the banner; a banner with an empty URL does nothing when clicked.
        home_banner.setOnHeaderViewClickListener { position ->
            if (!EmptyUtils.isEmpty(bannerList)) {
                var url = bannerList[position].turnToUrl
                if (!StrUtils.isEmpty(url))
                    JumpUtils.jumpUrl(url, context as AssembleActivity, 8)
            }
        }


    }

    // Shared by the first fetch and by pull-to-refresh: the next response is treated as page 0 and
    // replaces everything shown.
    private fun initData() {
        currentPageNo = 0
        isRefresh = true
        (presenter as AssemableHomePresenter).getHomeData(currentPageNo)
    }


    override fun getHomeDataCallBack(t: AssemableHomeResp) {


        if (isRefresh){
            if (!EmptyUtils.isEmpty(t.bannerList)){
                home_banner.visibility = View.VISIBLE
                // Kept so that click positions map back to a Banner; three banners, for example,
                // give three image URLs in the same order.
                bannerList = t.bannerList!!
                val bannerImg = ArrayList<String>()
                for (banner in bannerList){
                    bannerImg.add(banner.pictureUrl)
                }
                home_banner.setImgUrlData(bannerImg).build()
            }else{
                home_banner.visibility = View.GONE
                // Cleared so that banner clicks and the empty-page check below no longer see the
                // old banners.
                bannerList = ArrayList<Banner>()
            }

            if (EmptyUtils.isEmpty(t.groupbuyList)){
                tv_recommend_title.visibility = View.GONE
            }else{
                tv_recommend_title.visibility = View.VISIBLE
            }

            homeAssemableAdapter.setNewData(t.groupbuyList)
        }else{
            // Only a load-more response reaches here; an empty page shows assemable_empty_text,
            // and a non-empty one hides it.
            if (EmptyUtils.isEmpty(t.groupbuyList)){
                assemable_empty_text.visibility = View.VISIBLE
            }else{
                assemable_empty_text.visibility = View.GONE
            }

            t.groupbuyList?.let { homeAssemableAdapter.addData(it) }
        }

        // The adapter counts its empty view as an item while that view shows, so it is subtracted.
        // For example, with no data the count is 1 - 1 = 0, and with no banners the whole scroll
        // area is swapped for the empty layout.
        if ( homeAssemableAdapter.itemCount - homeAssemableAdapter.emptyViewCount== 0 && bannerList.isEmpty()){
            nsv_scroll.visibility = View.GONE
            empty_assemable_home.visibility = View.VISIBLE
        }else{
            nsv_scroll.visibility = View.VISIBLE
            empty_assemable_home.visibility = View.GONE
        }

        // Both calls are made because either a refresh or a load-more may be running.
        srl_refresh.finishLoadMore()
        srl_refresh.finishRefresh()
    }

    override fun showError(errorMsg: String?) {
        super.showError(errorMsg)
        // Only a failed load-more rolls back its increment, and the > 0 check keeps the page from
        // dropping below 0.
        if (!isRefresh && currentPageNo > 0) {
            currentPageNo--
        }
        srl_refresh.finishLoadMore()
        srl_refresh.finishRefresh()
    }
}
