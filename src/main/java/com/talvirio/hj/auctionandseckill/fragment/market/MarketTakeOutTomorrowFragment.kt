/*
 * Shows a market take-out screen made of a banner carousel, a horizontal strip of time slots and a
 * paged vertical list of shop activities. On start and on pull-to-refresh it asks the presenter
 * for banners and timeline with arguments 2 and 2. bannerTimelineCallBack then picks the date and
 * slot and requests page 0 of the list, whose result comes back in takeOutShopListCallBack.
 * isRefresh, currentPos, dataStr and timeStr are shared by all these paths. Each reload sets
 * isRefresh to true and currentPos to 0 before asking for the list, and the hint info from each
 * banner response is posted on the default EventBus.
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
import com.talvirio.hj.auctionandseckill.adapter.MarketTakeOutTommorrowShopAdapter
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
import kotlinx.android.synthetic.main.fragment_market_takeout_tomorrow.*
import org.greenrobot.eventbus.EventBus

/**
 * Description：
 * 秒杀-外卖-明日开团
 */
class MarketTakeOutTomorrowFragment : BaseLazyFragment<IMarketTakeOutView, MarketTakeOutPresenter>(), IMarketTakeOutView {

    /**
     * Decides in takeOutShopListCallBack whether the response replaces the list (true) or is
     * appended to it (false), so it must be set before each list request.
     */
    private var isRefresh = true
    /**
     * Date string from the latest banner/timeline response, sent with every list request; empty
     * until that response arrives.
     */
    private var dataStr = ""
    /**
     * Selected time slot sent with list requests; set on a slot click or to the first timeline
     * entry, and cleared when the timeline is empty.
     */
    private var timeStr: String = ""
    /**
     * Index of the last list page loaded; 0 after any reload, and raised only when an appended
     * page arrives.
     */
    private var currentPos = 0

    override fun createPresenter(): MarketTakeOutPresenter? = newPresenter()

    /**
     * Reloads page 0 with the same date and slot so the list shows the new reminder state;
     * cancelRemindMeSuccess does the same.
     */
    override fun remindMeSuccess() {
        LottieAnimUtils.showToast("提醒成功")
        isRefresh = true
        currentPos = 0
        (presenter as MarketTakeOutPresenter).getTakeOutList(currentPos, dataStr, timeStr)
    }

    override fun cancelRemindMeSuccess() {
        LottieAnimUtils.showToast("活动提醒已取消")
        isRefresh = true
        currentPos = 0
        (presenter as MarketTakeOutPresenter).getTakeOutList(currentPos, dataStr, timeStr)
    }

    protected fun newPresenter(): MarketTakeOutPresenter = MarketTakeOutPresenter()

    /**
     * Lazy adapters give initRecyclerView, initListener and the callbacks one shared instance
     * each.
     */
    val marketTimeLineAdapter: MarketTimeLineAdapter by lazy { MarketTimeLineAdapter() }
    val marketTakeOutTomorrowShopAdapter: MarketTakeOutTommorrowShopAdapter by lazy {
        MarketTakeOutTommorrowShopAdapter()
    }
    /**
     * Latest banners, indexed by the click position from the header view; replaced only when a
     * response carries a non-null banner list.
     */
    val bannerList=ArrayList<Banner>()


