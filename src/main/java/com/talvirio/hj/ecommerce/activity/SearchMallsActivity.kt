/*
 * Runs the mall search screen: a login-gated entry point, a search box, a locally stored search
 * history shown as wrapping chips, and two result lists filled by SearchMallsPresenter. Typing,
 * while isSearchKeyword is false, sends REAL_TIME_SEARCH requests through searchShops. Pressing
 * send or Enter, tapping a history chip or pulling to refresh sends KEYBOARD_SEARCH requests. The
 * presenter answers through onSearchEasyMalls, which fills the quick list
 * shopping_search_shop_list, and through onSearchMalls, which fills the paged recycler_view inside
 * fl_result only for KEYBOARD_SEARCH. pageNow is shared by three places: searchShops resets it to
 * 0, onSearchMalls advances it after each response, and load-more requests its current value.
 */
package com.talvirio.hj.ecommerce.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.ClearEditTextView
import com.alvilia.library.widgets.CusRefreshHeader
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.dialog.AlertDialogMe
import com.talvirio.hj.ecommerce.adapter.SearchMallDetailsAdapter
import com.talvirio.hj.ecommerce.adapter.SearchMallsAdapter
import com.talvirio.hj.ecommerce.adapter.ShoppingSearchHistoryAdapter
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp
import com.talvirio.hj.ecommerce.presenter.SearchMallsPresenter
import com.talvirio.hj.ecommerce.view.ISearchMallsView
import com.talvirio.hj.greendao.daohelper.SearchMallsDaoHelper
import com.talvirio.hj.greendao.entity.SearchMallsHistoryEntity
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 商城搜索
 */

class SearchMallsActivity : BaseActivity<ISearchMallsView, SearchMallsPresenter>(), TextWatcher, ISearchMallsView {
    override fun createPresenter(): SearchMallsPresenter {
        return newPresenter()
    }

    companion object {
        private val TAG = SearchMallsActivity::class.java.simpleName

        /**
         * Static, so the latest box text written by afterTextChanged can be read without an
         * instance of this screen, and it stays set after the screen closes.
         */
        @JvmField
        var searchName = ""

        @JvmStatic
        fun goToPage(context: Context) {

            //先判断是否登陆
            if (UserInfoUtils.userIsNull()) {
                val intent = Intent(context, LoginCodeActivity::class.java)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, SearchMallsActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
    /**
     * Set true once a keyboard or history search runs, which stops afterTextChanged from firing
     * real-time lookups. Only afterTextChanged on empty text and onClear set it back to false.
     */
    var isSearchKeyword: Boolean = false
    /**
     * Next page index to request. For example, a search fetches page 0 and the response makes
     * pageNow 1. A scroll to the end then requests page 1, and its response makes pageNow 2.
     */
    var pageNow: Int = 0
    private val historyList = ArrayList<SearchMallsHistoryEntity>()
    /**
     * Built over historyList, which initData fills in place before the first layout.
     */
    var historyAdapter: ShoppingSearchHistoryAdapter  = ShoppingSearchHistoryAdapter(historyList)
    /**
     * Search type codes sent to the presenter and handed back to onSearchMalls. There, only
     * KEYBOARD_SEARCH (0) updates the paged list.
     */
    private val REAL_TIME_SEARCH = 1
    private var KEYBOARD_SEARCH = 0
    /**
     * Holds real-time results; initListener turns off its load-more, so it shows a single unpaged
     * list.
     */
    private var searchMallsAdapter: SearchMallsAdapter =  SearchMallsAdapter(R.layout.item_search_shopping_layout, ArrayList<SearchEasyMallsResp>(), this)
    var shoppingAdapter: SearchMallDetailsAdapter = SearchMallDetailsAdapter()

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_malls
    }

    protected fun newPresenter(): SearchMallsPresenter {
        return SearchMallsPresenter()
    }


    /**
     * Adapters and layout managers are attached first, then stored history is loaded, then the
     * listeners that drive searching are hooked up.
     */
    override fun initData2() {

        initView()
        initData()
        initListener()
    }

    private fun initData() {

        historyList.clear()

        val topTenData = SearchMallsDaoHelper.getInstance().getTopTenData(0)
        historyList.addAll(topTenData)
        // The history panel shows only when at least one stored entry came back; an empty result
        // hides it.
        if (!EmptyUtils.isEmpty(topTenData)&&topTenData.size>0){
            findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility= View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility= View.GONE
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.shopping_search_shop_list).layoutManager =  LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.shopping_search_shop_list).adapter = searchMallsAdapter

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =  LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = shoppingAdapter

        findViewById<SmartRefreshLayout>(R.id.srt_refresh) .setRefreshHeader(CusRefreshHeader(this))

        //初始化历史记录
        val flexboxLayoutManager =
            FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.shopping_search_history_list).layoutManager=flexboxLayoutManager
        findViewById<RecyclerView>(R.id.shopping_search_history_list).adapter=historyAdapter

    }

