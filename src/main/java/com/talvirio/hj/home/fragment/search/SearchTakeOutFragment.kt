/*
 * Runs the takeout search screen, which holds stored search history and hot keywords, a list of
 * shops suggested as the user types, and a paged merchant result list with pull-to-refresh and
 * load-more. The hosting SearchOverAllActivity passes typed text in through refreshTabData and
 * refreshShopData, and the presenter answers through hotTabCallBack, getSearchShops and
 * searchShopCallBack. showSearchView shows one of three panes at a time and writes the current
 * mode into SearchOverAllActivity.SHOW_CURRENT. Paging rests on shared state: currentSearchName,
 * currentPageNow, currentType and firstType are written by the callbacks and read by the refresh
 * and load-more listeners. Every view access goes through view!!, so initViews must run before any
 * callback arrives.
 */
package com.talvirio.hj.home.fragment.search

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.router.RouterManager
import com.alvilia.library.widgets.RecycleViewDivider
import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.dialog.AlertDialogMe
import com.talvirio.hj.greendao.daohelper.SearchShopsDaoHelper
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity
import com.talvirio.hj.home.activity.SearchOverAllActivity
import com.talvirio.hj.home.adapter.SearchHistoryHotTableAdapter
import com.talvirio.hj.home.adapter.SearchHistoryShopsAdapter
import com.talvirio.hj.home.adapter.SearchMerchantAdapter
import com.talvirio.hj.home.adapter.SearchShopsAdapter
import com.talvirio.hj.home.data.entity.SearchHotEntity
import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew
import com.talvirio.hj.home.data.entity.SearchShopEntity
import com.talvirio.hj.home.data.entity.SearchShopsEntity
import com.talvirio.hj.home.presenter.search.SearchTakeOutPresenter
import com.talvirio.hj.home.view.search.ISearchTakeOutView
import com.talvirio.hj.shop.activity.ShopDetailsActivity
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.JumpUtils
import com.talvirio.hj.utils.WebUtils

/**
 * Acts as the ISearchTakeOutView for its presenter. The casts to SearchOverAllActivity throw
 * ClassCastException unless that activity hosts the fragment.
 */
class SearchTakeOutFragment: BaseLazyFragment<ISearchTakeOutView, SearchTakeOutPresenter>(), ISearchTakeOutView {
    /**
     * Rows from the local history store. The list is cleared and refilled in place rather than
     * replaced, so the history adapter built from it keeps the same list object.
     */
    private val historyList = ArrayList<SearchShopsHistoryEntity>()
    /**
     * Filled only by hotTabCallBack. Its size also decides whether the shared empty view shows
     * when local history is empty, and getCurrentHotText reads its first entry.
     */
    private val historyListHot = ArrayList<SearchHotEntity>()
    /**
     * Created on first access, so context is read at that moment, not when the fragment is
     * constructed.
     */
    val searchHistoryShopsAdapter: SearchHistoryShopsAdapter by lazy {
        SearchHistoryShopsAdapter(R.layout.item_history, historyList, context)
    }
    val searchHistoryShopsAdapterHot: SearchHistoryHotTableAdapter by lazy {
        SearchHistoryHotTableAdapter(R.layout.item_history, historyListHot, context)
    }
    /**
     * Starts with an empty list. getSearchShops replaces its data with setNewData on each
     * suggestion response.
     */
    val searchShopsAdapter: SearchShopsAdapter by lazy {
        SearchShopsAdapter(R.layout.item_search_layout, ArrayList(), context)
    }

    /**
     * Backs the merchant result adapter. replaceData and addData in searchShopsDetailAdapter
     * change what it shows.
     */
    private val searchShopDetailList = ArrayList<ShopSearchItemBean>()
    val searchShopsDetailAdapter: SearchMerchantAdapter by lazy {
        SearchMerchantAdapter(R.layout.category_list_item, searchShopDetailList)
    }
    /**
     * Set only by refreshTabData and refreshShopData, and reused as the keyword for
     * pull-to-refresh and load-more.
     */
    var currentSearchName = ""
    /**
     * Type of the first page of the latest refreshed search. Load-more pages are checked against
     * it.
     */
    var firstType: Int? = null
    /**
     * Type of the most recent result page, or null before the first searchShopCallBack. The
     * load-more listener uses it to pick the next page number.
     */
    var currentType: Int? = null
    /**
     * Reset to 0 by each new search. searchShopCallBack sets it to 1 for nonzero types and adds 1
     * for each appended type-0 page.
     */
    var currentPageNow = 0
    /**
     * True only until the first searchShopCallBack, which makes sure firstType is set at least
     * once.
     */
    var isFirstType = true
    /**
     * Left empty. Loading starts from initViews through initHistoryData, which requests the hot
     * labels.
     */
    override fun fetchData() {

    }

