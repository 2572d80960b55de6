/*
 * Hosts a combined search screen with three pages (takeout, group buying, mall), each a lazily
 * created fragment in a ViewPager that is kept in step with a tab bar. The visible page index,
 * currentPos, starts from the "currentPos" intent extra and is updated on every page change. Every
 * search action uses that index to choose which fragment receives the query and to tag the history
 * record saved through SearchShopsDaoHelper. Submitting falls back to the hot-word hint when the
 * box is empty, typing forwards the text to the page, and clearing shows history. The shared
 * companion field SHOW_CURRENT decides what a page shows when it is switched to, and onDestroy
 * resets it to SHOW_HISTORY.
 */
package com.talvirio.hj.home.activity

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.StrUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvirio.hj.R
import com.talvirio.hj.greendao.daohelper.SearchShopsDaoHelper
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity
import com.talvirio.hj.home.data.entity.TabEntity
import com.talvirio.hj.home.fragment.search.SearchGroupFragment
import com.talvirio.hj.home.fragment.search.SearchMallFragment
import com.talvirio.hj.home.fragment.search.SearchTakeOutFragment
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.FilterEmojiTextWatcher
import kotlinx.android.synthetic.main.activity_search_over_all.*

/**
 * @描述						商城/外卖/团购联合搜索
 */
class SearchOverAllActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    // Index of the visible page: 0 is takeout, 1 is group, 2 is mall. It is set from the intent in
    // initData2 before the pager is built, then updated in onPageSelected. A value outside 0..2
    // matches none of the when branches below, so no fragment would be refreshed.
    private var currentPos = 0

    // Filled once by initTabData and handed to the tab bar. Calling initTabData a second time
    // would append duplicate tabs.
    private val mTabEntities = ArrayList<CustomTabEntity>()
    // The tab order here must match both icon arrays and the fragment order in initFragment,
    // because all of them are addressed by the same index.
    private val tabArr = arrayOf("外卖", "团购", "商城")
    private val tabArrIconSelect = arrayOf(R.mipmap.search_tab_select_takeout, R.mipmap.search_tab_select_group, R.mipmap.search_tab_select_mall)
    private val tabArrIconUnSelect = arrayOf(R.mipmap.search_tab_unselect_takeout, R.mipmap.search_tab_unselect_group, R.mipmap.search_tab_unselect_mall)
    // Each fragment is created on first access, so the same instance is placed in the pager and
    // also called by the search handlers.
    val searchTakeOutFragment: SearchTakeOutFragment by lazy { SearchTakeOutFragment() }
    val searchGroupFragment: SearchGroupFragment by lazy { SearchGroupFragment() }
    val searchMallFragment: SearchMallFragment by lazy { SearchMallFragment() }
    private val fragments = ArrayList<BaseLazyFragment<*, *>>()

    // Defaults to 0 (takeout) when the extra is absent.
    val currentIntentPos: Int by lazy { intent.getIntExtra("currentPos", 0) }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_over_all
    }

    // The order matters: currentPos must be set before initViewPager selects the starting page,
    // and the tabs must be filled before the pager sets search_tab.currentTab.
    override fun initData2() {
        currentPos = currentIntentPos
        initTabData()
        initViewPager()
        initListener()
    }

    //编辑框默认文字
    var hintText = ""

    //搜索框提示语
    open fun setSearchText(text: String) {
        // The value is stored separately because the submit handlers fall back to this field, not
        // to the view's hint, when the box is empty.
        hintText = text
        et_search.hint = hintText
    }

    //搜索框点击后的文字
    open fun setEditTextBody(text: String) {
        // Fills the box and puts the cursor at the end. Setting the text also fires the text
        // watcher added in initListener, which routes the text to the current page.
        et_search.setText(text)
        et_search.setSelection(text.length)

        //添加数据库关键词
        if (!StrUtils.isEmpty(text)) {
            // Non-empty text is also saved as a history record stamped with the current time and
            // tagged with the current page index.
            val shopSearchEntity = SearchShopsHistoryEntity(text, System.currentTimeMillis(), currentPos)
            SearchShopsDaoHelper.getInstance().addData(shopSearchEntity)
        }
    }

    private fun initListener() {
        search_back.setOnClickListener {
            finish()
        }
        search_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A tab tap only moves the pager. The onPageSelected callback that follows updates
                // currentPos and refreshes the page.
                search_vp.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        search_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab bar in step when the user swipes. The index is recorded before
                // refreshFragmentData so that later searches target the new page.
                search_tab.currentTab = position
                currentPos = position
                refreshFragmentData(position)
            }
        })

        // Fires on the listed editor action or on an Enter key-down. Returning false at the end
        // leaves the event unconsumed.
        et_search.setOnEditorActionListener { v, actionId, event ->

            if (actionId == 4 || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Without a logged-in user nothing is searched, and the login screen is opened
                // instead.
                if (UserInfoUtils.userIsNull()) {
                    RouterManager.startLoginActivity(this)
                } else {
                    hideSoftInput()
                    var text = ""

                    if (et_search.text.toString().isNotEmpty()) {
                        text = et_search.text.toString()
                    } else {
                        // An empty box falls back to hintText unless the hint still shows the
                        // default prompt string. Example: with an empty box after
                        // setSearchText("pizza"), text becomes "pizza". If the hint is the default
                        // prompt, text stays empty and nothing is saved or searched.
                        if (et_search.hint.isNotEmpty() && et_search.hint.toString() != "请输入商家或商品名称") {
                            text = hintText
                        } else {
                            text = ""
                        }
                    }

                    Log.e("当前历史", "$text---$currentPos")

                    // Writing the chosen text back into the box shows what was searched when the
                    // hint was used. It also fires the text watcher.
                    if (!StrUtils.isEmpty(text)) {
                        val shopSearchEntity = SearchShopsHistoryEntity(text, System.currentTimeMillis(), currentPos)
                        SearchShopsDaoHelper.getInstance().addData(shopSearchEntity)
                        //重新设置editText显示
                        et_search.setText(text)
                    }
                    //刷新数据
                    if (!TextUtils.isEmpty(text)) {
                        // Only the fragment for currentPos gets the query. The other pages keep
                        // their earlier results until they are switched to.
                        when (currentPos) {
                            0 -> {
                                searchTakeOutFragment.refreshShopData(text)
                            }
                            1 -> {
                                searchGroupFragment.refreshShopData(text)
                            }
                            2 -> {
                                searchMallFragment.refreshShopData(text)
                            }
                        }
                    }
                }
            }
            false
        }

        // Follows the same flow as the keyboard submit: login check, text or hint fallback,
        // history record, then a refresh of the current page's fragment. Unlike the keyboard path,
        // it does not hide the soft keyboard.
        tv_search.setOnClickListener {
            if (UserInfoUtils.userIsNull()) {
                RouterManager.startLoginActivity(this)
            } else {
                var text = if (et_search.getText().toString().length > 0) {
                    et_search.getText().toString()
                } else {
                    if (et_search.hint.isNotEmpty() && et_search.hint.toString() != "请输入商家或商品名称") {
                        hintText
                    } else {
                        ""
                    }
                }
                Log.e("当前历史", "$text---$currentPos")

                if (!StrUtils.isEmpty(text)) {
                    val shopSearchEntity = SearchShopsHistoryEntity(text, System.currentTimeMillis(), currentPos)
                    SearchShopsDaoHelper.getInstance().addData(shopSearchEntity)
                    //重新设置editText显示
                    et_search.setText(text)
                }
                //刷新数据
                if (!TextUtils.isEmpty(text)) {
                    when (currentPos) {
                        0 -> {
                            searchTakeOutFragment.refreshShopData(text)
                        }
                        1 -> {
                            searchGroupFragment.refreshShopData(text)
                        }
                        2 -> {
                            searchMallFragment.refreshShopData(text)
                        }
                    }
                }
            }
        }

        // The FilterEmojiTextWatcher base runs first through super. The rest of the method routes
        // each text change to the current page.
        et_search.addTextChangedListener(object : FilterEmojiTextWatcher(this@SearchOverAllActivity) {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(charSequence, start, before, count)
                // Any text change made while no user is logged in opens the login screen.
                if (UserInfoUtils.userIsNull()) {
                    RouterManager.startLoginActivity(this@SearchOverAllActivity)
                } else {
                    if (!TextUtils.isEmpty(charSequence)) {
                        // Typed text reaches the fragment only while SHOW_CURRENT is the history
                        // or auto mode. In shop mode, typing leaves the page's content as it is.
                        if (SHOW_CURRENT == SHOW_HISTORY || SHOW_CURRENT == SHOW_AUTO) {
                            when (currentPos) {
                                0 -> {
                                    searchTakeOutFragment.refreshTabData(charSequence.toString())
                                }
                                1 -> {
                                    searchGroupFragment.refreshTabData(charSequence.toString())
                                }
                                2 -> {
                                    searchMallFragment.refreshTabData(charSequence.toString())
                                }
                            }
                        }
                    } else {
                        // When the text is emptied, the current page returns to its history view
                        // and reloads its history.
                        when (currentPos) {
                            0 -> {
                                searchTakeOutFragment.showSearchView(SHOW_HISTORY)
                                searchTakeOutFragment.refreshHistoryData()
                            }
                            1 -> {
                                searchGroupFragment.showSearchView(SHOW_HISTORY)
                                searchGroupFragment.refreshHistoryData()
                            }
                            2 -> {
                                searchMallFragment.showSearchView(SHOW_HISTORY)
                                searchMallFragment.refreshHistoryData()
                            }
                        }
                    }
                }
            }
        })

        // Clearing the box does the same as emptying it by typing: the current page shows history
        // and reloads it.
        et_search.setOnClearListener {
            when (currentPos) {
                0 -> {
                    searchTakeOutFragment.showSearchView(SHOW_HISTORY)
                    searchTakeOutFragment.refreshHistoryData()
                }
                1 -> {
                    searchGroupFragment.showSearchView(SHOW_HISTORY)
                    searchGroupFragment.refreshHistoryData()
                }
                2 -> {
                    searchMallFragment.showSearchView(SHOW_HISTORY)
                    searchMallFragment.refreshHistoryData()
                }
            }
        }
    }

    //当fragment切换时  刷新其中的数据
    private fun refreshFragmentData(fragmentPos: Int) {
        // The newly shown page receives the trimmed text, so leading and trailing spaces never
        // reach it.
        val trim = et_search.text.toString().trim()
        Log.e("当前搜索状态", "$SHOW_CURRENT---$fragmentPos")
        // Each page re-renders in the shared SHOW_CURRENT mode: auto refreshes the tab data, shop
        // reruns the search, and any other value shows history. Example: if SHOW_CURRENT equals
        // SHOW_SHOP and the box holds " tea ", switching to page 2 calls
        // searchMallFragment.refreshShopData("tea").
        when (fragmentPos) {
            0 -> {
                when (SHOW_CURRENT) {
                    SHOW_AUTO -> {
                        searchTakeOutFragment.refreshTabData(trim)
                    }
                    SHOW_SHOP -> {
                        searchTakeOutFragment.refreshShopData(trim)
                    }
                    else -> {
                        searchTakeOutFragment.showSearchView(SHOW_HISTORY)
                        searchTakeOutFragment.refreshHistoryData()
                    }
                }
                // The hint is then replaced with the page's current hot text, which the submit
                // handlers use as the fallback query.
                setSearchText(searchTakeOutFragment.getCurrentHotText())
            }

            1 -> {
                when (SHOW_CURRENT) {
                    SHOW_AUTO -> {
                        searchGroupFragment.refreshTabData(trim)
                    }

                    SHOW_SHOP -> {
                        searchGroupFragment.refreshShopData(trim)
                    }
                    else -> {
                        searchGroupFragment.showSearchView(SHOW_HISTORY)
                        searchGroupFragment.refreshHistoryData()
                    }
                }
                setSearchText(searchGroupFragment.getCurrentHotText())
            }

            2 -> {
                when (SHOW_CURRENT) {
                    SHOW_AUTO -> {
                        searchMallFragment.refreshTabData(trim)
                    }
                    SHOW_SHOP -> {
                        searchMallFragment.refreshShopData(trim)
                    }

                    else -> {
                        searchMallFragment.showSearchView(SHOW_HISTORY)
                        searchMallFragment.refreshHistoryData()
                    }
                }
                setSearchText(searchMallFragment.getCurrentHotText())
            }
        }
    }

    private fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token. Otherwise it does nothing.
        if (imm.isActive && currentFocus != null) {
            if (currentFocus?.windowToken != null) {
                imm.hideSoftInputFromWindow(
                        currentFocus!!.windowToken, 2)
            }
        }
    }

    private fun initViewPager() {
        initFragment()
        val pageAdapter = BasePagerAdapter(supportFragmentManager, fragments)
        pageAdapter.setTitles(tabArr)
        // With a limit of 3 and only three pages, the pager keeps every fragment attached instead
        // of destroying pages as the user switches.
        search_vp.offscreenPageLimit = 3
        search_vp.adapter = pageAdapter
        // Jumps without animation to the page taken from the intent, and the tab bar is set to
        // match.
        search_vp.setCurrentItem(currentPos, false)
        search_tab.currentTab = currentPos
    }

    private fun initFragment() {
        // This order must mirror tabArr: index 0 is takeout, 1 is group, 2 is mall.
        fragments.add(searchTakeOutFragment)
        fragments.add(searchGroupFragment)
        fragments.add(searchMallFragment)
    }

    private fun initTabData() {
        for (i in tabArr.indices) {
            mTabEntities.add(TabEntity(tabArr[i], tabArrIconSelect[i], tabArrIconUnSelect[i]))
        }
        search_tab.setTabData(mTabEntities)
    }

    companion object {
        //没有输入的时候  默认为展示"搜索历史"
        var SHOW_HISTORY = "sh"
            private set
        //正在输入过程中  展示"搜索导航"
        var SHOW_AUTO = "sa"
            private set
        //输入完毕点击确定按钮  展示"搜索店铺列表"
        var SHOW_SHOP = "ss"
            private set
        /**
         * Because it lives in the companion object, this field is shared by all instances and
         * keeps its value after a screen closes, until onDestroy resets it. refreshFragmentData
         * and the text watcher read it to decide what a page shows.
         */
        var SHOW_CURRENT = SHOW_HISTORY //默认展示搜索历史

        /**
         * Starts the screen on the given page index. The default of 0 opens the takeout page.
         */
        @JvmStatic
        fun gotoPage(context: Context, currentPos: Int = 0) {
            val intent = Intent(context, SearchOverAllActivity::class.java)
            intent.putExtra("currentPos", currentPos)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared mode so that the next search screen starts from history instead of
        // inheriting the last mode.
        SHOW_CURRENT = SHOW_HISTORY
    }

}