    /**
     * The editor handler reacts to the IME send action or to an Enter key-down. It hides the
     * keyboard, stores non-empty text with the current time as a history entry, reloads the chips,
     * then runs a keyboard search.
     */
    private fun initListener() {
        //软键盘按钮搜索监听
        findViewById<ClearEditTextView>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
            )
            {
                //隐藏软键盘
                hideSoftInput()

                //保存搜索历史数据
                val etSearch = findViewById<ClearEditTextView>(R.id.et_search)
                val keyword: String = etSearch.text.toString()
                if (!StrUtils.isEmpty(keyword)) {
                    val searchHistoryEntity =
                        SearchMallsHistoryEntity(
                            keyword,
                            System.currentTimeMillis(),
                            0
                        )
                    // Saved before the reload at the history adapter so the reloaded entries can
                    // include this keyword.
                    SearchMallsDaoHelper.getInstance().addData(searchHistoryEntity)
                }
                // The quick list is made visible here, but a KEYBOARD_SEARCH response in
                // onSearchMalls hides it again in favour of fl_result.
                findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.GONE
                findViewById<RecyclerView>(R.id.shopping_search_shop_list).visibility=View.VISIBLE
                historyAdapter.setNewData(SearchMallsDaoHelper.getInstance().getTopTenData(0))
                val edSearch = findViewById<ClearEditTextView>(R.id.et_search)
                searchShops(edSearch.text.toString(),KEYBOARD_SEARCH)
                // Set after the search so that further typing does not start real-time lookups
                // until the box is emptied or cleared.
                isSearchKeyword = true
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        //输入框实时监听
        findViewById<ClearEditTextView>(R.id.et_search).addTextChangedListener(this)

        //历史记录删除
        findViewById<ImageView>(R.id.shopping_search_history_delete).setOnClickListener (object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AlertDialogMe(this@SearchMallsActivity)
                    .builder()
                    .setMsg("清除历史记录")
                    .setPositiveButtonColor(resources.getColor(R.color.color_ff4a73))
                    .setNegativeButtonColor(resources.getColor(R.color.color_ff36364b))
                    .setPositiveButton(
                        "删除",
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Deletes the stored history, empties the chips and hides the
                                // history panel. The cancel button's own handler does nothing.
                                SearchMallsDaoHelper.getInstance().clearData(0)
                                historyAdapter.replaceData(ArrayList<SearchMallsHistoryEntity>())
                                historyAdapter.notifyDataSetChanged()
                                findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.GONE
                            }
                        })
                    .setNegativeButton(
                        "取消",
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {

                            }
                        })
                    .show()
            }
        })

        //历史记录点击时候搜索
        historyAdapter.setOnViewClickListener(object : ShoppingSearchHistoryAdapter.OnViewClickListener {
            override fun clickCallBack(text: String?) {
                // Set before setText because setText runs afterTextChanged synchronously. With the
                // flag already true, that callback skips the real-time lookup, so only the
                // keyboard search below is sent.
                isSearchKeyword = true
                findViewById<ClearEditTextView>(R.id.et_search).setText(text)
                // Places the cursor after the inserted history text.
                findViewById<ClearEditTextView>(R.id.et_search).setSelection(text!!.length)
                findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.GONE
                findViewById<RecyclerView>(R.id.shopping_search_shop_list).visibility=View.GONE
                findViewById<RecyclerView>(R.id.recycler_view).visibility=View.VISIBLE
                searchShops(findViewById<ClearEditTextView>(R.id.et_search).text.toString(),KEYBOARD_SEARCH)

                isSearchKeyword = true
            }

        })

        searchMallsAdapter.setEnableLoadMore(false)

        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.srt_refresh).setOnRefreshListener (object : OnRefreshListener {
            // Repeats the keyboard search from page 0 with the current text. If the text is blank,
            // searchShops stops the spinner instead.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                searchShops( findViewById<ClearEditTextView>(R.id.et_search).text.toString(), KEYBOARD_SEARCH)
            }
        })

        //加载更多
        shoppingAdapter.setOnLoadMoreListener (object : BaseQuickAdapter.RequestLoadMoreListener {
            // Calls the presenter directly rather than through searchShops, so pageNow keeps its
            // advanced value instead of going back to 0.
            override fun onLoadMoreRequested() {
                (presenter as SearchMallsPresenter).getSearchMalls(
                    findViewById<ClearEditTextView>(R.id.et_search).text.toString(), pageNow,
                    KEYBOARD_SEARCH
                )
            }
        })

        //跳转商城
        shoppingAdapter.setOnItemClickListener (object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                p1: View?,
                position: Int
            ) {
                // Each item is cast to SearchMallsResp, and its id is passed through toInt() to
                // EshopActivity.
                val searchMallsResp = adapter.getItem(position) as SearchMallsResp
                EshopActivity.goToPage(this@SearchMallsActivity,searchMallsResp.id.toInt())
            }
        })

        searchMallsAdapter.setOnItemClickListener (object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // Quick-list items are SearchEasyMallsResp, opened the same way as the paged
                // results.
                val searchMallsResp = adapter.getItem(position) as SearchEasyMallsResp
                EshopActivity.goToPage(this@SearchMallsActivity,searchMallsResp.id.toInt())
            }

        })

        //清空输入框
        findViewById<ClearEditTextView>(R.id.et_search).setOnClearListener(object : ClearEditTextView.OnClearListener {
            override fun onClear() {
                // Resets paging and the keyword flag so that the next typing starts real-time
                // lookups again.
                pageNow = 0
                isSearchKeyword = false
                findViewById<TextView>(R.id.ll_empty_search).visibility=View.GONE
            }
        })

        //取消
        findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish();
            }
        })

    }


    //隐藏软键盘
    private fun hideSoftInput() {
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token, because hideSoftInputFromWindow needs that token. HIDE_NOT_ALWAYS leaves a
        // keyboard that was shown with SHOW_FORCED.
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                manager.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    /**
     * Runs after every edit, including the programmatic setText from a history tap.
     */
    override fun afterTextChanged(s: Editable?) {

        val etSearch = findViewById<ClearEditTextView>(R.id.et_search)
        // The box text is read again rather than taken from s; it is published to the static
        // searchName before any branching.
        searchName = etSearch.text.toString()

        if (!TextUtils.isEmpty(s)) {
            // While a keyboard or history search is active, edits only hide the history and send
            // nothing.
            if (!isSearchKeyword) {
                val edSearch = findViewById<ClearEditTextView>(R.id.et_search)
                searchShops(edSearch.text.toString(),REAL_TIME_SEARCH)
            }

            findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.GONE

        } else {

            if (TextUtils.isEmpty(s)) {
                // Emptying the box clears the quick results and hides both result areas and the
                // empty notice before history is shown again.
                searchMallsAdapter.replaceData(ArrayList<SearchEasyMallsResp>())
                searchMallsAdapter.notifyDataSetChanged()

                findViewById<RecyclerView>(R.id.shopping_search_shop_list).visibility=View.GONE
                findViewById<FrameLayout>(R.id.fl_result).visibility=View.GONE
                findViewById<TextView>(R.id.ll_empty_search).visibility=View.GONE
                // The chips are reloaded from storage so they include any keyword saved since the
                // screen opened.
                val topTenData = SearchMallsDaoHelper.getInstance().getTopTenData(0)
                if (!EmptyUtils.isEmpty(topTenData)&&topTenData.size>0){

                    findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.VISIBLE

                    historyAdapter.replaceData(topTenData)
                    historyAdapter.notifyDataSetChanged()
                }else{
                    findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.GONE
                }

            }
            // Reset on empty text so that the next characters typed trigger real-time lookups.
            isSearchKeyword = false
        }
    }

    /**
     * Text counts as blank when trimming every character at or below ' ' (spaces and control
     * characters) leaves nothing. For example, "   " gives a toast and ends any running refresh so
     * its spinner does not hang. Otherwise the untrimmed content is sent from page 0.
     */
    private fun searchShops(content: String,searchType: Int) {
        if (StrUtils.isEmpty(content.trim { it <= ' ' })) {

            Toast.makeText(this,resources.getString(R.string.search_shop_tip),Toast.LENGTH_SHORT).show()
            if (findViewById<SmartRefreshLayout>(R.id.srt_refresh).isRefreshing()){ findViewById<SmartRefreshLayout>(R.id.srt_refresh).finishRefresh() }

            return
        }

        pageNow = 0
        (presenter as SearchMallsPresenter).getSearchMalls(content, pageNow, searchType)

    }

    //商城数据加载成功
    override fun onSearchMalls(
        result: ArrayList<SearchMallsResp>,
        isRefresh: Boolean,
        mSearchType: Int
    ) {

        // Results of other search types change nothing here except ending the refresh and
        // advancing pageNow.
        if (mSearchType == KEYBOARD_SEARCH) {
            findViewById<RecyclerView>(R.id.shopping_search_shop_list).visibility=View.GONE
            findViewById<FrameLayout>(R.id.fl_result).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.GONE

            // A refresh replaces the list and shows the empty notice when nothing came back. A
            // later page is appended and hides the notice.
            if (isRefresh) {
                shoppingAdapter.setNewData(result)
                if (EmptyUtils.isEmpty(result) || result.size == 0) {
                    findViewById<TextView>(R.id.ll_empty_search).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.ll_empty_search).visibility=View.GONE

                }
            } else {
                shoppingAdapter.addData(result)
                findViewById<TextView>(R.id.ll_empty_search).visibility=View.GONE
            }
            // loadMoreComplete ends the footer's loading state. A page with fewer than 10 items
            // marks the end, for example 7 items or none, so load-more stops asking.
            shoppingAdapter.loadMoreComplete()
            if (EmptyUtils.isEmpty(result) || result.size < 10) {
                shoppingAdapter.loadMoreEnd()
            }

        }
        if (findViewById<SmartRefreshLayout>(R.id.srt_refresh).isRefreshing()){ findViewById<SmartRefreshLayout>(R.id.srt_refresh).finishRefresh() }

        // Runs for every response, whatever its search type or size.
        pageNow++

    }

    override fun onSearchEasyMalls(result: ArrayList<SearchEasyMallsResp>) {

        // Real-time results replace the quick list, and the paged results and history are hidden.
        // An empty list shows the empty notice.
        findViewById<RecyclerView>(R.id.shopping_search_shop_list).visibility=View.VISIBLE
        findViewById<FrameLayout>(R.id.fl_result).visibility=View.GONE
        findViewById<LinearLayout>(R.id.shopping_search_history_all).visibility=View.GONE

        searchMallsAdapter.setNewData(result)

        if (EmptyUtils.isEmpty(result) || result.size == 0) {
            findViewById<TextView>(R.id.ll_empty_search).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.ll_empty_search).visibility = View.GONE
        }
        // Ends a pull-to-refresh whose response arrived as real-time results.
        if (findViewById<SmartRefreshLayout>(R.id.srt_refresh).isRefreshing()){ findViewById<SmartRefreshLayout>(R.id.srt_refresh).finishRefresh() }


    }
}
