/*
 * Shows a lazily loaded list of dining shops, filtered by a category picked from a side list and
 * ordered by a sort mode picked from a popup or from three tabs. initViews reads the arguments,
 * wires both lists and the popup, attaches click handlers and asks the presenter for categories.
 * The presenter answers through showCategories or showLabels, which pick a category and start the
 * first shop fetch; showShopList then fills or extends the shop list. Every fetch sends the shared
 * state categoryNow and sortType, and isFirstSelected tracks whether the popup's sort or a tab's
 * sort is active.
 */
package com.talvirio.hj.dining.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.utils.DensityUtil
import com.talvirio.hj.R
import com.talvirio.hj.dining.activity.DiningShopInfoActivity
import com.talvirio.hj.dining.adapter.ShopListAdapter
import com.talvirio.hj.dining.adapter.ShopTypeAdapter
import com.talvirio.hj.dining.data.entity.DiningSort
import com.talvirio.hj.dining.data.entity.ShopType
import com.talvirio.hj.dining.popupwindow.DiningListSortPopup
import com.talvirio.hj.dining.presenter.DiningInRestaurantPresenter
import com.talvirio.hj.dining.view.IDiningInRestaurant
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean
import kotlinx.android.synthetic.main.fragment_dining_in_restaurant.*

/**
 * @File: com.talvirio.hj.dining.fragment.DiningInRestaurantFragment
 */
