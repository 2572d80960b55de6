/*
 * A search screen that puts focus in the search field and raises the keyboard, then asks the
 * presenter for matching entries when the send action or Enter key fires. Results come back
 * through getPublicGoodListByType, which replaces the list when the refresh flag is set and
 * appends to it otherwise. searchText is shared by the submit, pull-to-refresh and load-more
 * paths, so each of them queries the last submitted text.
 */
package com.talvirio.hj.welfare.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.welfare.adapter.LoveAssistanceAdapter
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.presenter.LoveAssistancePresenter
import com.talvirio.hj.welfare.view.LoveAssistanceView

import kotlinx.android.synthetic.main.activity_love_assistance_search.*

class LoveAssistanceSearchActivity : BaseActivity<LoveAssistanceView, LoveAssistancePresenter>(),
        TextWatcher, View.OnClickListener, OnRefreshListener, LoveAssistanceView {

    companion object {
        fun goToPage(context: Context) {
            val intent = Intent(context, LoveAssistanceSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Holds the last submitted, trimmed query, not the live field text, so typing without
    // submitting leaves refresh and load-more on the old query.
    private var searchText: String
    // Built on first use in initRecycler, then reused by every result and clear callback.
    private val loveAssistanceAdapter by lazy { LoveAssistanceAdapter("loveAssistance") }

    init {
        searchText = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_love_assistance_search
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun createPresenter(): LoveAssistancePresenter {
        return newPresenter()
    }

    // initRecycler runs before initListener, so the adapter is attached before the clear listener
    // and result callbacks touch it.
    override fun initData2() {
        initView()
        initRecycler()
        initListener()
    }

    fun initView() {
        et_search_love_assistance
                .setFocusable(true)
        et_search_love_assistance
                .setFocusableInTouchMode(true);
        //请求焦点
        et_search_love_assistance
                .requestFocus()
        // The keyboard request is posted with a 500 ms delay instead of being made at once.
        showSoft()
    }

    fun initRecycler() {
        rv_search_love_assistance
                .setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        rv_search_love_assistance
                .setAdapter(loveAssistanceAdapter)
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_search_history, null);
        loveAssistanceAdapter.setEmptyView(emptyView)
        loveAssistanceAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Passes false as the refresh flag, so the callback appends the page with addData; the
            // submit and refresh paths pass true.
            presenter.getPublicGoodListByType("loveAssistanceSearch", searchText, false, 2, 1)
        }, rv_search_love_assistance)
        loveAssistanceAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val loveAssistranceId = (loveAssistanceAdapter.data.get(position) as LoveAssistranceResp).id
            WelfareDetailsActivity.goToPage(this, loveAssistranceId, false, "loveAssistance");
        }
    }

    fun initListener() {
        tv_search_back.setOnClickListener(this)
        srl_search_love_assistance_list
                .setOnRefreshListener(this)
        srl_search_love_assistance_list.setRefreshHeader(CusRefreshHeader(this))
        et_search_love_assistance
                .setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
                    //当actionId == XX_SEND时触发
                    //或者event.getKeyCode == ENTER 且 event.getAction == ACTION_DOWN时也触发
                    if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        //处理事件
                        hideSoftInput();
                        searchText = et_search_love_assistance.text.toString().trim()
                        searchKeyword(searchText);
                    }
                    // Returning false reports the action as unhandled, so the editor's default
                    // handling still runs.
                    false
                })
        // Clearing drops the rows at once and swaps in the "nothing found" empty view 500 ms
        // later; searchText is not reset, so a later refresh reruns the previous query.
        et_search_love_assistance.setOnClearListener {
            loveAssistanceAdapter.setNewData(null)
            Handler().postDelayed({
                val emptyView = LayoutInflater.from(activity).inflate(R.layout.item_view_search_love_assistance_empty, null);
                val tv_content = emptyView.findViewById<TextView>(R.id.tv_content)
                tv_content.setText("没有您要找的内容哦~")
                loveAssistanceAdapter.setEmptyView(emptyView)
                hideSoftInput()
            }, 500)
        }

        et_search_love_assistance
                .addTextChangedListener(this)
    }

    //弹出输入法
    private fun showSoft() {
        // Handler() binds to the calling thread's looper, so the keyboard request runs on the UI
        // thread 500 ms later.
        Handler().postDelayed(Runnable {
            val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_search_love_assistance, 0)
        }, 500)
    }

    // 隐藏键盘
    private fun hideSoftInput() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the manager is active and the focused view has a window
        // token; otherwise nothing happens.
        if (manager.isActive) {
            val localView = currentFocus
            if (localView != null && localView.windowToken != null) {
                manager.hideSoftInputFromWindow(localView.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    //关键字搜索
    private fun searchKeyword(searchText: String) {
        // Blank or whitespace-only input (already trimmed) shows a toast and sends no request.
        if (StrUtils.isEmpty(searchText)) {
            Toast.makeText(this, resources.getString(R.string.search_shop_tip), Toast.LENGTH_SHORT).show()
            return
        }
        presenter.getPublicGoodListByType("loveAssistanceSearch", searchText, true, 2, 1)
    }

    override fun getPublicGoodListByType(loveAssistanceList: MutableList<LoveAssistranceResp>, refresh: Boolean) {
        // Stops the pull-to-refresh spinner for every result, whichever path started the request.
        if (srl_search_love_assistance_list.isRefreshing())
            srl_search_love_assistance_list
                    .finishRefresh()
        // A new search or refresh that finds nothing drops the last search's rows, so the view
        // displayed when the adapter has no rows shows.
        if (loveAssistanceList.isEmpty()) {
            //数据为空显示空View
            if (refresh) loveAssistanceAdapter.setNewData(null)
            // An empty load-more page keeps the existing rows and marks the list as ended.
            if (!refresh) loveAssistanceAdapter.loadMoreEnd()
            val emptyView = LayoutInflater.from(activity).inflate(R.layout.item_view_search_love_assistance_empty, null);
            val tv_content = emptyView.findViewById<TextView>(R.id.tv_content)
            tv_content.setText("没有您要找的内容哦~")
            loveAssistanceAdapter.setEmptyView(emptyView);
        } else {
            if (refresh) {
                loveAssistanceAdapter.replaceData(loveAssistanceList);
            } else {
                loveAssistanceAdapter.addData(loveAssistanceList);
            }
            loveAssistanceAdapter.loadMoreComplete();
            // A short page marks the end: 7 rows calls loadMoreEnd, while 10 rows leaves load-more
            // open for another request.
            if (loveAssistanceList.size < 10) {
                loveAssistanceAdapter.loadMoreEnd();
            }
        }
    }

    // Only stops the refresh spinner; the list and the empty view are left as they are.
    override fun getEmptyList(empty: Boolean) {
        if (srl_search_love_assistance_list.isRefreshing())
            srl_search_love_assistance_list
                    .finishRefresh()
    }

    override fun afterTextChanged(s: Editable?) {
        //输入框发送改变后
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //输入框改变前
    }

    // Reruns the last submitted query with the refresh flag true, so the rows are replaced; before
    // any submit, searchText is "".
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        presenter.getPublicGoodListByType("loveAssistanceSearch", searchText, true, 2, 1)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //输入框改变后
    }

    override fun onClick(v: View?) {
        // The base class handles the click first, then the back button closes the screen.
        super.onClick(v)
        when (v?.getId()) {
            R.id.tv_search_back -> {
                finish();
            }
        }
    }

    protected fun newPresenter(): LoveAssistancePresenter {
        return LoveAssistancePresenter()
    }
}
