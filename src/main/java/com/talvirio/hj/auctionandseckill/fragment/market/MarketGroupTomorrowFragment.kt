/*
 * Shows a banner header, a horizontal timeline of time slots and a paged vertical list of
 * group-buy activities, all fed by MarketGroupPresenter. Loading starts with getBannerAndTimeLine.
 * bannerTimelineCallBack then fills the banner and timeline, picks the selected slot and requests
 * page 0 of the list, which arrives in groupShopListCallBack. The fields currentPos, dataStr,
 * timeStr and isRefresh are the shared paging state that every list request reads. Reload paths
 * set isRefresh true and currentPos to 0, while load-more sets isRefresh false, so the flag must
 * be set before each request because the list callback uses it to choose between replacing and
 * appending.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.adapter.ItemTimeEndCallBack
import com.talvirio.hj.auctionandseckill.adapter.ItemTipsCallBack
import com.talvirio.hj.auctionandseckill.adapter.MarketGroupTommorrowShopAdapter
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

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_market_group_tomorrow.*
import org.greenrobot.eventbus.EventBus

class MarketGroupTomorrowFragment : BaseLazyFragment<IMarketGroupView, MarketGroupPresenter>(), IMarketGroupView {

    /**
     * Index of the last list page shown; load-more asks for currentPos + 1, and the counter moves
     * only when groupShopListCallBack appends that page.
     */
    private var currentPos : Int = 0

    /**
     * Date string from the latest banner/timeline response, sent with every list request.
     */
    private var dataStr : String = ""

    /**
     * Selected timeline slot; set by a time click or by bannerTimelineCallBack, and cleared when a
     * response has no timeline.
     */
    private var timeStr : String = ""

    /**
     * True when the next list response replaces the adapter data and its countdown time; false
     * when it is appended as the next page.
     */
    private var isRefresh : Boolean = true

    override fun createPresenter(): MarketGroupPresenter? {
        return createGroupPresenter()
    }

    /**
     * Reloads the list from page 0 with the same date and slot, replacing the current items.
     */
    override fun remindMeSuccess() {
        LottieAnimUtils.showToast("提醒成功")
        isRefresh = true
        currentPos = 0
        (presenter as MarketGroupPresenter).getGroupList(currentPos,dataStr,timeStr)
    }

    /**
     * Same page-0 reload as remindMeSuccess, run after a reminder is cancelled.
     */
    override fun cancelRemindMeSuccess() {
        LottieAnimUtils.showToast("活动提醒已取消")
        isRefresh = true
        currentPos = 0
        (presenter as MarketGroupPresenter).getGroupList(currentPos,dataStr,timeStr)
    }

    protected fun createGroupPresenter(): MarketGroupPresenter? {
        return MarketGroupPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_group_tomorrow
    }

    /**
     * initRecyclerView runs first so both adapters are attached to their recycler views before
     * initData starts the first request.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initRecyclerView()
        initData()
        initListener()
        initSmartTextColor()
    }

    private fun initSmartTextColor() {
        market_foot.setTextColor()
        market_head.setTextColor()
    }

    private fun initListener() {
        // Item buttons forward the activity id to the presenter; results return through
        // remindMeSuccess or cancelRemindMeSuccess.
        marketGroupTomorrowShopAdapter.setRemindmeClick(object : ItemTipsCallBack{
            override fun activityRemindMe(activityId: Int) {
                (presenter as MarketGroupPresenter).activityRemindMe(activityId)
            }

            override fun cancelRemindMe(activityId: Int) {
                (presenter as MarketGroupPresenter).cancelRemindMe(activityId)
            }

        })

        // When an item's countdown ends, the whole list is reloaded from page 0 for the current
        // date and slot.
        marketGroupTomorrowShopAdapter.setTimeEndCallBack(object : ItemTimeEndCallBack{
            override fun timeEndCallBack() {
                currentPos = 0
                isRefresh = true
                (presenter as MarketGroupPresenter).getGroupList(currentPos,dataStr,timeStr)
            }
        })

        marketTimeLineAdapter.setOnTimeClickListener(object : MarketTimeLineAdapter.OnTimeClick{
            // Every click stores the slot, but only an empty isReset triggers a reload; otherwise
            // the slot is just kept for later requests.
            override fun timeClick(pos: Int, item: String?, isReset: String) {
                timeStr = item!!
                if(isReset == ""){
                    currentPos = 0
                    isRefresh = true
                    (presenter as MarketGroupPresenter).getGroupList(currentPos,dataStr,timeStr)
                }

            }
        })

        shopping_banner.setOnHeaderViewClickListener(object : MarketShoppingHeaderView.HeaderViewClickListener {
            override fun HeaderViewClick(position: Int) {
                // Clicks do nothing when no banners are stored or the URL is empty; URLs starting
                // with "http" open through WebUtils, anything else goes to JumpUtils.jumpUrl.
                if(bannerList.size > 0){
                    val banner = bannerList[position]
                    if(!TextUtils.isEmpty(banner.turnToUrl)){
                        if(banner.turnToUrl.startsWith("http")){
                            WebUtils.startWebByUrl(activity,banner.turnToUrl,"",false)
                        }else{
                            JumpUtils.jumpUrl(banner.turnToUrl,activity,0)
                        }
                    }
                }
            }
        })

        // Pull to refresh reloads the banner and timeline, not the list; bannerTimelineCallBack
        // then requests page 0 if a timeline exists.
        market_takeout_today_smart.setOnRefreshListener { refreshLayout ->
            isRefresh = true
            currentPos = 0
            (presenter as MarketGroupPresenter).getBannerAndTimeLine(1,2)
        }

        // Requests the next page without advancing currentPos; e.g. with page 0 shown it asks for
        // page 1, and currentPos becomes 1 only when that page is appended.
        market_takeout_today_smart.setOnLoadMoreListener { refreshLayout ->
            isRefresh = false
            (presenter as MarketGroupPresenter).getGroupList(currentPos + 1,dataStr,timeStr)
        }
    }

    /**
     * 加载banner和时间轴的数据
     */
    private fun initData() {
        (presenter as MarketGroupPresenter).getBannerAndTimeLine(1,2)
    }

    /**
     * 初始化时间轴和商品的列表
     */
    private fun initRecyclerView() {
        // Nested scrolling is turned off on both lists, which sit inside the scroll area that the
        // callbacks show or hide.
        market_group_tomorrow_time_rc.isNestedScrollingEnabled = false
        market_group_tomorrow_shop_rc.isNestedScrollingEnabled = false

        market_group_tomorrow_time_rc.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)

        marketTimeLineAdapter.setType(2)
        try {
            marketTimeLineAdapter.bindToRecyclerView(market_group_tomorrow_time_rc)
        } catch (e: Exception) {
        }

        market_group_tomorrow_shop_rc.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        try {
            marketGroupTomorrowShopAdapter.bindToRecyclerView(market_group_tomorrow_shop_rc)
        } catch (e: Exception) {
        }
        // The empty view counts toward itemCount, which is why later checks subtract
        // emptyViewCount to get the real item count.
        marketGroupTomorrowShopAdapter.setEmptyView(R.layout.empty_market_takeoutgroup_text)
    }

    /**
     * Also stops both refresh indicators whenever the base class hides loading.
     */
    override fun hideLoading() {
        super.hideLoading()
        market_takeout_today_smart.finishRefresh()
        market_takeout_today_smart.finishLoadMore()
    }

    override fun groupShopListCallBack(resp: MarketShopListResp) {
        // A refresh replaces the items and the countdown reference time; a load-more appends a
        // non-null page and advances currentPos.
        if(isRefresh){
            marketGroupTomorrowShopAdapter.setCurrentTime(resp.currentTime)
            marketGroupTomorrowShopAdapter.setNewData(resp.activityList)
        }else{
            currentPos += 1
            resp.activityList?.let { marketGroupTomorrowShopAdapter.addData(it) }
        }
        // market_empty_text appears only after a load-more that returned nothing while real items
        // are already listed, e.g. 10 items shown and an empty next page; a refresh always hides
        // it.
        if(!isRefresh){
            if((marketGroupTomorrowShopAdapter.itemCount - marketGroupTomorrowShopAdapter.emptyViewCount != 0)){
                if(resp.activityList == null || resp.activityList.isEmpty())
                    market_empty_text.visibility = View.VISIBLE
                else
                    market_empty_text.visibility = View.GONE
            }else{
                market_empty_text.visibility = View.GONE
            }
        }else{
            market_empty_text.visibility = View.GONE
        }
        // The scroll area is swapped for empty_view only when the banner is hidden, the timeline
        // is empty and the list has no real items.
        if(shopping_banner.visibility == View.GONE && marketTimeLineAdapter.itemCount == 0 && (marketGroupTomorrowShopAdapter.itemCount - marketGroupTomorrowShopAdapter.emptyViewCount == 0)){
            market_takeout_tomorrow_scroll.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
        }else{
            market_takeout_tomorrow_scroll.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }
        market_takeout_today_smart.finishRefresh()
        market_takeout_today_smart.finishLoadMore()
    }

    /**
     * Created on first use, so the setup code and the callbacks share one instance.
     */
    val marketTimeLineAdapter : MarketTimeLineAdapter by lazy {
        MarketTimeLineAdapter()
    }

    val marketGroupTomorrowShopAdapter : MarketGroupTommorrowShopAdapter by lazy {
        MarketGroupTommorrowShopAdapter()
    }

    /**
     * Latest banners, kept to map a clicked header position back to its URL.
     */
    val bannerList = ArrayList<Banner> ()

    override fun bannerTimelineCallBack(resp: MarketBannerResp) {
        // A null banner list leaves bannerList and the banner views unchanged; an empty list hides
        // the banner and shows shopping_banner_view only when hitInfos has entries.
        resp.banners?.let {
            val bannerUrls: ArrayList<String?> = ArrayList()
            bannerList.clear()
            val banners: List<Banner> = it
            bannerList.addAll(banners)
            if (it.isNotEmpty()) {
                shopping_banner_view.visibility = View.GONE
                shopping_banner.visibility = View.VISIBLE
                for (banner in banners) {
                    bannerUrls.add(banner.pictureUrl)
                }
                // Page dots appear only when there is more than one image.
                shopping_banner.setImgUrlData(bannerUrls)
                        .showDot(bannerUrls.size > 1)
                        .build()
            } else {
                shopping_banner.visibility = View.GONE
                if(resp.hitInfos == null || resp.hitInfos.isEmpty()){
                    shopping_banner_view.visibility = View.GONE
                }else{
                    shopping_banner_view.visibility = View.VISIBLE
                }

            }
        }

        market_takeout_title.setText(resp.title.toString())

        // With no timeline, the indicators stop, the timeline is hidden, timeStr is cleared and
        // both adapters are emptied, and no list request is made.
        if(resp.activedTimeline == null || resp.activedTimeline.isEmpty()){
            market_takeout_today_smart.finishRefresh()
            market_takeout_today_smart.finishLoadMore()
            market_group_tomorrow_time_rc.visibility = View.GONE
            market_takeout_titleall.visibility = View.GONE
            timeStr = ""
            marketTimeLineAdapter.reSetSelectPos()
            marketTimeLineAdapter.setNewData(ArrayList())
            marketGroupTomorrowShopAdapter.setNewData(ArrayList())
        }else{
            market_group_tomorrow_time_rc.visibility = View.VISIBLE
            market_takeout_titleall.visibility = View.VISIBLE
            if(resp.activedTimeline.isNotEmpty()){
                isRefresh = true
                currentPos = 0
                dataStr = resp.dateStr
                // The old first slot is read before setNewData replaces the timeline, so a changed
                // timeline can be detected.
                val orginData = marketTimeLineAdapter.getItem(0)
                // The chosen slot is kept only if the new timeline has the same length and first
                // entry; e.g. old [10:00, 14:00] with 14:00 chosen keeps 14:00, but a new list
                // starting 12:00 selects 12:00.
                if(timeStr == "" || (marketTimeLineAdapter.itemCount != resp.activedTimeline.size || orginData == null || orginData != resp.activedTimeline[0])){
                    timeStr = resp.activedTimeline[0]
                    marketTimeLineAdapter.reSetSelectPos()
                }
                (presenter as MarketGroupPresenter).getGroupList(currentPos,resp.dateStr,timeStr)
            }
            marketTimeLineAdapter.setNewData(resp.activedTimeline)

        }

        // Same empty-page check as in groupShopListCallBack, repeated after the timeline and list
        // adapters may have changed.
        if(shopping_banner.visibility == View.GONE && marketTimeLineAdapter.itemCount == 0 && (marketGroupTomorrowShopAdapter.itemCount - marketGroupTomorrowShopAdapter.emptyViewCount == 0)){
            market_takeout_tomorrow_scroll.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
        }else{
            market_takeout_tomorrow_scroll.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }
        // An event is posted after every response, with an empty list when there are no hint
        // infos.
        if(resp.hitInfos == null || resp.hitInfos.isEmpty()){
            EventBus.getDefault().post(HintGroupInfoEvent(ArrayList()))
        }else{
            EventBus.getDefault().post(HintGroupInfoEvent(resp.hitInfos))
        }
    }

    override fun fetchData() {

    }

}
