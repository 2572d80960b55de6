/*
 * Shows a screen with a banner, a horizontal strip of time slots and a paged vertical list of
 * activities, all loaded through MarketTakeOutPresenter. Loading starts in initViews, which asks
 * for banner and timeline. bannerTimelineCallBack picks the date and slot and requests page 0 of
 * the list, and takeOutShopListCallBack fills the list. The fields currentPos, dataStr, timeStr
 * and isRefresh are shared by every list request. isRefresh must be set before each getTakeOutList
 * call, because the list callback reads it to choose between replacing and appending rows.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.MarketCusRefreshHeader
import com.alvilia.library.widgets.PostLoadMoreFooter
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.adapter.ItemTimeEndCallBack
import com.talvirio.hj.auctionandseckill.adapter.ItemTipsCallBack
import com.talvirio.hj.auctionandseckill.adapter.MarketTakeOutTodayShopAdapter
import com.talvirio.hj.auctionandseckill.adapter.MarketTimeLineAdapter
import com.talvirio.hj.auctionandseckill.data.resp.Banner
import com.talvirio.hj.auctionandseckill.data.resp.MarketBannerResp
import com.talvirio.hj.auctionandseckill.data.resp.MarketShopListResp
import com.talvirio.hj.auctionandseckill.event.HintInfoEvent
import com.talvirio.hj.auctionandseckill.presenter.MarketTakeOutPresenter
import com.talvirio.hj.auctionandseckill.view.IMarketTakeOutView
import com.talvirio.hj.ecommerce.widgets.MarketShoppingHeaderView
import com.talvirio.hj.utils.JumpUtils
import com.talvirio.hj.utils.LottieAnimUtils
import com.talvirio.hj.utils.WebUtils

import kotlinx.android.synthetic.main.fragment_market_takeout_today.*

import org.greenrobot.eventbus.EventBus

/**
 * 外卖团
 */
class MarketTakeOutTodayFragment : BaseLazyFragment<IMarketTakeOutView, MarketTakeOutPresenter>(), IMarketTakeOutView {
    override fun createPresenter(): MarketTakeOutPresenter? {
        return newPresenter()
    }

    /**
     * Resets to page 0 in refresh mode and reloads the list for the current date and slot, so the
     * callback replaces the rows instead of appending to them.
     */
    override fun remindMeSuccess() {
        //提醒成功
        LottieAnimUtils.showToast("提醒成功")
        isRefresh = true
        currentPos = 0
        presenter.getTakeOutList(currentPos, dataStr, timeStr)
    }

    /**
     * Does the same reload as remindMeSuccess, after a reminder has been cancelled.
     */
    override fun cancelRemindMeSuccess() {
        //取消提醒成功
        LottieAnimUtils.showToast("活动提醒已取消")
        isRefresh = true
        currentPos = 0
        presenter.getTakeOutList(currentPos, dataStr, timeStr)
    }

    override fun getLayoutId(): Int = R.layout.fragment_market_takeout_today

    /**
     * Left empty because the first request is sent from initViews through initData.
     */
    override fun fetchData() {}

    protected fun newPresenter(): MarketTakeOutPresenter? {
        return MarketTakeOutPresenter()
    }

    /**
     * Both adapters are created on first access, which happens in initRecyclerView.
     */
    val marketTimeLineAdapter: MarketTimeLineAdapter by lazy { MarketTimeLineAdapter() }
    val marketTakeOutTodayShopAdapter: MarketTakeOutTodayShopAdapter by lazy { MarketTakeOutTodayShopAdapter() }
    /**
     * Zero-based page index of the activity list, reset to 0 on every refresh.
     */
    private var currentPos = 0
    /**
     * Date string taken from the last timeline response and sent with every list request.
     */
    private var dataStr: String = ""
    /**
     * Time slot currently selected in the timeline strip, and an empty string when there is no
     * timeline.
     */
    private var timeStr: String = ""
    /**
     * Read by takeOutShopListCallBack: true replaces the rows, false appends them.
     */
    private var isRefresh = true