    /**
     * Adapters are bound before listeners are set, and initData only starts the request, so its
     * response arrives after setup.
     */
    override fun initViews(view: View?, bundle: Bundle?) {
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
        marketTakeOutTomorrowShopAdapter.setRemindmeClick(object : ItemTipsCallBack {
            override fun activityRemindMe(activityId: Int) {
                (presenter as MarketTakeOutPresenter).activityRemindMe(activityId)
            }

            override fun cancelRemindMe(activityId: Int) {
                (presenter as MarketTakeOutPresenter).cancelRemindMe(activityId)
            }
        })
        // When an item's countdown ends, the list is reloaded from page 0.
        marketTakeOutTomorrowShopAdapter.setTimeEndCallBack(object :ItemTimeEndCallBack{
            override fun timeEndCallBack() {
                currentPos = 0
                isRefresh = true
                (presenter as MarketTakeOutPresenter).getTakeOutList(currentPos, dataStr, timeStr)
            }
        })
        marketTimeLineAdapter.setOnTimeClickListener(object : MarketTimeLineAdapter.OnTimeClick {
            // The slot is always recorded, but the list reloads only when isReset is empty;
            // otherwise the new slot is just used by the next request.
            override fun timeClick(pos: Int, item: String?, isReset: String) {
                timeStr = item!!
                if (isReset == "") {
                    currentPos=0
                    isRefresh = true
                    (presenter as MarketTakeOutPresenter).getTakeOutList(currentPos, dataStr, timeStr)
                }
            }
        })

        shopping_banner.setOnHeaderViewClickListener(object : MarketShoppingHeaderView.HeaderViewClickListener {
            override fun HeaderViewClick(position: Int) {
                // The size check keeps a click from indexing an empty bannerList; URLs starting
                // with "http" open in a web page, others go through JumpUtils.
                if(bannerList.size>0){
                    val banner=bannerList[position]
                    if(!TextUtils.isEmpty(banner.turnToUrl)){
                        if(banner.turnToUrl.startsWith("http")){
                            WebUtils.startWebByUrl(activity, banner.turnToUrl, "",false)
                        }else{
                            JumpUtils.jumpUrl(banner.turnToUrl,activity,0)
                        }
                    }
                }
            }
        })

        // Refresh reloads banners and timeline only; the list reload then follows from
        // bannerTimelineCallBack.
        market_takeout_today_smart.setOnRefreshListener {
            isRefresh = true
            currentPos = 0
            (presenter as MarketTakeOutPresenter).getBannerAndTimeLine(2, 2)
        }

        // Load more asks for the next page and appends it. For example, after pages 0 and 1 it
        // asks for page 2 with the same date and slot. The page advances once its response arrives.
        market_takeout_today_smart.setOnLoadMoreListener {
            isRefresh = false
            (presenter as MarketTakeOutPresenter).getTakeOutList(currentPos + 1, dataStr, timeStr)
        }
    }

    private fun initData() {
        (presenter as MarketTakeOutPresenter).getBannerAndTimeLine(2, 2)
    }


    private fun initRecyclerView() {
        // Nested scrolling is turned off on both lists, and the time strip uses adapter type 1.
        market_takeout_tomorrow_time_rc.isNestedScrollingEnabled=false
        market_takeout_tomorrow_shop_rc.isNestedScrollingEnabled=false
        market_takeout_tomorrow_time_rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        marketTimeLineAdapter.setType(1)
        try {
            marketTimeLineAdapter.bindToRecyclerView(market_takeout_tomorrow_time_rc)
        } catch (e: Exception) {
        }

        market_takeout_tomorrow_shop_rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        try {
            marketTakeOutTomorrowShopAdapter.bindToRecyclerView(market_takeout_tomorrow_shop_rc)
        } catch (e: Exception) {
        }
        // The empty view row counts in itemCount, which is why the callbacks subtract
        // emptyViewCount to get the real number of shop rows.
        marketTakeOutTomorrowShopAdapter.setEmptyView(R.layout.empty_market_takeoutgroup_text)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_takeout_tomorrow
    }

    /**
     * Also stops both refresh and load-more spinners when loading ends.
     */
    override fun hideLoading() {
        super.hideLoading()
        market_takeout_today_smart.finishRefresh()
        market_takeout_today_smart.finishLoadMore()
    }

    /**
     * On load-more the page index advances here, when the data arrives. For example, with
     * currentPos 1 a returned page is appended and currentPos becomes 2.
     */
    override fun takeOutShopListCallBack(it: MarketShopListResp) {
        if (isRefresh) {
            marketTakeOutTomorrowShopAdapter.setNewData(it.activityList)
        } else {
            currentPos += 1
            it.activityList?.let { list -> marketTakeOutTomorrowShopAdapter.addData(list) }
        }
        if (!isRefresh) {
            // market_empty_text is shown only on load-more when rows already exist and the new
            // page is null or empty; a refresh always hides it.
            if (marketTakeOutTomorrowShopAdapter.itemCount - marketTakeOutTomorrowShopAdapter.emptyViewCount != 0) {
                if (it.activityList != null && it.activityList!!.isNotEmpty()) {
                    market_empty_text.visibility = View.GONE
                } else {
                    market_empty_text.visibility = View.VISIBLE
                }
            } else {
                market_empty_text.visibility = View.GONE
            }
        }else{
            market_empty_text.visibility = View.GONE
        }


        // Whole-page empty state: banner hidden, no time slots and no real shop rows means the
        // scroll area is hidden and empty_view is shown.
        if(shopping_banner.visibility== View.GONE && marketTimeLineAdapter.itemCount==0 &&
                marketTakeOutTomorrowShopAdapter.itemCount - marketTakeOutTomorrowShopAdapter.emptyViewCount==0){
            market_takeout_today_scroll.visibility=View.GONE
            empty_view.visibility=View.VISIBLE
        }else{
            market_takeout_today_scroll.visibility=View.VISIBLE
            empty_view.visibility=View.GONE
        }
        market_takeout_today_smart.finishRefresh()
        market_takeout_today_smart.finishLoadMore()
    }

