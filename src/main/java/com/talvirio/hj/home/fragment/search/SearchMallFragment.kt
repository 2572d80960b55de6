/*
 * Runs a shop search screen that switches among three panels: saved search history, live
 * suggestions, and paged keyword results. History rows come from SearchShopsDaoHelper under
 * category 2 and are shown as wrapping chips; tapping a chip or calling refreshShopData runs a
 * keyboard search, while refreshTabData runs a real-time search. searchShops resets pageNow and
 * asks the presenter, which answers through onSearchMalls for keyword results or onSearchEasyMalls
 * for suggestions. showSearchView picks the visible panel and records it in the static
 * SearchOverAllActivity.SHOW_CURRENT. Most methods dereference view!!, so they need the fragment's
 * view to exist.
 */
package com.talvirio.hj.home.fragment.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.dialog.AlertDialogMe
import com.talvirio.hj.ecommerce.activity.EshopActivity
import com.talvirio.hj.ecommerce.adapter.SearchMallDetailsAdapter
import com.talvirio.hj.ecommerce.adapter.SearchMallsAdapter
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp
import com.talvirio.hj.greendao.daohelper.SearchShopsDaoHelper
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity
import com.talvirio.hj.home.activity.SearchOverAllActivity
import com.talvirio.hj.home.adapter.SearchHistoryShopsAdapter
import com.talvirio.hj.home.data.entity.SearchMallEntity
import com.talvirio.hj.home.presenter.search.SearchMallPresenter
import com.talvirio.hj.home.view.search.ISearchMallView

class SearchMallFragment : BaseLazyFragment<ISearchMallView, SearchMallPresenter>(), ISearchMallView {
    /**
     * Holds the history rows the chip adapter shows; it is cleared and refilled in place so the
     * adapter keeps the same list object.
     */
    private val historyList = ArrayList<SearchShopsHistoryEntity>()
    /**
     * Built lazily so that context is read at first use rather than at construction.
     */
    val searchHistoryShopsAdapter: SearchHistoryShopsAdapter by lazy { SearchHistoryShopsAdapter(R.layout.item_history, historyList, context) }

    var isSearchKeyword: Boolean = false

    /**
     * Index of the next page to request. searchShops sets it to 0 and every onSearchMalls call
     * adds one, so after the first page arrives it is 1 and load-more asks for page 1.
     */
    private var pageNow = 0

    protected fun newPresenter(): SearchMallPresenter {
        return SearchMallPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_mall
    }

    override fun fetchData() {

    }

    override fun createPresenter(): SearchMallPresenter? {
        return newPresenter()
    }

    /**
     * Loads history and shows the history panel first, then binds both result lists, then attaches
     * click and refresh handlers.
     */
    override fun initViews(view: View?, bundle: Bundle?) {
        initHistoryData()
        initRecyclerview()
        initListener()
    }

    fun getPageNow(): Int {
        return pageNow
    }

    fun setPageNow(pageNow: Int) {
        this.pageNow = pageNow
    }

    /**
     * Adapter for keyword search results, shown inside the pull-to-refresh layout.
     */
    var shoppingAdapter: SearchMallDetailsAdapter = SearchMallDetailsAdapter()