    /**
     * The adapters are bound to their RecyclerViews before initData sends the first request, so
     * the callbacks always have a bound list to fill.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initRecyclerView()
        initData()
        initListener()
        initSmartTextColor()
    }

    private fun initSmartTextColor() {
        (market_foot as PostLoadMoreFooter).setTextColor()
        (market_head as MarketCusRefreshHeader).setTextColor()
    }

    private fun initListener() {
        marketTakeOutTodayShopAdapter.setRemindmeClick(object : ItemTipsCallBack {
            override fun activityRemindMe(activityId: Int) {
                presenter.activityRemindMe(activityId)
            }

            override fun cancelRemindMe(activityId: Int) {
                presenter.cancelRemindMe(activityId)
            }
        })
        // When an item's countdown ends, the list is reloaded from page 0 for the same date and
        // slot.
        marketTakeOutTodayShopAdapter.setTimeEndCallBack(object : ItemTimeEndCallBack {
            override fun timeEndCallBack() {
                currentPos = 0
                isRefresh = true
                presenter.getTakeOutList(currentPos, dataStr, timeStr)
            }
        })

        marketTimeLineAdapter.setOnTimeClickListener(object : MarketTimeLineAdapter.OnTimeClick {
            // item!! throws on a null slot. The slot is always recorded, but a reload only happens
            // when isReset is empty, so other calls only change which slot the next request uses.
            override fun timeClick(pos: Int, item: String?, isReset: String) {
                timeStr = item!!
                if (isReset == "") {
                    currentPos = 0
                    isRefresh = true
                    presenter.getTakeOutList(currentPos, dataStr, timeStr)
                }
            }
        })
        // pos indexes bannerList, which mirrors the banners from the last bannerTimelineCallBack.
        // URLs starting with "http" open in a web page, other URLs go to JumpUtils, and an empty
        // URL does nothing.
        shopping_banner.setOnHeaderViewClickListener(object : MarketShoppingHeaderView.HeaderViewClickListener {
            override fun HeaderViewClick(pos: Int) {
                if (bannerList.size > 0) {
                    val bannerData = bannerList[pos]
                    Log.e("执行了", bannerData.turnToUrl)
                    if (!TextUtils.isEmpty(bannerData.turnToUrl)) {
                        if (bannerData.turnToUrl.startsWith("http")) {
                            Log.e("执行了", "url" + bannerData.turnToUrl)
                            WebUtils.startWebByUrl(activity, bannerData.turnToUrl, "", false)
                        } else {
                            Log.e("执行了", "scheme" + bannerData.turnToUrl)
                            JumpUtils.jumpUrl(bannerData.turnToUrl, activity, 0)
                        }
                    }
                } else {
                    Log.e("执行了", "没有执行")
                }
            }
        })
        // A pull-to-refresh only reloads banner and timeline. The list itself is reloaded from
        // bannerTimelineCallBack once that response arrives.
        market_takeout_today_smart.setOnRefreshListener {
            isRefresh = true
            currentPos = 0
            presenter.getBannerAndTimeLine(2, 1)
        }
        market_takeout_today_smart.setOnLoadMoreListener {
            // currentPos is the zero-based page index. Each load-more asks for the next page with
            // the current date and slot, and the index advances once its response arrives.
            isRefresh = false
            presenter.getTakeOutList(currentPos + 1, dataStr, timeStr)
        }
    }

    private fun initData() {
        presenter.getBannerAndTimeLine(2, 1)
    }

    /**
     * Empty view is set after binding, so it shows whenever the shop adapter holds no rows.
     */
    private fun initRecyclerView() {
        market_takeout_today_time_rc.isNestedScrollingEnabled = false
        market_takeout_today_shop_rc.isNestedScrollingEnabled = false
        market_takeout_today_time_rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        marketTimeLineAdapter.setType(1)
        try{
            marketTimeLineAdapter.bindToRecyclerView(market_takeout_today_time_rc)
        }catch (e:Exception){
        }
        market_takeout_today_shop_rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        try{
            marketTakeOutTodayShopAdapter.bindToRecyclerView(market_takeout_today_shop_rc)
        }catch (e:Exception){
        }
        marketTakeOutTodayShopAdapter.setEmptyView(R.layout.empty_market_takeoutgroup_text)
    }

    /**
     * Also stops the pull and load-more indicators, whichever one was running.
     */
    override fun hideLoading() {
        super.hideLoading()
        market_takeout_today_smart.finishRefresh()
        market_takeout_today_smart.finishLoadMore()
    }

    override fun takeOutShopListCallBack(it: MarketShopListResp) {
        // A refresh replaces the rows and takes the server's current time for the countdowns.
        // Load-more advances the page and appends; a null page list adds nothing.
        if (isRefresh) {
            marketTakeOutTodayShopAdapter.currentTime = it.currentTime
            marketTakeOutTodayShopAdapter.setNewData(it.activityList)
        } else {
            currentPos++
            it.activityList?.let { list -> marketTakeOutTodayShopAdapter.addData(list) }
        }
        // The "no more" text shows only on load-more when rows are already present but the new
        // page is empty. For example, 10 rows loaded and an empty page 2 shows it. A refresh
        // always hides it.
        if (!isRefresh) {
            if (marketTakeOutTodayShopAdapter.getItemCount()
                    - marketTakeOutTodayShopAdapter.getEmptyViewCount() != 0) {
                if (it.activityList == null || it.activityList!!.isEmpty()) {
                    market_empty_text.visibility = View.VISIBLE
                } else {
                    market_empty_text.visibility = View.GONE
                }
            } else {
                market_empty_text.visibility = View.GONE
            }
        } else {
            market_empty_text.visibility = View.GONE
        }
        // The whole scroll area is swapped for empty_view only when the banner is hidden, the
        // timeline is empty and the list has no real rows, meaning the item count minus the
        // empty-view count is 0.
        if (shopping_banner.visibility == View.GONE
                && marketTimeLineAdapter.itemCount == 0
                && marketTakeOutTodayShopAdapter.getItemCount()
                - marketTakeOutTodayShopAdapter.getEmptyViewCount() == 0) {
            market_takeout_today_scroll.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
        } else {
            market_takeout_today_scroll.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }
        market_takeout_today_smart.finishRefresh()
        market_takeout_today_smart.finishLoadMore()
    }

