/*
 * Shows an in-progress group-buy page: a banner header, a horizontal strip of time slots and a
 * paged vertical shop list, all inside a pull-to-refresh layout. Loading runs in two stages.
 * getBannerAndTimeLine is answered in bannerTimelineCallBack, which picks a time slot and calls
 * getGroupList, whose answer arrives in groupShopListCallBack. The fields currentPos, dataStr,
 * timeStr and isRefresh carry the page index, date, chosen slot and replace-or-append mode between
 * those calls. Pull-to-refresh, reminder set and reminder cancel each reset isRefresh and
 * currentPos, then restart from the first stage.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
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
import com.talvirio.hj.auctionandseckill.adapter.ItemTimeEndCallBack
import com.talvirio.hj.auctionandseckill.adapter.ItemTipsCallBack
import com.talvirio.hj.auctionandseckill.adapter.MarketGroupTodayShopAdapter
import com.talvirio.hj.auctionandseckill.adapter.MarketTimeLineAdapter
import com.talvirio.hj.auctionandseckill.data.resp.Banner
import com.talvirio.hj.auctionandseckill.data.resp.MarketBannerResp
import com.talvirio.hj.auctionandseckill.data.resp.MarketShopListResp
import com.talvirio.hj.auctionandseckill.event.HintGroupInfoEvent
import com.talvirio.hj.auctionandseckill.presenter.MarketGroupPresenter
import com.talvirio.hj.auctionandseckill.view.IMarketGroupView
import com.talvirio.hj.ecommerce.widgets.MarketShoppingHeaderView
import com.talvirio.hj.utils.JumpUtils
import com.talvirio.hj.utils.LottieAnimUtils
import com.talvirio.hj.utils.WebUtils
import org.greenrobot.eventbus.EventBus

/**
 * 外卖 接口型团购 正在进行
 */
class MarketGroupTodayFragment : BaseLazyFragment<IMarketGroupView, MarketGroupPresenter>(), IMarketGroupView {
    /**
     * Zero-based index of the last shop-list page shown. Only groupShopListCallBack advances it,
     * and only for an appended page; every reload path sets it back to 0.
     */
    private var currentPos = 0
    /**
     * Date string from the last timeline response. Every later getGroupList call sends it,
     * including load-more and countdown reloads.
     */
    private var dataStr = ""
    /**
     * Currently selected time slot. The empty string means none is chosen, so the next non-empty
     * timeline response selects its first slot.
     */
    private var timeStr = ""
    /**
     * Set before each list request and read when the answer arrives: true makes the response
     * replace the shop list, false appends it.
     */
    private var isRefresh = true

    val marketTimeLineAdapter by lazy { MarketTimeLineAdapter() }

    val marketGroupTodayShopAdapter by lazy { MarketGroupTodayShopAdapter() }

    /**
     * Banners from the last response. The header's click position indexes this list, so its order
     * must match the picture list built from the same banners in bannerTimelineCallBack.
     */
    val bannerList = ArrayList<Banner>()

    override fun createPresenter(): MarketGroupPresenter? {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_group_today
    }

    override fun fetchData() {

    }

    /**
     * After a reminder is set, the page reloads from the banner stage with the page index reset,
     * and that stage then re-requests the shop list.
     */
    override fun remindMeSuccess() {
        LottieAnimUtils.showToast("提醒成功")
        isRefresh = true
        currentPos = 0
        (presenter as MarketGroupPresenter).getBannerAndTimeLine(1, 1)
    }


    /**
     * Same reload as remindMeSuccess, after a reminder is cancelled.
     */
    override fun cancelRemindMeSuccess() {
        LottieAnimUtils.showToast("活动提醒已取消")
        isRefresh = true
        currentPos = 0
        (presenter as MarketGroupPresenter).getBannerAndTimeLine(1, 1)
    }

    protected fun newPresenter(): MarketGroupPresenter? {
        return MarketGroupPresenter()
    }