    override fun bannerTimelineCallBack(it: MarketBannerResp) {
        // A null banner list leaves the banner views and bannerList as they were.
        if(it.banners!=null){
            val imgUrlList = ArrayList<String?>()
            bannerList.clear()
            bannerList.addAll(it.banners!!)
            if (it.banners!!.isNotEmpty()) {
                shopping_banner_view.visibility = View.GONE
                shopping_banner.visibility = View.VISIBLE
                for (banner in it.banners!!) {
                    imgUrlList.add(banner.pictureUrl)
                }

                // Dots are shown only when there is more than one image.
                shopping_banner.setImgUrlData(imgUrlList).showDot(imgUrlList.size>1).build()

            }else{
                shopping_banner.visibility = View.GONE
                // With no banners, the placeholder shopping_banner_view is shown only when
                // hitInfos is non-empty.
                if(it.hitInfos==null || it.hitInfos!!.isEmpty()){
                    shopping_banner_view.visibility = View.GONE
                }else{
                    shopping_banner_view.visibility = View.VISIBLE
                }
            }
        }

        market_takeout_title.text = "${it.title}"
        // An empty timeline clears the slot, the selection and both lists, and no list request is
        // sent.
        if (it.activedTimeline == null || it.activedTimeline!!.isEmpty()) {
            market_takeout_today_smart.finishRefresh()
            market_takeout_today_smart.finishLoadMore()
            market_takeout_tomorrow_time_rc.visibility = View.GONE
            market_takeout_titleall.visibility = View.GONE
            timeStr=""
            marketTimeLineAdapter.reSetSelectPos()
            marketTimeLineAdapter.setNewData(ArrayList())
            marketTakeOutTomorrowShopAdapter.setNewData(ArrayList())
        } else {
            market_takeout_tomorrow_time_rc.visibility = View.VISIBLE
            market_takeout_titleall.visibility = View.VISIBLE
            if (!it.activedTimeline!!.isEmpty()) {
                isRefresh = true
                currentPos = 0
                dataStr = it.dateStr
                // The old slot is kept only if it is set, the slot count is the same and the first
                // slot is unchanged. Example: old strip [10:00, 12:00] with 12:00 chosen; the same
                // strip keeps 12:00, but a new first slot of 11:00 switches to 11:00 and resets
                // the selection.
                var itemData=marketTimeLineAdapter.getItem(0)
                if ((timeStr=="") || marketTimeLineAdapter.itemCount!=it.activedTimeline!!.size || itemData==null || (itemData!=it.activedTimeline!![0])) {
                    timeStr = it.activedTimeline!![0]
                    marketTimeLineAdapter.reSetSelectPos()
                }
                (presenter as MarketTakeOutPresenter).getTakeOutList(currentPos, it.dateStr, timeStr)
            }
            // The adapter gets the new timeline only after the comparison above, so getItem(0)
            // there reads the previous timeline.
            marketTimeLineAdapter.setNewData(it.activedTimeline)
        }

        // Checked again here because this callback may have just cleared the timeline and list.
        if(shopping_banner.visibility== View.GONE && marketTimeLineAdapter.itemCount==0 &&
                marketTakeOutTomorrowShopAdapter.itemCount - marketTakeOutTomorrowShopAdapter.emptyViewCount==0){
            market_takeout_today_scroll.visibility=View.GONE
            empty_view.visibility=View.VISIBLE
        }else{
            market_takeout_today_scroll.visibility=View.VISIBLE
            empty_view.visibility=View.GONE
        }

        // An event is always posted, with an empty list when hitInfos is null or empty.
        if(it.hitInfos==null || it.hitInfos!!.isEmpty()){
            EventBus.getDefault().post(HintInfoEvent(ArrayList()))
        }else{
            EventBus.getDefault().post(HintInfoEvent(it.hitInfos!!))
        }

    }

    /**
     * Empty; loading starts from initViews.
     */
    override fun fetchData() {
    }
}
