/*
 * Runs a shop-search screen with three panels that showSearchView switches between: a history
 * panel (stored keywords from SearchShopsDaoHelper plus hot tags fetched by the presenter), a
 * suggestion list, and a paged merchant result list inside a SmartRefreshLayout. Searches start
 * from refreshTabData, refreshShopData, history or hot-tag taps and pull-to-refresh. Each one
 * calls SearchGroupPresenter, whose replies arrive through the ISearchGroupView callbacks
 * hotTabCallBack, getSearchShops and searchShopCallBack. The listeners and searchShopCallBack
 * share currentSearchName, currentPageNow, currentType and firstType. These decide which page the
 * next load-more requests and whether its results are appended. initViews must run before any
 * other method, since they all reach views through view!!.
 */
package com.talvirio.hj.home.fragment.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.router.RouterManager
import com.alvilia.library.widgets.RecycleViewDivider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.dialog.AlertDialogMe
import com.talvirio.hj.dining.activity.DiningShopInfoActivity
import com.talvirio.hj.greendao.daohelper.SearchShopsDaoHelper
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity
import com.talvirio.hj.home.activity.SearchOverAllActivity
import com.talvirio.hj.home.adapter.SearchHistoryHotTableAdapter
import com.talvirio.hj.home.adapter.SearchHistoryShopsAdapter
import com.talvirio.hj.home.adapter.SearchShopsAdapter_Shop
import com.talvirio.hj.home.adapter.ShopListAdapter
import com.talvirio.hj.home.data.entity.SearchHotEntity
import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew
import com.talvirio.hj.home.data.entity.SearchShopEntity
import com.talvirio.hj.home.data.entity.SearchShopsEntity
import com.talvirio.hj.home.presenter.search.SearchGroupPresenter
import com.talvirio.hj.home.view.search.ISearchGroupView
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.JumpUtils
import com.talvirio.hj.utils.WebUtils

import java.util.ArrayList

class SearchGroupFragment : BaseLazyFragment<ISearchGroupView, SearchGroupPresenter>(), ISearchGroupView {
    /**
     * Result type from the latest searchShopCallBack, null before the first one. Type 0 makes
     * load-more request currentPageNow+1, while any other value makes it request currentPageNow
     * itself; values of 11 or more also control the empty-search header.
     */
    var currentType: Int? = null
    /**
     * Page number for merchant requests. It is reset to 0 before each first-page request, advanced
     * by one per non-empty type-0 load-more page, and set to 1 by any reply with a nonzero type.
     */
    var currentPageNow = 0
    /**
     * Type of the first page of the current result set; searchShopCallBack appends a later page
     * only when its type agrees with this one.
     */
    var firstType: Int? = null

    override fun createPresenter(): SearchGroupPresenter? {
        return newPresenter()
    }

    protected fun newPresenter(): SearchGroupPresenter {
        return SearchGroupPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_takleout
    }

    /**
     * Order matters: initRecyclerView binds the adapters, initHistoryData fills the history block
     * and sends the hot-tag request, and only then does initListener attach handlers to those
     * adapters and views.
     */
    override fun initViews(view: View?, bundle: Bundle?) {
        initRecyclerView()
        initHistoryData()
        initListener()
    }

    /**
     * Nothing is fetched here; requests start from initHistoryData and the search entry points.
     */
    override fun fetchData() {}