    /**
     * Holds the banners behind the current images, so banner click positions map to their URLs.
     */
    private val bannerList: ArrayList<Banner> = ArrayList()
    fun getBannerList() = bannerList
    /**
     * A null banner list leaves the banner state untouched. A non-empty list shows the carousel,
     * with dots only for more than one image. An empty list hides it, and shows
     * shopping_banner_view only when hitInfos is non-empty.
     */
    override fun bannerTimelineCallBack(resp: MarketBannerResp) {
        resp.banners?.apply {
            val imgUrlList = ArrayList<String>()
            bannerList.clear()
            bannerList.addAll(this)
            if (this.isNotEmpty()) {
                shopping_banner_view.visibility = View.GONE
                shopping_banner.visibility = View.VISIBLE
                this.forEach {
                    imgUrlList.add(it.pictureUrl)
                }
                shopping_banner
                        .setImgUrlData(imgUrlList)
                        .showDot(imgUrlList.size > 1)
                        .build()
            } else {
                shopping_banner.visibility = View.GONE
                shopping_banner_view.visibility = if (resp.hitInfos
                                .isNullOrEmpty()) View.GONE
                else View.VISIBLE
            }
        }
        market_takeout_title.text = resp.title.toString()
        // With no timeline, the slot is cleared, the selection reset and both lists emptied, and
        // no list request is sent.
        if (resp.activedTimeline.isNullOrEmpty()) {
            market_takeout_today_smart.finishRefresh()
            market_takeout_today_smart.finishLoadMore()
            market_takeout_today_time_rc.visibility = View.GONE
            market_takeout_titleall.visibility = View.GONE
            timeStr = ""
            marketTimeLineAdapter.reSetSelectPos()
            marketTimeLineAdapter.setNewData(ArrayList<Any>())
            marketTakeOutTodayShopAdapter.setNewData(ArrayList())// 设置无数据
        } else {
            market_takeout_today_time_rc.visibility = View.VISIBLE
            market_takeout_titleall.visibility = View.VISIBLE
            if (resp.activedTimeline.isNotEmpty()) {
                // Sets up a fresh first-page load for the new date.
                isRefresh = true
                currentPos = 0
                dataStr = resp.dateStr
                // Read before setNewData below, so it compares against the previous timeline.
                val oldFirstSlot = marketTimeLineAdapter.getItem(0)
                // Keeps the user's slot only if the timeline looks unchanged, with the same size
                // and same first entry. For example, old [10:00, 14:00] with 14:00 selected and
                // new [10:00, 14:00] keeps 14:00. New [14:00, 18:00] resets to 14:00 as the first
                // slot.
                if (timeStr == "" || marketTimeLineAdapter.itemCount != resp.activedTimeline.size || oldFirstSlot == null || oldFirstSlot != resp.activedTimeline[0]) {
                    timeStr = resp.activedTimeline[0]
                    marketTimeLineAdapter.reSetSelectPos()
                }
                // Uses resp.dateStr directly, which was just stored in dataStr for later requests.
                presenter.getTakeOutList(currentPos, resp.dateStr, timeStr)
            }
            // Replaced only after the comparison above, because that check needs the old items.
            marketTimeLineAdapter.setNewData(resp.activedTimeline)
        }

        // Rows counted here are still those from before the new list arrives.
        // takeOutShopListCallBack repeats this check once the list is loaded.
        if (shopping_banner.visibility == View.GONE
                && marketTimeLineAdapter.itemCount == 0
                && marketTakeOutTodayShopAdapter.getItemCount()
                - marketTakeOutTodayShopAdapter.getEmptyViewCount() == 0) {
            market_takeout_today_scroll.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
        } else {
            market_takeout_today_scroll.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }

        // The event is posted on every response, with an empty list instead of null when there are
        // no hints.
        if(resp.hitInfos.isNullOrEmpty()){
            EventBus.getDefault().post(HintInfoEvent(ArrayList()))
        }else{
            EventBus.getDefault().post(HintInfoEvent(resp.hitInfos))
        }
    }

}