    /**
     * Adapters are bound to their RecyclerViews before initData sends the first request.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initRecyclerView()
        initData()
        initListener()
        //设置定制下拉头部
        initSmartTextColor()

    }

    private fun initSmartTextColor() {
        (view!!.findViewById<PostLoadMoreFooter>(R.id.market_foot)).setTextColor()
        view!!.findViewById<MarketCusRefreshHeader>(R.id.market_head).setTextColor()

    }

    private fun initListener() {
        // Reminder and cancel taps on a shop item go to the presenter with that item's activity
        // code.
        marketGroupTodayShopAdapter.setRemindmeClick(object : ItemTipsCallBack {
            override fun activityRemindMe(activityCode: Int) {
                (presenter as MarketGroupPresenter).activityRemindMe(activityCode)
            }

            override fun cancelRemindMe(activityCode: Int) {
                (presenter as MarketGroupPresenter).cancelRemindMe(activityCode)
            }
        })

        // When an item's countdown ends, only the shop list reloads from page 0 for the current
        // date and slot; banners and timeline are not re-requested.
        marketGroupTodayShopAdapter.setTimeEndCallBack(object : ItemTimeEndCallBack {
            override fun timeEndCallBack() {
                currentPos = 0
                isRefresh = true
                (presenter as MarketGroupPresenter).getGroupList(currentPos, dataStr, timeStr)

            }
        })

        marketTimeLineAdapter.setOnTimeClickListener(object : MarketTimeLineAdapter.OnTimeClick {
            // The tapped slot always becomes timeStr, but the list reloads only when isReset is
            // the empty string. Any other value just records the slot for the next request.
            override fun timeClick(pos: Int, item: String?, isReset: String) {
                timeStr = item!!
                if (isReset == "") {
                    currentPos = 0
                    isRefresh = true
                    (presenter as MarketGroupPresenter).getGroupList(currentPos, dataStr, timeStr)
                }
            }
        })

        view!!.findViewById<MarketShoppingHeaderView>(R.id.shopping_banner).setOnHeaderViewClickListener(object : MarketShoppingHeaderView.HeaderViewClickListener {
            override fun HeaderViewClick(pos: Int) {
                // Guards against clicks before any banner has arrived. Beyond that, pos is used
                // without a range check, so it must fall within bannerList.
                if (bannerList.size > 0) {
                    val banner = bannerList[pos]
                    if (!TextUtils.isEmpty(banner.turnToUrl)) {
                        // URLs starting with "http" open through WebUtils; any other non-empty
                        // value is handed to JumpUtils.jumpUrl.
                        if (banner.turnToUrl.startsWith("http")) {
                            WebUtils.startWebByUrl(activity, banner.turnToUrl, "", false)
                        } else {
                            JumpUtils.jumpUrl(banner.turnToUrl, activity, 0)
                        }
                    }

                }

            }
        })
        // Pull-to-refresh restarts from the banner stage, which then reloads the list from page 0.
        view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                isRefresh = true
                currentPos = 0
                (presenter as MarketGroupPresenter).getBannerAndTimeLine(1, 1)
            }

        })
        view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // False makes groupShopListCallBack append the response and increment currentPos.
                isRefresh = false

                // The next page is requested, and the page index advances once its response
                // arrives. A refresh always restarts at page 0, so the first load-more asks for page 1.

                (presenter as MarketGroupPresenter).getGroupList(currentPos + 1, dataStr, timeStr)

            }

        })
    }

    private fun initData() {
        (presenter as MarketGroupPresenter).getBannerAndTimeLine(1, 1)
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.market_group_today_time_rc).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.market_group_today_shop_rc).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.market_group_today_time_rc).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        marketTimeLineAdapter.setType(2)
        try {
            marketTimeLineAdapter.bindToRecyclerView(view!!.findViewById(R.id.market_group_today_time_rc))
        } catch (e: Exception) {
        }
        view!!.findViewById<RecyclerView>(R.id.market_group_today_shop_rc).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        try {
            marketGroupTodayShopAdapter.bindToRecyclerView(view!!.findViewById(R.id.market_group_today_shop_rc))
        } catch (e: Exception) {
        }
        // The empty view counts as an adapter item, so every row-count check below subtracts
        // emptyViewCount.
        marketGroupTodayShopAdapter.setEmptyView(R.layout.empty_market_takeoutgroup_text)

    }

    /**
     * Finishes both the refresh and load-more animations, whichever one is running.
     */
    override fun hideLoading() {
        super.hideLoading()
        view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).finishLoadMore()
    }

    /**
     * Worked example: after a refresh currentPos is 0, and load-more asks for page 1. When that
     * page arrives with isRefresh false, currentPos becomes 1, so the next load-more asks for page
     * 2. A refresh response replaces the list and also passes resp.currentTime to the adapter.
     */
    override fun groupShopListCallBack(resp: MarketShopListResp) {
        if (isRefresh) {
            marketGroupTodayShopAdapter.setCurrentTime(resp.currentTime)
            marketGroupTodayShopAdapter.setNewData(resp.activityList)
        } else {
            currentPos += 1
            resp.activityList?.let { marketGroupTodayShopAdapter.addData(it) }
        }
        // market_empty_text becomes visible only when an appended page comes back null or empty
        // while rows already exist. Example: 10 rows are shown and page 2 returns [], so the text
        // shows. Refresh responses always hide it.
        if (!isRefresh) {
            // itemCount minus emptyViewCount is the number of real shop rows.
            if (marketGroupTodayShopAdapter.itemCount - marketGroupTodayShopAdapter.emptyViewCount != 0) {
                if (resp.activityList == null || resp.activityList!!.isEmpty()) {
                    view!!.findViewById<TextView>(R.id.market_empty_text).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<TextView>(R.id.market_empty_text).visibility = View.GONE
                }
            } else {
                view!!.findViewById<TextView>(R.id.market_empty_text).visibility = View.GONE
            }

        } else {
            view!!.findViewById<TextView>(R.id.market_empty_text).visibility = View.GONE
        }

        //无数据
        if (view!!.findViewById<MarketShoppingHeaderView>(R.id.shopping_banner).visibility == View.GONE && marketTimeLineAdapter.itemCount == 0 && marketGroupTodayShopAdapter.itemCount - marketGroupTodayShopAdapter.emptyViewCount == 0) {

            // The scroll area is swapped for empty_view only when the banner is hidden, the
            // timeline is empty and there are no shop rows. bannerTimelineCallBack ends with the
            // same check.
            view!!.findViewById<NestedScrollView>(R.id.market_takeout_today_scroll).visibility = View.GONE
            view!!.findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
        } else {

            view!!.findViewById<NestedScrollView>(R.id.market_takeout_today_scroll).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.empty_view).visibility = View.GONE
        }

        // Ends the pull or load-more animation that triggered this list request.
        view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).finishLoadMore()

    }

    /**
     * If banners is null, the header, its placeholder view and bannerList all keep their state
     * from the previous response.
     */
    override fun bannerTimelineCallBack(resp: MarketBannerResp) {
        if (resp.banners != null) {
            val picList = ArrayList<String>()
            bannerList.clear()
            bannerList.addAll(resp.banners!!)
            // With banners, the header shows and shopping_banner_view hides. With an empty banner
            // list, the header hides and shopping_banner_view shows only when hitInfos has
            // entries.
            if (resp.banners!!.isNotEmpty()) {
                view!!.findViewById<View>(R.id.shopping_banner_view).visibility = View.GONE
                view!!.findViewById<MarketShoppingHeaderView>(R.id.shopping_banner).visibility = View.VISIBLE
                for (banner in resp.banners!!) {
                    picList.add(banner.pictureUrl)
                }

                // Indicator dots appear only when there is more than one picture.
                view!!.findViewById<MarketShoppingHeaderView>(R.id.shopping_banner).setImgUrlData(picList).showDot(picList.size > 1).build()
            } else {
                view!!.findViewById<MarketShoppingHeaderView>(R.id.shopping_banner).visibility = View.GONE
                if (resp.hitInfos == null || resp.hitInfos!!.isEmpty()) {
                    view!!.findViewById<View>(R.id.shopping_banner_view).visibility = View.GONE
                } else {
                    view!!.findViewById<View>(R.id.shopping_banner_view).visibility = View.VISIBLE
                }
            }
        }
        view!!.findViewById<TextView>(R.id.market_takeout_title).text = resp.title.toString()
        // With no timeline, the slot, selection and both adapters are cleared and the strip and
        // title row hide. No list request follows, so the refresh animation is finished here.
        if (resp.activedTimeline == null || resp.activedTimeline!!.isEmpty()) {
            view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.market_takeout_today_smart).finishLoadMore()
            view!!.findViewById<RecyclerView>(R.id.market_group_today_time_rc).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.market_takeout_titleall).visibility = View.GONE
            timeStr = ""
            marketTimeLineAdapter.reSetSelectPos()
            marketTimeLineAdapter.setNewData(ArrayList())
            marketGroupTodayShopAdapter.setNewData(ArrayList())

        } else {
            view!!.findViewById<RecyclerView>(R.id.market_group_today_time_rc).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.market_takeout_titleall).visibility = View.VISIBLE
            if (resp.activedTimeline!!.isNotEmpty()) {
                isRefresh = true
                // Page state is reset and the date stored before page 0 of the new list is
                // requested.
                currentPos = 0
                dataStr = resp.dateStr!!
                val oldFirstSlot = marketTimeLineAdapter.getItem(0)
                // The chosen slot survives a refresh only if the timeline looks unchanged, meaning
                // the same count and the same first entry. Example: the old list is
                // ["10:00","14:00"] with "14:00" chosen. A response with the same two slots keeps
                // "14:00". A response of ["14:00","20:00"] has a different first entry, so the
                // first slot is selected and the selection reset.
                if (timeStr == ""||marketTimeLineAdapter.itemCount != resp.activedTimeline!!.size||oldFirstSlot!=resp.activedTimeline!![0]) {
                    timeStr = resp.activedTimeline!![0]
                    marketTimeLineAdapter.reSetSelectPos()

                }
                (presenter as MarketGroupPresenter).getGroupList(currentPos, resp.dateStr!!, timeStr)

            }
            // New slots are set only after the comparison above, because oldFirstSlot and
            // itemCount must still describe the previous timeline.
            marketTimeLineAdapter.setNewData(resp.activedTimeline)
        }

        //无数据
        if (view!!.findViewById<MarketShoppingHeaderView>(R.id.shopping_banner).visibility == View.GONE && marketTimeLineAdapter.itemCount == 0 && marketGroupTodayShopAdapter.itemCount - marketGroupTodayShopAdapter.emptyViewCount == 0) {

            view!!.findViewById<NestedScrollView>(R.id.market_takeout_today_scroll).visibility = View.GONE
            view!!.findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
        } else {
            view!!.findViewById<NestedScrollView>(R.id.market_takeout_today_scroll).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.empty_view).visibility = View.GONE
        }
        // An event is posted on every response, with an empty list when there are no hitInfos, so
        // subscribers also receive the cleared state.
        if (resp.hitInfos == null || resp.hitInfos!!.isEmpty()) {
            EventBus.getDefault().post(HintGroupInfoEvent(ArrayList<String>()))
        } else {
            EventBus.getDefault().post(HintGroupInfoEvent(resp.hitInfos!!))
        }
    }
}