class DiningInRestaurantFragment : BaseLazyFragment<IDiningInRestaurant,
        DiningInRestaurantPresenter>(), IDiningInRestaurant {
    // Holds the category rows; its selectedPostion marks the highlighted row.
    private val shopTypeAdapter by lazy { ShopTypeAdapter() }
    private val shopListAdapter by lazy { ShopListAdapter() }
    // Category name sent with every shop fetch; it stays empty until categories arrive.
    private var categoryNow = ""
    private val screenWidth: Int by lazy { DensityUtil.getWidthPixels(context) }

    // Sort code passed to the presenter: the popup sets 0, 5, 8 or 9 and the tabs set 4, 3 or 2,
    // so the starting 0 matches the popup's first entry.
    private var sortType = 0

    // The popup is seven ninths of the screen wide and is shown at an x offset of two ninths, so
    // on a 1080 px screen it spans 240 to 1080.
    private val diningListSortPopup by lazy { DiningListSortPopup(context, screenWidth * 7 / 9) }

    // True while a popup sort (or the initial default) is in effect and false after any tab is
    // clicked; it decides whether arrows are orange or black.
    private var isFirstSelected = true

    // Time of the last popup dismissal, used to ignore clicks on rl_sort_all that arrive within
    // 200 ms afterwards, so such a click doesn't reopen the popup.
    private var lastDismissTime = System.currentTimeMillis()

    private var diningType = 1

    // A value of -1 means no category is preselected.
    private var labelId = -1

    companion object {
        @JvmStatic
        fun newInstance(type: Int, labelId: Int): DiningInRestaurantFragment {
            val fragment = DiningInRestaurantFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("labelId", labelId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun createPresenter(): DiningInRestaurantPresenter {
        return DiningInRestaurantPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dining_in_restaurant
    }

    // Order matters: initData must run before initShow, which passes diningType to the presenter.
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
       initData()
        initRecycler()
        initPopupAdapter()
        initListener()
        initShow()
    }

    fun initData(){
        diningType = arguments?.getInt("type",1)?:1
        labelId = arguments?.getInt("labelId",-1)?:-1
    }

    fun initRecycler() {
        rv_type.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_type.adapter = shopTypeAdapter
        //不显示menu更改的动画
        rv_type.itemAnimator!!.changeDuration = 0

        rv_shop_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false)
        rv_shop_list.adapter = shopListAdapter
        // Logs the event, then opens the shop page using the tapped shop's id converted to Int.
        shopListAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            //用户足迹埋点
            JCountEventFactory.onEvent(context, "sy007")
            val id = (shopListAdapter.data[position]).id
            DiningShopInfoActivity.goToPage(context, id.toInt())
        }

        // Moves the highlight by redrawing only the old and new rows, then reloads shops from the
        // first page.
        shopTypeAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val lastCheckedPosition = shopTypeAdapter.selectedPostion
            shopTypeAdapter.selectedPostion = position
            adapter.notifyItemChanged(lastCheckedPosition)
            adapter.notifyItemChanged(position)
            categoryNow = shopTypeAdapter.data[position].categoryName
            fetchShops(true)
        }

        val emptyView = LayoutInflater.from(context).inflate(R.layout.dining_empty_shop_list_layout,
                null)
        shopListAdapter.emptyView = emptyView
        // Scrolling to the end appends the next page by fetching with isRefresh false.
        shopListAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            fetchShops(false)
        }, rv_shop_list)
    }

    private fun initPopupAdapter() {
        // Each entry pairs a label with the sort code sent to the presenter.
        val sortSource = arrayListOf<DiningSort>(DiningSort("综合排序", 0),
                DiningSort("评分最高", 5),
                DiningSort("人均从高到低", 8),
                DiningSort("人均从低到高", 9))
        diningListSortPopup.mAdapter.addData(sortSource)
        diningListSortPopup.setOnSortPopupItemClickListener(object : DiningListSortPopup.OnSortPopupItemClickListener {
            // Choosing a popup entry restores orange styling, clears all three tabs, marks popup
            // mode and reloads from the start.
            override fun itemClick(sortItem: DiningSort) {
                tv_sort_all.text = sortItem.typeName
                tv_sort_all.setTextColor(resources.getColor(R.color.color_ffeb5b38))
                iv_sort_all.setImageResource(R.mipmap.ic_arrow_orange_down_39)
                isFirstSelected = true
                unselectOtherThree()
                sortType = sortItem.sortType
                fetchShops(true)
            }
        })
    }

    private fun unselectOtherThree() {
        tv_sort_count.isSelected = false
        tv_sort_distance.isSelected = false
        tv_sort_discount.isSelected = false
    }

    private fun initListener() {
        // rl_sort_all.isSelected works as a toggle: true means the next click opens the popup,
        // false means it closes it; the state is flipped after each click.
        rl_sort_all.setOnClickListener { v ->
            if (System.currentTimeMillis() - lastDismissTime < 200) {
                return@setOnClickListener
            }

            if (rl_sort_all.isSelected) {
                diningListSortPopup.showAsDropDown(ll_sort_container as View?, screenWidth * 2 / 9,
                        0)
                if (isFirstSelected) {
                    iv_sort_all.setImageResource(R.mipmap.ic_arrow_orange_up_39)
                } else {
                    iv_sort_all.setImageResource(R.mipmap.ic_arrow_black_up_39)
                }
            } else {
                if (diningListSortPopup.isShowing) {
                    diningListSortPopup.dismiss()
                }
            }
            rl_sort_all.isSelected = !rl_sort_all.isSelected
        }

        tv_sort_count.setOnClickListener {
            refreshSelectStatus(R.id.tv_sort_count)
            sortType = 4
            fetchShops(true)
        }

        tv_sort_distance.setOnClickListener {
            refreshSelectStatus(R.id.tv_sort_distance)
            sortType = 3
            fetchShops(true)
        }

        tv_sort_discount.setOnClickListener {
            refreshSelectStatus(R.id.tv_sort_discount)
            sortType = 2
            fetchShops(true)
        }

        // On dismissal, record the time and reset the toggle so the next click opens the popup
        // again; the arrow points down in the colour of the active mode.
        diningListSortPopup.setOnDismissListener {
            lastDismissTime = System.currentTimeMillis()
            rl_sort_all.isSelected = true
            if (isFirstSelected) {
                iv_sort_all.setImageResource(R.mipmap.ic_arrow_orange_down_39)
            } else {
                iv_sort_all.setImageResource(R.mipmap.ic_arrow_black_down_39)
            }
        }

        riv_banner.setOnClickListener { }
    }

    // Resets the popup label to its default text and grey colour and clears its selection; the
    // popup list is redrawn only when leaving popup mode, because otherwise its selection was
    // already cleared.
    private fun refreshSelectStatus(resId: Int) {
        unselectOtherThree()
        tv_sort_all.setTextColor(resources.getColor(R.color.color_ff444655))
        iv_sort_all.setImageResource(R.mipmap.ic_arrow_black_down_39)
        tv_sort_all.text = "综合排序"
        diningListSortPopup.mAdapter.selectedPosition = -1
        if (isFirstSelected) {
            diningListSortPopup.mAdapter.notifyDataSetChanged()
        }
        isFirstSelected = false
        when (resId) {
            R.id.tv_sort_count -> {
                tv_sort_count.isSelected = true
            }
            R.id.tv_sort_distance -> {
                tv_sort_distance.isSelected = true
            }
            R.id.tv_sort_discount -> {
                tv_sort_discount.isSelected = true
            }
        }
    }

    // Starts in popup-sort appearance with the toggle set to open, then requests categories; shops
    // are fetched only once categories arrive.
    private fun initShow() {
        rl_sort_all.isSelected = true
        tv_sort_all.setTextColor(resources.getColor(R.color.color_ffeb5b38))
        iv_sort_all.setImageResource(R.mipmap.ic_arrow_orange_down_39)
        presenter.fetchDiningTypes(diningType)
    }

    override fun fetchData() {
    }

    // isRefresh true reloads from the first page; false appends the next page.
    private fun fetchShops(isRefresh: Boolean) {
        presenter.fetchShop(categoryNow, sortType, isRefresh)
    }

    // An empty result clears the list and returns without fetching shops. Otherwise the first
    // category is the default, unless one has an id equal to labelId; for example, labelId 7 with
    // ids [3, 7, 9] selects position 1. The loop doesn't stop early, so the last match wins.
    override fun showCategories(result: List<ShopType>) {
        shopTypeAdapter.replaceData(result)
        if (result.isEmpty()) return
        categoryNow = result[0].categoryName
        if(labelId>=0){
            for(shopType in result){
                if(shopType.id == labelId){
                    val position = shopTypeAdapter.data.indexOf(shopType)
                    categoryNow = shopType.categoryName
                    shopTypeAdapter.selectedPostion = position
                    shopTypeAdapter.notifyDataSetChanged()
                }
            }
        }
        fetchShops(true)
    }

    // A refresh replaces the rows and scrolls to the top, and a later page appends. An empty page
    // marks load-more as ended, so no further pages are requested.
    override fun showShopList(results: List<ShopSearchItemBean>, isRefresh: Boolean) {
        if (isRefresh) {
            shopListAdapter.replaceData(results)
            rv_shop_list.scrollToPosition(0)
        } else {
            shopListAdapter.addData(results)
        }
        shopListAdapter.loadMoreComplete()

        if (results.isEmpty()) {
            shopListAdapter.loadMoreEnd()
        }
    }

    // Handles a label result in the same way as showCategories, including the default choice and
    // the labelId preselection.
    override fun showLabels(result: ArrayList<ShopType>) {
        shopTypeAdapter.replaceData(result)
        if (result.isEmpty()) return
        categoryNow = result[0].categoryName
        if(labelId>=0){
            for(shopType in result){
                if(shopType.id == labelId){
                    val position = shopTypeAdapter.data.indexOf(shopType)
                    categoryNow = shopType.categoryName
                    shopTypeAdapter.selectedPostion = position
                    shopTypeAdapter.notifyDataSetChanged()
                }
            }
        }
        fetchShops(true)
    }
}