    private fun initListener() {
        // Result-list taps open the shop page at once, with the item id parsed as an int; no login
        // check is made here, unlike suggestion taps.
        searchShopsDetailAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val id: String?
                id = (searchShopsDetailAdapter.getData().get(position) as ShopSearchItemBean).getId()
                DiningShopInfoActivity.goToPage(context, Integer.valueOf(id))
            }
        })
        searchShopsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val searchShopEntity: SearchShopEntity? =
                        searchShopsAdapter.getItem(position) as SearchShopEntity?
                val id: String? = searchShopEntity?.getId()
                // A logged-out user tapping a suggestion goes to the login screen instead of the
                // shop page.
                if (UserInfoUtils.userIsNull()) {
                    RouterManager.startLoginActivity(context)
                } else {
                    DiningShopInfoActivity.goToPage(context, Integer.valueOf(id))
                }
            }
        })
        // The delete icon opens a confirmation dialog; stored history is cleared only from its
        // positive button, and the negative button does nothing.
        view!!.findViewById<ImageView>(R.id.iv_deletehistory)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        AlertDialogMe(context).builder().setMsg("清除历史记录")
                                .setPositiveButtonColor(getResources().getColor(R.color.color_ff4a73))
                                .setNegativeButtonColor(getResources().getColor(R.color.color_ff36364b))
                                .setPositiveButton("删除",
                                        object : View.OnClickListener {
                                            override fun onClick(view: View) {
                                                // clearData(1) uses the same argument that
                                                // getTopTenData is read with in this class. Once the
                                                // list is cleared, refreshHistoryData reloads from
                                                // storage; with no rows left it hides the local
                                                // block and shows the empty hint only if no hot tags
                                                // are loaded.
                                                SearchShopsDaoHelper.getInstance().clearData(1)
                                                historyList.clear()
                                                val searchGridView: RecyclerView =
                                                        this@SearchGroupFragment.view!!.findViewById(R.id.search_history_local_rc)
                                                // This plain LinearLayoutManager stays only while
                                                // storage returns nothing; refreshHistoryData
                                                // installs a fresh FlexboxLayoutManager whenever
                                                // rows are found.
                                                searchGridView.setLayoutManager(
                                                        LinearLayoutManager(
                                                                context
                                                        )
                                                )
                                                searchHistoryShopsAdapter.notifyDataSetChanged()
                                                refreshHistoryData()
                                                showSearchView(SearchOverAllActivity.SHOW_HISTORY)
                                            }
                                        })
                                .setNegativeButton("取消"
                                ) { }.show()
                    }
                })

        searchHistoryShopsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped position indexes historyList directly, so historyList must hold the
                // same entries, in the same order, as the history adapter displays.
                val searchShopsHistoryEntity: SearchShopsHistoryEntity = historyList.get(position)
                (presenter as SearchGroupPresenter).currentType = 1
                currentSearchName = searchShopsHistoryEntity.getSearchName() ?: ""
                currentPageNow = 0
                (presenter as SearchGroupPresenter).getMerchants(
                        currentPageNow,
                        true,
                        searchShopsHistoryEntity.getSearchName()
                )
                (getActivity() as SearchOverAllActivity).setEditTextBody(searchShopsHistoryEntity.searchName)
                showSearchView(SearchOverAllActivity.SHOW_SHOP)
            }
        })

        searchHistoryShopsAdapterHot.setOnHotItemClickListener(object : SearchHistoryHotTableAdapter.OnHotItemClick {
            override fun hotItemClick(jumpType: Int, url: String, text: String) {
                if (TextUtils.isEmpty(url)) {
                    (presenter as SearchGroupPresenter).currentType = 1
                    // The tag text becomes the keyword later reused by pull-to-refresh and
                    // load-more.
                    currentSearchName = text
                    currentPageNow = 0
                    (presenter as SearchGroupPresenter).getMerchants(
                            currentPageNow,
                            true,
                            text
                    )
                    (getActivity() as SearchOverAllActivity).setEditTextBody(text)
                    showSearchView(SearchOverAllActivity.SHOW_SHOP)

                } else {
                    // A hot tag with a URL and jump type 3 opens in the web page; every other tag
                    // with a URL goes through JumpUtils. A tag without a URL runs a keyword
                    // search.
                    if (jumpType == 3) {
                        WebUtils.startWebByUrl(getActivity(), url, "", false)
                    } else {
                        JumpUtils.jumpUrl(url, getActivity(), 0)
                    }
                }

            }
        })


        // Pull-to-refresh re-runs page 0 of the last keyword with refresh=true, after resetting
        // the presenter's currentType to 1.
        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setOnRefreshListener(
                object : OnRefreshListener {
                    override fun onRefresh(refreshlayout: RefreshLayout) {
                        (presenter as SearchGroupPresenter).currentType = 1
                        currentPageNow = 0
                        (presenter as SearchGroupPresenter).getMerchants(
                                currentPageNow,
                                true,
                                currentSearchName
                        )

                    }
                })

        view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setOnLoadMoreListener(
                object : OnLoadMoreListener {
                    // Load-more never resets the presenter's currentType.
                    override fun onLoadMore(refreshlayout: RefreshLayout) {
                        // For type 0 the request is currentPageNow+1. After a refresh (page 0) it
                        // asks for page 1; a non-empty reply raises currentPageNow to 1, so the
                        // next asks for page 2. For any other type it asks for currentPageNow,
                        // which searchShopCallBack keeps at 1.
                        if (currentType == null || currentType != 0) {
                            (presenter as SearchGroupPresenter).getMerchants(
                                    currentPageNow,
                                    false,
                                    currentSearchName
                            )
                        } else {
                            (presenter as SearchGroupPresenter).getMerchants(
                                    currentPageNow+1,
                                    false,
                                    currentSearchName
                            )
                        }
                    }
                })
    }

    private fun initRecyclerView() {
        // The suggestion adapter is bound to search_rc_auto here; getSearchShops later reinstalls
        // its layout manager and adapter on each reply.
        searchShopsAdapter.bindToRecyclerView(view!!.findViewById(R.id.search_rc_auto))
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The result list gets its vertical layout, divider and adapter once; later callbacks
        // change only the adapter's data and headers.
        view!!.findViewById<RecyclerView>(R.id.search_rc_result).setLayoutManager(layoutManager)
        view!!.findViewById<RecyclerView>(R.id.search_rc_result).addItemDecoration(
                RecycleViewDivider(
                        context,
                        LinearLayout.VERTICAL,
                        R.drawable.item_recycleview_divider
                )
        )
        view!!.findViewById<RecyclerView>(R.id.search_rc_result).setAdapter(searchShopsDetailAdapter)
    }

    private fun initHistoryData() {
        // Row direction with wrapping and start alignment lays history chips left to right and
        // wraps them onto new lines.
        val flexboxLayoutManager: FlexboxLayoutManager = FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        val historyShops: List<SearchShopsHistoryEntity> =
                SearchShopsDaoHelper.getInstance().getTopTenData(1)
        // The local block is shown only when storage returned entries. Otherwise it is hidden and
        // historyList is left as it was, which is empty on first load.
        if (!(historyShops.isEmpty()) && historyShops.size > 0) {
            historyList.clear()
            historyList.addAll(historyShops)
            val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_local)
            historyLocal.setVisibility(View.VISIBLE)
            val searchGridView: RecyclerView =
                    view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
            searchGridView.setLayoutManager(flexboxLayoutManager)
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
                    .setAdapter(searchHistoryShopsAdapter)
        } else {
            val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_local)
            historyLocal.setVisibility(View.GONE)
        }
        (presenter as SearchGroupPresenter).getHotLabelList()
    }

    /**
     * Rebuilds the local history block from storage. Unlike initHistoryData, it also sets the
     * empty hint: with no stored entries, search_history_empty is shown only when historyListHot
     * is empty too. It never requests hot tags.
     */
    fun refreshHistoryData() {
        val flexboxLayoutManager: FlexboxLayoutManager = FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        val historyShops: List<SearchShopsHistoryEntity> =
                SearchShopsDaoHelper.getInstance().getTopTenData(1)
        if (!(historyShops.isEmpty()) && historyShops.size > 0) {
            val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_local)
            historyLocal.setVisibility(View.VISIBLE)
            historyList.clear()
            historyList.addAll(historyShops)
            val searchGridView: RecyclerView =
                    view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
            searchGridView.setLayoutManager(flexboxLayoutManager)
            view!!.findViewById<RecyclerView>(R.id.search_history_local_rc)
                    .setAdapter(searchHistoryShopsAdapter)
        } else {
            if (historyListHot.size == 0) {
                val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_empty)
                historyLocal.setVisibility(View.VISIBLE)
            } else {
                val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_empty)
                historyLocal.setVisibility(View.GONE)
            }
            val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_local)
            historyLocal.setVisibility(View.GONE)

        }
    }

    /**
     * Backing list passed to searchHistoryShopsAdapter and indexed by its click handler; it is
     * replaced as a whole, never appended to.
     */
    private val historyList: ArrayList<SearchShopsHistoryEntity> =
            ArrayList<SearchShopsHistoryEntity>()
    /**
     * The lazy delegate reads context on first access, which happens in initRecyclerView during
     * initViews.
     */
    val searchShopsAdapter: SearchShopsAdapter_Shop by lazy {
        SearchShopsAdapter_Shop(R.layout.item_search_layout, ArrayList<SearchShopEntity>(), context)
    }
    val searchShopsDetailAdapter: ShopListAdapter by lazy {
        ShopListAdapter()
    }
    val searchHistoryShopsAdapter: SearchHistoryShopsAdapter by lazy {
        SearchHistoryShopsAdapter(R.layout.item_history, historyList, context)
    }
    /**
     * Hot tags from the last non-empty hotTabCallBack. getCurrentHotText reads it, and so does the
     * empty-hint check in refreshHistoryData.
     */
    private val historyListHot: ArrayList<SearchHotEntity> = ArrayList()

    val searchHistoryShopsAdapterHot: SearchHistoryHotTableAdapter by lazy {
        SearchHistoryHotTableAdapter(R.layout.item_history, historyListHot, context)
    }
    /**
     * Keyword reused by pull-to-refresh, load-more and the suggestion adapter's setSearchName.
     */
    var currentSearchName: String = ""
    /**
     * True until the first searchShopCallBack, which takes firstType from that reply even when it
     * is not a refresh.
     */
    var isFirstType = true
    /**
     * Suggestion query: sends the keyword with the application's lat and log values to the
     * presenter, whose reply lands in getSearchShops, and shows the suggestion panel.
     */
    fun refreshTabData(keyWords: String) {
        currentSearchName = keyWords
        currentPageNow = 0
        (presenter as SearchGroupPresenter).getSearchShops(
                currentPageNow,
                LifePlusApplication.getInstance().lat,
                LifePlusApplication.getInstance().log,
                keyWords
        );
        showSearchView(SearchOverAllActivity.SHOW_AUTO);
    }

    /**
     * Starts a first-page merchant search for the keyword and shows the result panel;
     * searchShopCallBack handles the reply as a refresh.
     */
    fun refreshShopData(keyWords: String) {
        currentSearchName = keyWords
        currentPageNow = 0
        (presenter as SearchGroupPresenter).currentType = 1
        (presenter as SearchGroupPresenter).getMerchants(
                currentPageNow,
                true,
                keyWords
        )
        showSearchView(SearchOverAllActivity.SHOW_SHOP)
    }

    fun getCurrentHotText(): String {

        // Returns "" when no hot tags are loaded; otherwise the first tag's keyword, the same one
        // hotTabCallBack may place in the search box.
        return if (historyListHot.isNullOrEmpty()) {
            ""
        } else {
            historyListHot.get(0).keyword
        }
    }

    /**
     * Mirrors refreshHistoryData for hot tags. With no tags, the empty hint is shown only when
     * historyList is also empty, so the hint appears only when both sources are empty.
     */
    override fun hotTabCallBack(searchHotTableBean: SearchHotTableBeanNew) {
        val flexboxLayoutManager: FlexboxLayoutManager = FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // Tags are copied only from a reply with entries. An empty reply hides the hot block but
        // leaves the previous tags in historyListHot, where getCurrentHotText can still read them.
        if (!(searchHotTableBean.underline.isEmpty()) && searchHotTableBean.underline.size > 0) {
            val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_hot)
            historyLocal.setVisibility(View.VISIBLE)
            historyListHot.clear()
            historyListHot.addAll(searchHotTableBean.underline)
            val searchOverAllActivity: SearchOverAllActivity = (getActivity() as SearchOverAllActivity)
            // Only when the activity's currentIntentPos is 1 is the first hot keyword written as
            // its search text.
            if (searchOverAllActivity.currentIntentPos == 1) {
                searchOverAllActivity.setSearchText(historyListHot.get(0).keyword)
            }
            val searchGridView: RecyclerView =
                    view!!.findViewById<RecyclerView>(R.id.search_history_hot_rc)
            searchGridView.setLayoutManager(flexboxLayoutManager)
            view!!.findViewById<RecyclerView>(R.id.search_history_hot_rc)
                    .setAdapter(searchHistoryShopsAdapterHot)
        } else {
            if (historyList.size == 0) {
                val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_empty)
                historyLocal.setVisibility(View.VISIBLE)
            } else {
                val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_empty)
                historyLocal.setVisibility(View.GONE)
            }

            val historyLocal: LinearLayout = view!!.findViewById(R.id.search_history_hot)
            historyLocal.setVisibility(View.GONE)
        }
    }

    override fun searchShopCallBack(
            pageSize: Int,
            results: List<ShopSearchItemBean>,
            refresh: Boolean,
            newType: Int
    ) {
        // currentType takes the reply's non-null type before any check, so the null tests on it
        // below never see null and its !! always succeeds.
        currentType = newType
        // firstType is captured from the first callback and from every refresh, so each new
        // search's later pages are compared against its own first type.
        if (isFirstType || refresh) {
            firstType = newType
            isFirstType = false
        }

        Log.e("newtype", "$newType--")

        // Any nonzero type sets currentPageNow to 1; onLoadMore then requests page 1 for that
        // type.
        if (newType != 0) {
            currentPageNow = 1
        }
        if (refresh) {
            searchShopsDetailAdapter.replaceData(results)
            if (currentType == null || currentType != 0) {
                // 类型大于等于11时列表顶部显示空搜索提示头部
                if (currentType!! >= 11) {
                    // The headerLayoutCount guard keeps repeated refreshes from stacking a second
                    // empty-search header; types 0 through 10 and negatives remove it instead.
                    if (searchShopsDetailAdapter.headerLayoutCount == 0) {
                        searchShopsDetailAdapter.addHeaderView(View.inflate(context, R.layout.layout_search_empty_head, null))
                    }
                } else {
                    searchShopsDetailAdapter.removeAllHeaderView()
                }
            } else {
                searchShopsDetailAdapter.removeAllHeaderView()
            }

            // After a refresh, no-more-data is set only for an empty type-0 page, so an empty page
            // of a nonzero type still lets load-more fire.
            if (results.isEmpty() && newType == 0) {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setNoMoreData(true)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setNoMoreData(false)
            }
        } else {
            // An empty load-more page stops further loading and leaves currentPageNow unchanged.
            if (results.isEmpty()) {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setNoMoreData(true)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setNoMoreData(false)
                if (newType == 0) {
                    currentPageNow++
                } else {
                    currentPageNow = 1
                }
                // Type-0 pages are always appended. Any other page is appended only when its type
                // is on the same side of 11 as firstType, with a firstType of 0 counted as below
                // 11. A page on the other side is dropped and loading stops. Example: firstType 12
                // then a type-5 page is dropped; firstType 0 then type 3 is appended, but type 15
                // stops loading.
                if (firstType == null || firstType != 0) {
                    if (firstType!! < 11) {
                        if (currentType == null || currentType != 0) {
                            if (currentType!! < 11) {
                                searchShopsDetailAdapter.addData(results)
                            } else {
                                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                                        .setNoMoreData(true)
                            }

                        } else {
                            searchShopsDetailAdapter.addData(results)
                        }
                    } else {
                        if (currentType == null || currentType != 0) {
                            if (currentType!! < 11) {
                                view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh)
                                        .setNoMoreData(true)
                            } else {
                                searchShopsDetailAdapter.addData(results)
                            }
                        } else {
                            searchShopsDetailAdapter.addData(results)
                        }
                    }
                } else {
                    if (currentType == null || currentType != 0) {
                        if (currentType!! >= 11) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).setNoMoreData(true)
                        } else {
                            searchShopsDetailAdapter.addData(results)
                        }
                    } else {
                        searchShopsDetailAdapter.addData(results)
                    }
                }
            }
        }

        // Both the refresh and the load-more indicators are finished after every reply, whichever
        // action started the request.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh) != null) {
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).finishLoadMore()
        }
    }

    /**
     * Reply to the suggestion query. The empty view makes an empty reply show empty_search_shop,
     * and the adapter is given the current keyword. Headers are removed first, so the type-2
     * header below is added at most once per reply.
     */
    override fun getSearchShops(searchShopEntities: SearchShopsEntity) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.search_rc_auto).setLayoutManager(layoutManager)
        view!!.findViewById<RecyclerView>(R.id.search_rc_auto).setAdapter(searchShopsAdapter)
        searchShopsAdapter.setEmptyView(R.layout.empty_search_shop)
        searchShopsAdapter.setSearchName(currentSearchName)
        searchShopsAdapter.removeAllHeaderView()
        if (!searchShopEntities.sellInfos.isEmpty()) {
            if (searchShopsAdapter.headerLayoutCount == 0) {
                // A type of 2 with items adds empty_search_shop_head above them; an empty
                // sellInfos list shows no header and just the empty view.
                if (searchShopEntities.type == 2) {
                    searchShopsAdapter.addHeaderView(View.inflate(context, R.layout.empty_search_shop_head, null))
                }
            }
            searchShopsAdapter.setNewData(searchShopEntities.sellInfos)
        } else {
            searchShopsAdapter.setNewData(ArrayList<SearchShopEntity>())
        }
    }

    /**
     * Stores the mode in SearchOverAllActivity.SHOW_CURRENT, then shows exactly one panel for the
     * three known modes. Any other string updates SHOW_CURRENT only and leaves visibility
     * unchanged.
     */
    fun showSearchView(show: String) {
        SearchOverAllActivity.SHOW_CURRENT = show;
        if (show == SearchOverAllActivity.SHOW_HISTORY) {
            val historyView: LinearLayout = view!!.findViewById<LinearLayout>(R.id.search_history)
            historyView.visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility = View.GONE
            // Returning to history drops headers from both lists, so the next search does not show
            // an earlier search's header.
            searchShopsAdapter.removeAllHeaderView()
            searchShopsDetailAdapter.removeAllHeaderView()
        } else if (show == SearchOverAllActivity.SHOW_AUTO) {
            val historyView: LinearLayout = view!!.findViewById<LinearLayout>(R.id.search_history)
            historyView.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.VISIBLE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility = View.GONE
        } else if (show == SearchOverAllActivity.SHOW_SHOP) {
            val historyView: LinearLayout = view!!.findViewById<LinearLayout>(R.id.search_history)
            historyView.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.search_rc_auto).visibility = View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.search_smart_refresh).visibility = View.VISIBLE
        }
    }


}
