/*
 * Shows the errands home page: a picture banner above a two-column staggered list of sell items,
 * filled page by page from the presenter. fetchData wires the views once and then asks for the
 * first page. Pull-to-refresh asks again with true, and the adapter's load-more asks with false.
 * The presenter answers through obtainHomeData, which replaces or appends data by that flag and
 * then closes the refresh and load-more states. bannerList is shared between obtainHomeData and
 * the banner click handler.
 */
package com.talvirio.hj.errands.fragment

import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.errands.activity.ErrandsActivity
import com.talvirio.hj.errands.activity.ErrandsConifrmOrderActivity
import com.talvirio.hj.errands.activity.ErrandsSellerActivity
import com.talvirio.hj.errands.adapter.WaterFallAdapter
import com.talvirio.hj.errands.data.bean.BannerListBean
import com.talvirio.hj.errands.data.bean.SellListBean
import com.talvirio.hj.errands.data.resp.ErrandsHomePageResp
import com.talvirio.hj.errands.presenter.ErrandsHomePagePresenter
import com.talvirio.hj.errands.view.ErrandsHomePageView
import com.talvirio.hj.shop.widget.StaggeredDividerItemDecoration
import com.talvirio.hj.utils.JumpUtils
import com.talvirio.hj.welfare.widgets.WelfareHeaderView

import kotlinx.android.synthetic.main.fragment_errands_home_page.*

/**
 * @description 跑腿首页
 */
class ErrandsHomePageFragment : BaseLazyFragment<ErrandsHomePageView, ErrandsHomePagePresenter>(),OnRefreshListener,ErrandsHomePageView {

    // Replaced only by a refresh that brings a non-empty banner list; a refresh with no banners
    // hides the banner but keeps the previous list.
    private var bannerList:List<BannerListBean> = mutableListOf()
    private val waterFallAdapter :WaterFallAdapter by lazy { WaterFallAdapter() }

    override fun createPresenter(): ErrandsHomePagePresenter? {
        return newHomePagePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_errands_home_page
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
    }

    // initView runs before initData so the adapter and views are wired before the first response
    // reaches obtainHomeData.
    override fun fetchData() {
        initView()
        initData()
    }

    // Reloads with the same refresh flag as the first load, so the banner and list are replaced
    // rather than appended.
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        initData()
    }

    //自定义presenter
    protected fun newHomePagePresenter(): ErrandsHomePagePresenter {
        return ErrandsHomePagePresenter()
    }

    private fun initView(){
        top_back.setOnClickListener { (getContext() as ErrandsActivity).finish() }
        recycler_view.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        // With nested scrolling off, the list moves with the enclosing nsv_scroll rather than
        // scrolling on its own.
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.adapter = waterFallAdapter
        recycler_view.addItemDecoration(StaggeredDividerItemDecoration(context, 8f, 2))
        // false makes obtainHomeData append the returned items instead of replacing them.
        waterFallAdapter.setOnLoadMoreListener({presenter.getHomeData(false)},recycler_view)
        waterFallAdapter.setOnItemClickListener { adapter, _, position ->
            val sellListBean = adapter.data[position] as SellListBean
            ErrandsSellerActivity.gotoPage(context,sellListBean.sellId,sellListBean,0)
        }
        home_banner.setOnHeaderViewClickListener(object :WelfareHeaderView.HeaderViewClickListener{
            override fun HeaderViewClick(position: Int) {
                if(!EmptyUtils.isEmpty(bannerList)){
                    // The banner images are built from bannerList in the same order, so click
                    // position i maps to bannerList[i].
                    val turnToUrl = bannerList[position].turnToUrl
                    if(!StrUtils.isEmpty(turnToUrl)){
                        JumpUtils.jumpUrl(turnToUrl,context as ErrandsActivity,8)
                    }
                }
            }
        })
        tv_input_confirm.setOnClickListener {
            ErrandsConifrmOrderActivity.gotoPage(context,0)
        }
        tv_goto_confirm.setOnClickListener {
            ErrandsConifrmOrderActivity.gotoPage(context,1)
        }
        nsv_scroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val activity = context as ErrandsActivity
            // The activity is flagged as near the top while the scroll offset is under 10, and
            // chooseFirst runs on every scroll change.
            activity.isTopHeight = scrollY < 10
            activity.chooseFirst()
        }
        srl_refresh.setOnRefreshListener(this)
        srl_refresh.setRefreshHeader(CusRefreshHeader(context))
    }

    private fun initData(){
        presenter.getHomeData(true)
    }

    // Example: refresh true with 3 banners and 10 items shows both and replaces the list; false
    // with 4 items appends them to what is shown.
    override fun obtainHomeData(errandsHomePageResp: ErrandsHomePageResp,refrsh:Boolean) {
        if(refrsh){
            if(!EmptyUtils.isEmpty(errandsHomePageResp.bannerList)){
                home_banner.visibility = View.VISIBLE
                bannerList = errandsHomePageResp.bannerList
                val images = mutableListOf<String>()
                bannerList.forEach { bean ->
                    images.add(bean.pictureUrl)
                }
                home_banner.setImgUrlData(images).build()
            }else{
                home_banner.visibility = View.GONE
            }
            if(!EmptyUtils.isEmpty(errandsHomePageResp.sellList)){
                tv_recommend_title.visibility = View.VISIBLE
                waterFallAdapter.replaceData(errandsHomePageResp.sellList)
            }else{
                tv_recommend_title.visibility = View.GONE
                // An empty refresh clears the old items so stale results do not stay on screen.
                waterFallAdapter.replaceData(mutableListOf<SellListBean>())
            }
            srl_refresh.finishRefresh()
        }else{
            if(!EmptyUtils.isEmpty(errandsHomePageResp.sellList)){
                waterFallAdapter.addData(errandsHomePageResp.sellList)
            }
        }
        // Runs for both refresh and append, clearing the adapter's loading state before
        // end-of-data is decided.
        waterFallAdapter.loadMoreComplete()
        // fewer than a full page means there is nothing more to load
        if(EmptyUtils.isEmpty(errandsHomePageResp.sellList)||errandsHomePageResp.sellList.size<10){
            waterFallAdapter.loadMoreEnd()
        }
    }
}