    private fun initRecyclerview() {
        // The suggestion list uses a plain vertical layout, unlike the flexbox used for history
        // chips.
        view!!.findViewById<RecyclerView>(R.id.search_rc_auto).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.search_rc_auto).setAdapter(searchMallsAdapter)
        searchMallsAdapter.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.search_rc_auto))

        view!!.findViewById<RecyclerView>(R.id.search_rc_result).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.search_rc_result).setAdapter(shoppingAdapter)
        shoppingAdapter.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.search_rc_result))
        // When the keyword results are empty, this placeholder layout is shown instead.
        shoppingAdapter.setEmptyView(R.layout.empty_search_all)
    }

    /**
     * 点击事件
     */
    private fun initListener() {
        //清除记录本地记录
        view!!.findViewById<ImageView>(R.id.iv_deletehistory).setOnClickListener {
            // Asks for confirmation; only the positive button deletes, and the negative button
            // does nothing.
            AlertDialogMe(context).builder().setMsg("清除历史记录").setPositiveButtonColor(resources.getColor(R.color.color_ff4a73)).setNegativeButtonColor(resources.getColor(R.color.color_ff36364b)).setPositiveButton("删除", View.OnClickListener { _ ->
                SearchShopsDaoHelper.getInstance().clearData(2)
                // Emptying the in-memory list matters: with the database cleared,
                // refreshHistoryData takes its else branch, sees size 0 and shows the
                // empty-history placeholder.
                historyList.clear()
                // This linear layout stays only while no history exists; refreshHistoryData
                // installs a flexbox manager again whenever the database returns rows.
                view!!.findViewById<RecyclerView>(R.id.search_history_local_rc).layoutManager = LinearLayoutManager(context)
                searchHistoryShopsAdapter.notifyDataSetChanged()
                refreshHistoryData()
                // Returns to the history panel after clearing, even if a result panel was showing.
                showSearchView(SearchOverAllActivity.SHOW_HISTORY)
            }).setNegativeButton("取消", View.OnClickListener { view ->
            }).show()
        }
        //历史数据item点击
        searchHistoryShopsAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = historyList[position]
            // Stored so that later pull-to-refresh and load-more requests reuse this term.
            currentSearchName = entity.getSearchName()
            searchShops(entity.getSearchName(), KEYBOARD_SEARCH)
            (activity as SearchOverAllActivity).setEditTextBody(entity.getSearchName())
        }

        //上下拉刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Pull-to-refresh reruns the current term as a keyboard search, which
                        // resets pageNow to 0 and replaces the list.
                        searchShops(currentSearchName, KEYBOARD_SEARCH)

                    }
                })
        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                .setOnLoadMoreListener(object : OnLoadMoreListener {
                    // Load-more keeps pageNow as is instead of resetting it, so the next page of
                    // the same term is requested and appended.
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        (presenter as SearchMallPresenter).getSearchMalls(currentSearchName, pageNow, KEYBOARD_SEARCH)
                    }
                })

        shoppingAdapter.setOnItemClickListener { adapter, view, position ->
            var result = adapter.getItem(position) as SearchMallsResp
            // Both result lists open the shop page by converting the item id to Int.
            EshopActivity.goToPage(context, result.id.toInt())
        }

        searchMallsAdapter.setOnItemClickListener { adapter, view, position ->
            var result = adapter.getItem(position) as SearchEasyMallsResp
            EshopActivity.goToPage(context, result.id.toInt())
        }
    }


    private fun initHistoryData() {
        showSearchView(SearchOverAllActivity.SHOW_HISTORY)
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //方向 主轴为横向
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //自动换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //左对齐
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

        // When the activity was opened with position 2, its search box gets this fixed hint, the
        // same text getCurrentHotText returns.
        if ((getActivity() as SearchOverAllActivity).currentIntentPos == 2) {
            (getActivity() as SearchOverAllActivity).setSearchText("请输入商家或商品名称")
        }
        // Reads the saved history for category 2; the !! below throws if the helper returns null.
        val result = SearchShopsDaoHelper.getInstance().getTopTenData(2)
        if (!result!!.isEmpty() && result.size > 0) {
            Log.e("当前历史", "大小---" + result.size)
            historyList.clear()
            historyList.addAll(result)
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc).layoutManager = flexboxLayoutManager
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc).setAdapter(searchHistoryShopsAdapter)
        } else {
            Log.e("当前历史", "大小---没有")
            // On first start historyList is still empty, so an empty database shows the
            // empty-history placeholder.
            if (historyList.size == 0) {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.GONE
            }
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.GONE
        }
    }

    /**
     * Same as initHistoryData except that it hides the empty placeholder when rows exist and
     * leaves the current panel unchanged.
     */
    fun refreshHistoryData() {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //方向 主轴为横向
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //自动换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //左对齐
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        val result = SearchShopsDaoHelper.getInstance().getTopTenData(2)
        if (!result!!.isEmpty() && result.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.GONE
            historyList.clear()
            historyList.addAll(result)
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc).layoutManager = flexboxLayoutManager
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc).setAdapter(searchHistoryShopsAdapter)
        } else {
            if (historyList.size == 0) {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.search_history_empty).visibility = View.GONE
            }
            view!!.findViewById<LinearLayout>(R.id.search_history_local).visibility = View.GONE
        }
    }

    /**
     * search shops
     */
    private fun searchShops(content: String, type: Int) {
        // Rejects blank input: the trim drops spaces and control characters, so "   " becomes
        // empty, a toast appears, and no request is sent or panel changed.
        if (StrUtils.isEmpty(content.trim { it <= ' ' })) {
            Toast.makeText(context, resources.getString(R.string.search_shop_tip), Toast.LENGTH_SHORT).show()
            return
        }

        // Keyboard searches show the paged result panel; any other type shows the suggestion list.
        if (type == KEYBOARD_SEARCH) {
            showSearchView(SearchOverAllActivity.SHOW_SHOP)
        } else {
            showSearchView(SearchOverAllActivity.SHOW_AUTO)
        }
        // Every new search starts again from page 0.
        pageNow = 0
        (presenter as SearchMallPresenter).getSearchMalls(content, pageNow, type)
    }

    /**
     * Only keyboard results touch shoppingAdapter; other types only stop the spinners and advance
     * the page.
     */
    override fun onSearchMalls(result: ArrayList<SearchMallsResp>, isRefresh: Boolean, type: Int) {
        if (type == KEYBOARD_SEARCH) {
            // A refresh replaces the list, while a load-more answer is appended after the rows
            // already shown.
            if (isRefresh) {
                shoppingAdapter.setNewData(result)
            } else {
                shoppingAdapter.addData(result)
            }
            // A page with fewer than 10 rows turns load-more off: 7 rows disable it, 10 rows keep
            // it on.
            if (EmptyUtils.isEmpty(result) || result?.size!! < 10) {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setEnableLoadMore(false)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setEnableLoadMore(true)
            }
        }

        // Both spinners are stopped because this callback answers either a refresh or a load-more.
        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).finishLoadMore()
        // Increments on every callback, so a search, its answer and one load-more answer move
        // pageNow from 0 to 1 to 2.
        pageNow++
    }

    //实时

    private val searchMallsAdapter: SearchMallsAdapter by lazy { SearchMallsAdapter(R.layout.item_search_shopping_layout, ArrayList<SearchEasyMallsResp>(), context) }

    /**
     * 实时搜索结果，type 为 2 时添加头部
     */
    override fun onSearchEasyMalls(result: SearchMallEntity) {
        // Passes the term currently being searched to the suggestion adapter along with the new
        // results.
        searchMallsAdapter.setSearchName(currentSearchName)
        searchMallsAdapter.setEmptyView(R.layout.empty_search_shop)
        // Headers are removed on every answer, so the header count below is 0 and the header
        // appears only when this result has type 2 and is not empty.
        searchMallsAdapter.removeAllHeaderView()
        if (!result.getSellInfos().isEmpty()) {
            if (searchMallsAdapter.getHeaderLayoutCount() == 0 && result.getType() == 2) {
                searchMallsAdapter.addHeaderView(View.inflate(context, R.layout.empty_search_shop_head, null))
            }
            searchMallsAdapter.setNewData(result.getSellInfos())
        } else {
            // An empty list makes the adapter show the empty suggestion layout set above.
            searchMallsAdapter.setNewData(ArrayList<SearchEasyMallsResp>())
        }
    }

    /**
     * The term shared by chip taps, refresh, load-more and the suggestion adapter.
     */
    var currentSearchName = ""
    /**
     * Type codes sent to the presenter and returned in the callbacks: 1 is real-time, 0 is
     * keyboard.
     */
    private val REAL_TIME_SEARCH = 1
    private var KEYBOARD_SEARCH = 0

    fun showSearchView(show: String) {
        // This field is static on the activity, so the activity sees which panel this fragment
        // last showed.
        SearchOverAllActivity.SHOW_CURRENT = show
        if (show == SearchOverAllActivity.SHOW_HISTORY) {
            view!!.findViewById<LinearLayout>(R.id.search_history).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility = View.GONE

            // Leaving for history also removes any suggestion header added by onSearchEasyMalls.
            searchMallsAdapter.removeAllHeaderView()
        } else if (show == SearchOverAllActivity.SHOW_AUTO) {
            view!!.findViewById<LinearLayout>(R.id.search_history).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.VISIBLE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility = View.GONE
        } else if (show == SearchOverAllActivity.SHOW_SHOP) {
            view!!.findViewById<LinearLayout>(R.id.search_history).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility = View.VISIBLE
        }
    }

    /**
     * Returns the same fixed hint that initHistoryData puts into the activity's search box.
     */
    fun getCurrentHotText(): String {
        return "请输入商家或商品名称"
    }

    /**
     * Sets the shared term, then runs a real-time search that shows the suggestion panel.
     */
    fun refreshTabData(keyWords: String) {
        currentSearchName = keyWords
        searchShops(keyWords, REAL_TIME_SEARCH)
    }

    /**
     * Sets the shared term, then runs a keyboard search that shows the paged result panel.
     */
    fun refreshShopData(keyWords: String) {
        currentSearchName = keyWords
        searchShops(keyWords, KEYBOARD_SEARCH)
    }
}