    override fun createPresenter(): SearchTakeOutPresenter {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_takleout
    }

    /**
     * Builds a new presenter on each call; createPresenter relies on it.
     */
    protected fun newPresenter(): SearchTakeOutPresenter {
        return SearchTakeOutPresenter()
    }

    /**
     * Lists are bound before history is read and hot labels are requested, and listeners are
     * attached last.
     */
    override fun initViews(view: View?, bundle: Bundle?) {
        initRecyclerView()
        initHistoryData()
        initListener()
    }

    private fun initRecyclerView() {
        // Binds the suggestion adapter early. getSearchShops sets the layout manager and adapter
        // on this list again on each response.
        searchShopsAdapter.bindToRecyclerView(view!!.findViewById(R.id.search_rc_auto))
        view!!.findViewById<RecyclerView>(R.id.search_rc_result)
            .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        // The result list is a vertical list with a drawable divider between rows.
        view!!.findViewById<RecyclerView>(R.id.search_rc_result).addItemDecoration(
            RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, R.drawable.item_recycleview_divider
            )
        )
        view!!.findViewById<RecyclerView>(R.id.search_rc_result).adapter = searchShopsDetailAdapter

    }

    private fun initListener() {
        // Opens the shop's details when a user is logged in; otherwise it goes to the login
        // screen. The shop id is parsed from the item's id with Integer.parseInt.
        searchShopsDetailAdapter.setOnItemClickListener { _, _, position ->
            val item = searchShopsDetailAdapter.getItem(position) as ShopSearchItemBean?
            val shopId = item?.id
            if (!UserInfoUtils.userIsNull()) {
                ShopDetailsActivity.goToPage(context, Integer.parseInt(shopId))
            } else {
                RouterManager.startLoginActivity(context)
            }
        }

        // Suggestion rows follow the same login check as merchant rows before they open shop
        // details.
        searchShopsAdapter.setOnItemClickListener { _, _, position ->
            val item = searchShopsAdapter.getItem(position) as SearchShopEntity?
            val shopId = item?.id
            if (!UserInfoUtils.userIsNull()) {
                ShopDetailsActivity.goToPage(context, Integer.parseInt(shopId))
            } else {
                RouterManager.startLoginActivity(context)
            }
        }

        view!!.findViewById<ImageView>(R.id.iv_deletehistory).setOnClickListener {
            // Deletion happens only after the user confirms in the dialog; cancel does nothing.
            AlertDialogMe(context).builder().setMsg("清除历史记录")
                .setPositiveButtonColor(resources.getColor(R.color.color_ff4a73))
                .setNegativeButtonColor(resources.getColor(R.color.color_ff36364b)).setPositiveButton(
                    "删除"
                ) {
                    // Clears stored history using the same argument 0 that getTopTenData is read
                    // with.
                    SearchShopsDaoHelper.getInstance().clearData(0)
                    historyList.clear()
                    view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
                        .setLayoutManager(LinearLayoutManager(context))
                    searchHistoryShopsAdapter.notifyDataSetChanged()
                    // refreshHistoryData reloads from the store, hides the local section when
                    // nothing is left, and shows the empty view only if there are also no hot
                    // labels.
                    refreshHistoryData()
                    showSearchView(SearchOverAllActivity.SHOW_HISTORY)
                } //确认事件
                .setNegativeButton("取消") {} //取消事件
                .show()
        }

        // A tapped history keyword starts a fresh merchant search at page 0, copies the keyword
        // into the activity's input and switches to the result pane. The presenter's currentType
        // is set to 1 first; the fragment's own currentType changes only when the callback
        // arrives.
        searchHistoryShopsAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = historyList[position]
            (presenter as SearchTakeOutPresenter).currentType = 1
            currentPageNow = 0
            (presenter as SearchTakeOutPresenter).getMerchants(
                currentPageNow,
                refresh = true,
                dishName = bean.searchName
            )
            (activity as SearchOverAllActivity).setEditTextBody(bean.searchName)
            showSearchView(SearchOverAllActivity.SHOW_SHOP)
        }

        // A hot item with an empty jump link is run as a merchant search using its keyword.
        // Otherwise the link is opened: jump type 3 goes through the web view, and every other
        // type goes through JumpUtils.
        searchHistoryShopsAdapterHot.setOnHotItemClickListener { jumpType, jumpUrl, keyword ->
            if (TextUtils.isEmpty(jumpUrl)) {
                (presenter as SearchTakeOutPresenter).currentType = 1
                currentPageNow = 0
                (presenter as SearchTakeOutPresenter).getMerchants(
                    currentPageNow,
                    refresh = true,
                    dishName = keyword
                )
                (activity as SearchOverAllActivity).setEditTextBody(keyword)
                showSearchView(SearchOverAllActivity.SHOW_SHOP)
            } else {
                if (jumpType == 3) {
                    WebUtils.startWebByUrl(activity, jumpUrl, "", false)
                } else {
                    JumpUtils.jumpUrl(jumpUrl, activity, 0)
                }
            }

        }

        // Pull-to-refresh restarts the current keyword from page 0 and replaces the list.
        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    (presenter as SearchTakeOutPresenter).currentType = 1
                    currentPageNow = 0
                    (presenter as SearchTakeOutPresenter).getMerchants(
                        currentPageNow,
                        refresh = true,
                        dishName = currentSearchName
                    )
                }
            })



        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Picks the page to ask for. Example: after a refreshed type-0 page,
                    // currentPageNow is still 0, so the request is for page 1; the append then
                    // raises currentPageNow to 1, so the next request is for page 2. For null or
                    // nonzero types the request reuses currentPageNow, which the callback set to
                    // 1.
                    if (currentType == null || currentType != 0) {
                        (presenter as SearchTakeOutPresenter).getMerchants(
                            currentPageNow, refresh = false, dishName = currentSearchName
                        )
                    } else {
                        (presenter as SearchTakeOutPresenter).getMerchants(
                            currentPageNow + 1, refresh = false, dishName = currentSearchName
                        )
                    }

                }

            })
    }

    /**
     * Fills the local history section from the store. Even when history is empty it still asks the
     * presenter for hot labels.
     */
    private fun initHistoryData() {
        // A new FlexboxLayoutManager is built on each call, because a RecyclerView layout manager
        // can be attached to only one RecyclerView. The chips lay out in rows that wrap, starting
        // from the left.
        val layoutManager = com.google.android.flexbox.FlexboxLayoutManager(context)
        layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
        layoutManager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
        layoutManager.justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
        val historyShops = SearchShopsDaoHelper.getInstance().getTopTenData(0)
        if (historyShops.isEmpty() || historyShops.size <= 0) {
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.GONE
            Log.e("当前历史", "大小---没有")
            // At first launch the hot list is still empty because the request below has not been
            // answered yet. So the empty view shows until hotTabCallBack fills the hot list and
            // hides it.
            if (historyListHot.size == 0) {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.GONE
            }
        } else {
            Log.e("当前历史", "大小---" + historyShops.size)
            historyList.clear()
            historyList.addAll(historyShops)
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.VISIBLE

            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
                .setLayoutManager(layoutManager)
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
                .adapter = searchHistoryShopsAdapter
        }
        (presenter as SearchTakeOutPresenter).getHotLabelList()
    }

        /**
         * Same reload as initHistoryData, but it does not request hot labels again. It runs after
         * history is deleted.
         */
        fun refreshHistoryData() {
        val layoutManager = com.google.android.flexbox.FlexboxLayoutManager(context)
        layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
        layoutManager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
        layoutManager.justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
        val historyShops = SearchShopsDaoHelper.getInstance().getTopTenData(0)
        if (historyShops.isEmpty() || historyShops.size <= 0) {
            if (historyListHot.size == 0) {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.GONE
            }
            Log.e("当前历史", "大小---没有")
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.GONE

        } else {
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.VISIBLE

            historyList.clear()
            historyList.addAll(historyShops)
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
                .setLayoutManager(layoutManager)
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
                .adapter = searchHistoryShopsAdapter
            Log.e("当前历史", "大小---" + historyShops.size)
        }
    }

    /**
     * Asks for suggested shops near the app's stored lat and log, starting at page 0, and shows
     * the suggestion pane. The result arrives in getSearchShops.
     */
    fun refreshTabData(keyWords: String) {
        currentSearchName = keyWords
        currentPageNow = 0
        (presenter as SearchTakeOutPresenter).getSearchShops(
            currentPageNow,
            LifePlusApplication.getInstance().lat,
            LifePlusApplication.getInstance().log,
            keyWords
        )
        showSearchView(SearchOverAllActivity.SHOW_AUTO)

    }

    /**
     * Runs a full merchant search for a submitted keyword and shows the result pane. replaceData
     * happens later in searchShopCallBack because refresh is true.
     */
    fun refreshShopData(keyWords: String) {
        currentSearchName = keyWords
        currentPageNow = 0
        (presenter as SearchTakeOutPresenter).currentType = 1
        (presenter as SearchTakeOutPresenter).getMerchants(
            currentPageNow,
            refresh = true,
            dishName = keyWords
        )
        showSearchView(SearchOverAllActivity.SHOW_SHOP)

    }

    /**
     * Returns the first hot keyword, or an empty string before any hot labels have loaded.
     */
    fun getCurrentHotText(): String {
        return if (historyListHot.isNotEmpty()) {
            historyListHot[0].keyword
        } else {
            ""
        }

    }

    /**
     * Shows the hot keyword section from the takeout list of the response. When that list is
     * empty, the hot section is hidden and the empty view shows only if local history is empty
     * too.
     */
    override fun hotTabCallBack(searchHotTableBean: SearchHotTableBeanNew) {
        val layoutManager = com.google.android.flexbox.FlexboxLayoutManager(context)
        layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
        layoutManager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
        layoutManager.justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
        if (searchHotTableBean.takeout.isEmpty() || searchHotTableBean.takeout.size <= 0) {
            if (historyList.size == 0) {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.GONE
            }
            view!!.findViewById<LinearLayout>(R.id.search_history_hot).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.search_history_hot).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.GONE
            historyListHot.clear()
            historyListHot.addAll(searchHotTableBean.takeout)
            // When the activity's currentIntentPos is 0, the first hot keyword is also put into
            // the activity's search text, the same value getCurrentHotText returns.
            if ((activity as SearchOverAllActivity).currentIntentPos == 0) {
                (activity as SearchOverAllActivity).setSearchText(historyListHot[0].keyword)
            }

            view!!.findViewById<RecyclerView>(R.id.search_history_hot_rc).layoutManager =
                layoutManager
            view!!.findViewById<RecyclerView>(R.id.search_history_hot_rc).adapter =
                searchHistoryShopsAdapterHot
        }

    }

    /**
     * Handles merchant result pages. It records the page type, updates paging state, replaces or
     * appends rows, toggles the header and no-more-data flag, then ends both refresh and load-more
     * indicators.
     */
    override fun searchShopCallBack(
        pageSize: Int,
        results: List<ShopSearchItemBean>,
        refresh: Boolean
        ,
        newType: Int
    ) {
        currentType = newType
        // the type of the first result page is kept for the following pages
        if (isFirstType || refresh) {
            firstType = newType
            isFirstType = false
        }
        Log.e("newtype", "$newType--")
        // For any nonzero type the page number is forced to 1, so a later load-more asks for page
        // 1 again.
        if (newType != 0)
            currentPageNow = 1
        if (refresh) {
            searchShopsDetailAdapter.replaceData(results)
            // result types of 11 and above get the empty-search header
            if (currentType != null && currentType == 0) {
                searchShopsDetailAdapter.removeAllHeaderView()
            } else {
                // currentType was just set from the non-null newType, so the !! cannot fail here.
                // The header check keeps a second copy from being added on repeated refreshes.
                if (currentType!! >= 11) {
                    if (searchShopsDetailAdapter.headerLayoutCount == 0) {
                        searchShopsDetailAdapter.addHeaderView(
                            View.inflate(
                                context,
                                R.layout.layout_search_empty_head,
                                null
                            )
                        )
                    }
                } else {
                    // Types 1 to 10, and negative types, clear any header left from an earlier
                    // search.
                    searchShopsDetailAdapter.removeAllHeaderView()
                }
            }
            // A refreshed empty page stops loading only for type 0. An empty page of another type
            // still allows load-more.
            if (results.isEmpty() && newType == 0) {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                    .setNoMoreData(true)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                    .setNoMoreData(false)
            }
        } else {
            // For an appended page, any empty result stops load-more, whatever its type.
            if (results.isEmpty()) {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                    .setNoMoreData(true)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                    .setNoMoreData(false)
                if (newType == 0) {
                    currentPageNow += 1
                } else {
                    currentPageNow = 1
                }
                // firstType is set from the first page of each refreshed search. A type-0 page is
                // always appended. Otherwise a page is appended only
                // if its type is on the same side of 11 as firstType, where below 11 counts as one
                // side and 11 or above as the other. A page on the other side is dropped and
                // loading stops.
                if (firstType == null || firstType != 0) {
                    // firstType is never null here because the first callback always sets it.
                    // Example: firstType 3, then a page of type 12 is dropped and loading stops; a
                    // following type-5 page would have been appended.
                    if (firstType!! < 11) {
                        if (currentType != null && currentType == 0) {
                            searchShopsDetailAdapter.addData(results)
                        } else {
                            if (currentType!! < 11) {
                                searchShopsDetailAdapter.addData(results)
                            } else {
                                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                                    .setNoMoreData(true)
                            }
                        }
                    } else {
                        if (currentType != null && currentType == 0) {
                            searchShopsDetailAdapter.addData(results)
                        } else {
                            if (currentType!! < 11) {
                                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                                    .setNoMoreData(true)
                            } else {
                                searchShopsDetailAdapter.addData(results)
                            }
                        }
                    }
                } else {
                    // With firstType 0, pages are kept when their type is below 11, and types of
                    // 11 or more stop loading.
                    if (currentType != null && currentType == 0)
                        searchShopsDetailAdapter.addData(results)
                    else {
                        if (currentType!! < 11) {
                            searchShopsDetailAdapter.addData(results)
                        } else {
                            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                                .setNoMoreData(true)
                        }
                    }

                }

            }
        }
        // Both indicators are finished whatever the branch, since the same callback serves refresh
        // and load-more.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh) != null) {
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).finishLoadMore()
        }
    }

    /**
     * Fills the suggestion list. The empty view covers the case where sellInfos is empty, and
     * sellInfos!! throws if the response holds null.
     */
    override fun getSearchShops(searchShopEntities: SearchShopsEntity) {
        view!!.findViewById<RecyclerView>(R.id.search_rc_auto)
            .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        view!!.findViewById<RecyclerView>(R.id.search_rc_auto).adapter = searchShopsAdapter
        searchShopsAdapter.setEmptyView(R.layout.empty_search_shop)
        searchShopsAdapter.setSearchName(currentSearchName)
        // The header is removed first and added again only for a non-empty type-2 response, so at
        // most one copy shows.
        searchShopsAdapter.removeAllHeaderView()
        if (searchShopEntities.sellInfos!!.isNotEmpty()) {
            if (searchShopsAdapter.headerLayoutCount == 0 && searchShopEntities.type == 2) {
                searchShopsAdapter.addHeaderView(
                    View.inflate(
                        context,
                        R.layout.empty_search_shop_head,
                        null
                    )
                )
            }
            searchShopsAdapter.setNewData(searchShopEntities.sellInfos)
        } else {
            // An empty list makes the adapter show the empty-search layout set above.
            searchShopsAdapter.setNewData(ArrayList<SearchShopEntity>())
        }
    }

    /**
     * Records the mode in the static SearchOverAllActivity.SHOW_CURRENT, then shows exactly one of
     * the three panes. A string that matches none of the three modes only updates SHOW_CURRENT and
     * leaves visibility unchanged.
     */
    fun showSearchView(show: String) {
        SearchOverAllActivity.SHOW_CURRENT = show
        if (show == SearchOverAllActivity.SHOW_HISTORY) {
            view!!.findViewById<LinearLayout>(R.id.search_history).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility =
                View.GONE
            // Going back to history also removes headers from both result adapters, so the next
            // search starts without a stale header.
            searchShopsAdapter.removeAllHeaderView()
            searchShopsDetailAdapter.removeAllHeaderView()
        } else if (show == SearchOverAllActivity.SHOW_AUTO) {
            view!!.findViewById<LinearLayout>(R.id.search_history).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.VISIBLE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility =
                View.GONE
        } else if (show == SearchOverAllActivity.SHOW_SHOP) {
            view!!.findViewById<LinearLayout>(R.id.search_history).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility =
                View.VISIBLE
        }
    }


}
