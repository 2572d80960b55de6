/*
 * Shows a paged ranking list of shops, filtered by a food category and a region chosen from two
 * drop-down popups. The first location fix starts the flow: it asks the presenter for the category
 * and region terms, then showRankTerm fills the popups, settles the ids and loads page 0. Later
 * pages and refreshes come back through showRanks. categoryId, areaId, pageNum, isRefresh,
 * latitude and longitude are shared state that every list request reads. Location updates run from
 * setup until onStop and resume in onRestart.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.widget.PopupWindow

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.CusRefreshHeader
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.adapter.DiningTagRankAdapter
import com.talvirio.hj.dining.data.resp.RankListReq
import com.talvirio.hj.dining.data.resp.RankTermReq
import com.talvirio.hj.dining.popupwindow.TagRankFoodTypePopup
import com.talvirio.hj.dining.popupwindow.TagRankLocPopup
import com.talvirio.hj.dining.presenter.DiningTagRankPresenter
import com.talvirio.hj.dining.view.IDiningTagRank
import com.talvirio.hj.location.LocationService
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_dining_tag_rank.*

class DiningTagRankActivity : BaseActivity<IDiningTagRank, DiningTagRankPresenter>(), IDiningTagRank {
     // Zero means no category chosen yet; showRankTerm then takes the first category's id.
     var categoryId: Int = 0
     // Zero means no region chosen yet; showRankTerm then takes the first region's id.
     var areaId: Int = 0

    private val localtionService: LocationService by lazy { (application as LifePlusApplication).locationService }
    private val diningTagRankAdapter: DiningTagRankAdapter by lazy { DiningTagRankAdapter() }
    private val tagRankLocPopup: TagRankLocPopup by lazy { TagRankLocPopup(activity) }
    private val tagRankFoodTypePopup: TagRankFoodTypePopup by lazy { TagRankFoodTypePopup(activity) }

    override fun createPresenter(): DiningTagRankPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): DiningTagRankPresenter {
        return DiningTagRankPresenter()
    }

    // Page index sent with each list request. A refresh or a popup choice resets it to 0, and each
    // load-more adds 1.
    var pageNum: Int = 0
    var pageSize = 10
    // 0 makes showRanks replace the list, and 1 makes it append. Each request sets it before it is
    // sent.
    var isRefresh: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    private var userId: Int = 0
    override fun initData2() {
       // Falls back to 0 when no user id is stored.
       userId = UserInfoUtils.userId() ?: 0
        initListener()
        initRecycler()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so initSchemeData reads the new extras, not the ones from
        // launch.
        setIntent(intent)
        initSchemeData()
    }

    private var isSchemeDataRead = false

    override fun onResume() {
        super.onResume()
        // Reads the intent ids on the first resume only, so a popup choice made since is kept
        // when returning to this screen. onNewIntent reads new extras itself.
        if (!isSchemeDataRead) {
            initSchemeData()
            isSchemeDataRead = true
        }
    }

    private fun initSchemeData() {
        if (intent.hasExtra("areaId")) {
            areaId = intent.getIntExtra("areaId",0)
        }
        if (intent.hasExtra("categoryId")) {
            categoryId = intent.getIntExtra("categoryId",0)
        }
    }

    private fun initListener() {
        top_back.setOnClickListener {
            finish()
        }
        // A selected label means its popup is closed and may be opened. initShow and each popup's
        // dismiss listener set it back to true.
        fl_selector_location.setOnClickListener {
            checkFoodTypeDismiss()
            if (tv_selector_location.isSelected) {
                tagRankLocPopup.showAsDropDown(ll_top_selector_area)
            } else {
                checkLocationDismiss()
            }
            tv_selector_location.isSelected = !tv_selector_location.isSelected
        }
        fl_selector_type.setOnClickListener {
            if (tv_selector_type.isSelected) {
                tagRankFoodTypePopup.showAsDropDown(ll_top_selector_area)
            } else {
                checkFoodTypeDismiss()
            }
            tv_selector_type.isSelected = !tv_selector_type.isSelected
        }
        rv_tag_rank_smart.setRefreshHeader(CusRefreshHeader(this))
        // Pull-to-refresh reloads from page 0 and replaces the current rows.
        rv_tag_rank_smart.setOnRefreshListener {
            isRefresh = 0
            pageNum = 0
            initShopRankData()
        }
        // Each load-more asks for the next page, and showRanks appends it.
        rv_tag_rank_smart.setOnLoadMoreListener {
            isRefresh = 1
            pageNum = pageNum + 1
            initShopRankData()
        }
        // Location comes first, because the terms and the first list load start only from the
        // listener.
        localtionService.registerListener(listener)
        localtionService.start()
    }

    private fun checkFoodTypeDismiss() {
        if (tagRankFoodTypePopup.isShowing) {
            tagRankFoodTypePopup.dismiss()
        }
    }

    private fun checkLocationDismiss() {
        if (tagRankLocPopup.isShowing) {
            tagRankLocPopup.dismiss()
        }
    }

    private fun initRecycler() {
        rv_tag_rank.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_tag_rank.adapter = diningTagRankAdapter

    }

    private fun initShow() {
        // Both labels start selected, so the first tap on either opens its popup.
        tv_selector_location.isSelected = true
        tv_selector_type.isSelected = true
        initRanks()
        initShare()
    }

    private fun initShare() {
        iv_btn_search.setOnClickListener {
            val shareDialog = ShareDialog()
            // The link carries the current area, category, coordinates and stored region id. This
            // click listener is set only once the first location fix has arrived.
            val shareUrl = String.format("https://share.example/active/#/rank?areaId=%s&categoryId=%s&lat=%s&lng=%s&regionId=%s",
                    areaId, categoryId, latitude, longitude,UserInfoUtils.regionId())
            shareDialog.newInstance(0, shareUrl, "【团购】排行榜", "有了排行榜，美食尽在掌握之中！", R.mipmap.app_icon).show(supportFragmentManager, "12345")
        }
    }



    private fun initRanks() {
        (presenter as DiningTagRankPresenter).getShopRanksTerm()
    }

    // Every fix updates the coordinates used by later list requests and share links. Only the
    // first fix, while isInitData is true, starts initShow.
    val listener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            latitude = bdLocation.latitude
            longitude = bdLocation.longitude
            if (isInitData) {
                initShow()
                isInitData = false
            }
        }
    }
    var isInitData = true

    //排行榜列表
    override fun showRanks(rankListReqs: List<RankListReq>) {
        // Stops both spinners, since one handler serves both refresh and load-more.
        rv_tag_rank_smart?.let {
            it.finishLoadMore()
            it.finishRefresh()
        }
        if (isRefresh == 0) {
            diningTagRankAdapter.setNewData(rankListReqs)
        } else {
            diningTagRankAdapter.addData(rankListReqs)
        }
        // The click listener is set again on every page. An item with focused == 0 gets gotoFocus;
        // any other value, or a null item, gets gotoCancel.
        diningTagRankAdapter.setOnFouceClick(object : DiningTagRankAdapter.onFouceClickListener {
            override fun fouceClick(item: RankListReq?) {
                if (item != null && item.focused == 0)
                    (presenter as DiningTagRankPresenter).gotoFocus(userId, item)
                else
                    (presenter as DiningTagRankPresenter).gotoCancel(userId, item)
            }
        })
    }

    //数据来源
    private fun initShopRankData() {
        (presenter as DiningTagRankPresenter).getRankingList(if (UserInfoUtils.userId() == null) 0 else UserInfoUtils.userId(), categoryId, areaId, pageNum, pageSize, "$latitude", "$longitude")
    }



    override fun showRankTerm(bean: RankTermReq) {
        //榜单类型
        if (bean.categories != null && bean.categories.size > 0) {
            // If categoryId is still 0, it becomes the first entry's id. A null id on that first
            // entry throws NullPointerException.
            tagRankFoodTypePopup.adapter.addData(bean.categories)
            if (categoryId ==0)
            {
                categoryId= bean.categories[0]?.id?:throw  NullPointerException()
            }
            // The label comes from the entry whose id matches. For example, with categoryId 7 from
            // the intent and ids [3, 7], the label shows the name of entry 7. If no id matches,
            // the label keeps its old text.
            if (categoryId == bean.categories[0]?.id?:throw NullPointerException()) {
                tv_selector_type.text = bean.categories[0]?.categoryName
            } else {
                bean.categories.forEach { rankTermReq_CategoriesBean ->
                    if (rankTermReq_CategoriesBean.id ==categoryId) {
                        tv_selector_type.text = rankTermReq_CategoriesBean.categoryName
                    }
                }
            }
        }
        tagRankFoodTypePopup.setOnDismissListener(PopupWindow.OnDismissListener { tv_selector_type.isSelected = true })
        // Picking a category reloads the list from page 0 and replaces it.
        tagRankFoodTypePopup.setOnPopClickCallBack {
            tv_selector_type.text = it.categoryName
            categoryId = it.id
            isRefresh = 0
            pageNum = 0
            initShopRankData()

        }
        //榜单归属区域
        if (bean.regions != null && bean.regions.size > 0) {
            // Regions follow the same default and label rules as categories, using areaId.
            tagRankLocPopup.adapterSecond.addData(bean.regions)
            if (areaId ==0)
            {
                areaId = bean.regions[0]?.id?:throw NullPointerException()
            }
            if (areaId== bean.regions[0]?.id?:throw NullPointerException()) {
                tv_selector_location.text = bean.regions[0]?.regionName
            } else {
                bean.regions.forEach { rankTermReq_RegionsBean ->
                    if (rankTermReq_RegionsBean.id == areaId ) {
                        tv_selector_location.text = rankTermReq_RegionsBean.regionName
                    }
                }
            }
        }
        tagRankLocPopup.setOnDismissListener(PopupWindow.OnDismissListener { tv_selector_location.isSelected = true })
        // Picking a region reloads the list from page 0 and replaces it.
        tagRankLocPopup.setOnPopClickCallBack {
            tv_selector_location.text = it.regionName
            areaId = it.id
            isRefresh = 0
            pageNum = 0
            initShopRankData()
        }
        // Loads the first page once both ids are settled, replacing any rows since isRefresh is
        // still 0.
        initShopRankData()
    }

    override fun fouceCallBack() {
        // Redraws all rows after a follow or unfollow.
        diningTagRankAdapter.notifyDataSetChanged()
    }


    override fun onRestart() {
        super.onRestart()
        // Restores the updates removed in onStop. Later fixes only refresh the coordinates,
        // because isInitData is already false.
        localtionService.registerListener(listener)
        localtionService.start()
    }

    override fun onStop() {
        super.onStop()
        // Location updates stop here. The listener is registered and started in initListener,
        // and again in onRestart.
        localtionService.unregisterListener(listener)
        localtionService.stop()
    }

    override fun getLayoutId() = R.layout.activity_dining_tag_rank

    override fun isActionBarEnabled() = false

    companion object {
        /**
         * Defaults of 0 let showRankTerm choose the first category and region.
         */
        fun goToPage(context: Context, areaId: Int = 0 , categoryId: Int = 0) {
            val intent = Intent(context, DiningTagRankActivity::class.java)
            intent.putExtra("areaId", areaId)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
        }
    }
}
