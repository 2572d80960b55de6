/*
 * Runs a goods search screen: a search field, a saved history of keywords read from and written to
 * a local DAO, and a two-column result grid with pull-to-refresh, load-more and an exchange
 * confirmation. Typing, the keyboard search action, a history tap and pull-to-refresh all call
 * presenter.getIntegralSearchShop with refresh true, and load-more calls it with false; the
 * presenter answers through getIntegralSearchShopList, which replaces or appends the grid data.
 * The fields lastQuery and isSearchKeyword are shared by every listener, deciding which keyword
 * later pages use and whether text edits start requests. initData2 must run initView, then
 * initData, then initListener.
 */
package com.talvirio.hj.integral.activity

import android.content.Context
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.ClearEditTextView
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talvirio.hj.R
import com.talvirio.hj.dialog.AlertDialogMe
import com.talvirio.hj.dialog.HomeSignSuccessDialog
import com.talvirio.hj.greendao.daohelper.IntegralSearchShopsDaoHelper
import com.talvirio.hj.greendao.entity.IntegralSearchShopsHistoryEntity
import com.talvirio.hj.integral.adapter.IntegralSearchHistoryAdapter
import com.talvirio.hj.integral.adapter.IntegralShopAdapter
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.integral.presenter.IntegralSearchShopPresenter
import com.talvirio.hj.integral.view.IntegralSearchShopView
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp
import java.util.ArrayList

/**
 * Serves as its own TextWatcher for the search field, so afterTextChanged is the live-search path,
 * and as the presenter's view that receives result and exchange callbacks.
 */
class IntegralSearchShopActivity : BaseActivity<IntegralSearchShopView, IntegralSearchShopPresenter>(), TextWatcher, IntegralSearchShopView {

    override fun isActionBarEnabled() = false

    override fun getLayoutId() =  R.layout.activity_integral_search_shop

    override fun createPresenter() = newPresenter()

    protected fun newPresenter() = IntegralSearchShopPresenter()

    /**
     * Set true by an explicit search (keyboard action or history tap); while true, text edits only
     * adjust visibility and send no request, until the field becomes empty or the clear button
     * resets it.
     */
    var isSearchKeyword = false

    /**
     * Keyword of the last first-page request; load-more pages reuse it, so appended items match
     * the list they extend.
     */
    private var lastQuery = ""

    /**
     * Backing list handed to historyAdapter in init; initData refills this same instance rather
     * than assigning a new one.
     */
    private val historyList= ArrayList<IntegralSearchShopsHistoryEntity>()
    var historyAdapter: IntegralSearchHistoryAdapter
    var shopAdapter: IntegralShopAdapter


    /**
     * Adapters are created before any view lookup so initView can attach them; the shop adapter
     * starts with an empty list.
     */
    init {
        historyAdapter = IntegralSearchHistoryAdapter(historyList)
        shopAdapter = IntegralShopAdapter(R.layout.item_integra_shop, ArrayList())

    }

    /**
     * initView attaches adapters and sets the first visibility state, initData may then hide the
     * history panel, and listeners come last so no callback fires against unattached views.
     */
    override fun initData2() {
        initView()
        initData()
        initListener()
    }

    /**
     * Reloads saved keywords; the panel is shown only when the DAO result is neither empty by
     * EmptyUtils nor zero in count, otherwise it is hidden.
     */
    private fun initData() {
        //这里判断，如果没有数据历史搜索就隐藏
        historyList.clear()
        // The 0 argument matches the third constructor value used when saving entries and the
        // value passed to clearData, so all three use the same history group.
        val savedHistory=IntegralSearchShopsDaoHelper.getInstance().getTopTenData(0)
        historyList.addAll(savedHistory)
        if (!EmptyUtils.isEmpty(savedHistory)&&savedHistory.count()>0){
            findViewById<LinearLayout>(R.id.integral_search_history_all).visibility= View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.integral_search_history_all).visibility= View.GONE
        }
    }


    /**
     * Starting state: history panel and no-data text visible, refresh layout hidden; initData can
     * still hide the history panel afterwards.
     */
    private fun initView() {
        showSoft()
        findViewById<LinearLayout>(R.id.integral_search_history_all).visibility= View.VISIBLE
        //未搜索过
        findViewById<SmartRefreshLayout>(R.id.integral_srl).visibility=View.GONE
        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.integral_search_history_list).layoutManager = LinearLayoutManager(this@IntegralSearchShopActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.integral_search_history_list).adapter = historyAdapter

        findViewById<SmartRefreshLayout>(R.id.integral_srl).setRefreshHeader(CusRefreshHeader(this))
        // Pull-to-refresh takes the field's current text rather than the stored query, then stores
        // it so later pages follow the refreshed list.
        findViewById<SmartRefreshLayout>(R.id.integral_srl).setOnRefreshListener {
            lastQuery = findViewById<ClearEditTextView>(R.id.et_search).text.toString()
            presenter.getIntegralSearchShop(true,lastQuery)
        }

        findViewById<RecyclerView>(R.id.integral_search_shop_list).layoutManager=GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.integral_search_shop_list).adapter=shopAdapter

        // The adapter shows this view whenever its data list is empty, such as after a search that
        // returns nothing.
        var emptyView = LayoutInflater.from(this).inflate(R.layout.item_view_love_assistance_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_content).text="抱歉，没有符合条件的商品"
        shopAdapter.emptyView =emptyView

        // Passing false makes the presenter's answer reach addData instead of replaceData.
        shopAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Load-more continues the query of the last search that replaced the results.
            presenter.getIntegralSearchShop(false,lastQuery)
        }, findViewById<RecyclerView>(R.id.integral_search_shop_list))
    }

    private fun initListener() {
        findViewById<ClearEditTextView>(R.id.et_search).addTextChangedListener(this)
        findViewById<ClearEditTextView>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Fires on the IME search action or a hardware Enter key-down; returning false
                // leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideSoftInput()
                    val keyword= findViewById<ClearEditTextView>(R.id.et_search).text.toString()
                    // A blank keyword is not saved to history, but the search below still runs
                    // with the blank text.
                    if (!StrUtils.isEmpty(keyword)) {
                        val historyEntry = IntegralSearchShopsHistoryEntity(keyword, System.currentTimeMillis(), 0)
                        IntegralSearchShopsDaoHelper.getInstance().addData(historyEntry)
                    }
                    findViewById<LinearLayout>(R.id.integral_search_history_all).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.integral_search_shop_list).visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.integral_srl).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE

                    // History is reread from the DAO after saving so the new keyword is listed
                    // when the panel is shown again.
                    historyAdapter.setNewData(IntegralSearchShopsDaoHelper.getInstance().getTopTenData(0))
                    lastQuery = keyword
                    presenter.getIntegralSearchShop(true,keyword)

                    //记录搜索意图
                    isSearchKeyword = true
                }
                return false
            }

        })

        historyAdapter.setOnViewClickListener(object : IntegralSearchHistoryAdapter.OnViewClickListener {
            override fun clickCallBack(title:String) {
                // setText runs afterTextChanged at once, which hides the history panel and
                // keyboard before the lines below execute.
                findViewById<ClearEditTextView>(R.id.et_search).setText( title)
                findViewById<ClearEditTextView>(R.id.et_search).setSelection(title.length)
                findViewById<LinearLayout>(R.id.integral_search_history_all).visibility = View.GONE
                findViewById<RecyclerView>(R.id.integral_search_shop_list).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.integral_srl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                lastQuery = findViewById<ClearEditTextView>(R.id.et_search).text.toString()
                presenter.getIntegralSearchShop(true,lastQuery)
                //记录搜索意图
                isSearchKeyword = true
            }
        })
        // Opens the detail page using the id of the tapped item in the current adapter data.
        shopAdapter.setOnItemClickListener{ _, _, position ->
            val id =shopAdapter.data[position].id
            IntegralMallDetailActivity.goToPage(this@IntegralSearchShopActivity,id)
        }
        shopAdapter.setOnItemChildClickListener { adapter, view, position ->
            val goodsNo= shopAdapter.data[position].id
            // Only the exchange button is handled; other child clicks do nothing.
            when (view.id) {
                R.id.tv_integral_exchange ->{
                    AlertDialogMe(this@IntegralSearchShopActivity).builder().setTitle("确定要立即兑换么").setPositiveButtonColor(ResUtils.getColor(this@IntegralSearchShopActivity, R.color.color_fff543e)).setNegativeButtonColor(ResUtils.getColor(this@IntegralSearchShopActivity, R.color.color_9a9ba2))
                        .setPositiveButton("确认") {
                            // Runs only after the user confirms; the presenter reports success
                            // through convertibleGoodsSuccess.
                            presenter.convertibleGoods(IntergralConvertibleReq(UserInfoUtils.userId().toInt(),goodsNo))
                        }.setNegativeButton("取消") {}.show()
                }
            }

        }
        findViewById<ImageView>(R.id.integral_search_history_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AlertDialogMe(this@IntegralSearchShopActivity).builder()
                    .setMsg("清除历史记录")
                    .setPositiveButtonColor(resources.getColor(R.color.color_ff4a73))
                    .setNegativeButtonColor(resources.getColor(R.color.color_ff36364b))
                    .setPositiveButton("删除") {
                        // After deleting, the history panel stays visible but its delete icon is
                        // hidden and the no-data text is shown.
                        IntegralSearchShopsDaoHelper.getInstance().clearData(0)
                        historyAdapter.replaceData(ArrayList())
                        historyAdapter.notifyDataSetChanged()
                        findViewById<LinearLayout>(R.id.integral_search_history_all).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.integral_search_history_delete).visibility = View.GONE
                        findViewById<SmartRefreshLayout>(R.id.integral_srl).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }.setNegativeButton("取消") {}.show()
            }
        })
        // The clear button drops the search flag and empties the grid, then shows the history
        // panel whether or not entries exist.
        findViewById<ClearEditTextView>(R.id.et_search).setOnClearListener(object : ClearEditTextView.OnClearListener{
            override fun onClear() {
                isSearchKeyword = false
                shopAdapter.replaceData(ArrayList())
                shopAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.integral_search_shop_list).visibility= View.GONE
                findViewById<LinearLayout>(R.id.integral_search_history_all).visibility= View.VISIBLE
            }

        })
        findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Non-empty text requests the first page unless an explicit search set the flag, and hides the
     * keyboard on each change. Example: typing "a" requests "a"; after pressing search the flag is
     * true, so editing to "ab" sends nothing until the field is emptied. Empty text clears results
     * and reloads history, showing the delete icon only if entries exist.
     */
    override fun afterTextChanged(s: Editable?) {
        val keyword= findViewById<ClearEditTextView>(R.id.et_search).text.toString()
        if (!TextUtils.isEmpty(s)) {
            if (!isSearchKeyword) {
                lastQuery = keyword
                presenter.getIntegralSearchShop(true,keyword)
            }
            findViewById<RecyclerView>(R.id.integral_search_shop_list).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.integral_srl).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.integral_search_history_all).visibility = View.GONE
            hideSoftInput()
        } else {
            if (TextUtils.isEmpty(s)) {
                shopAdapter.replaceData(ArrayList())
                shopAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.integral_search_shop_list).visibility= View.GONE
                val savedHistory=IntegralSearchShopsDaoHelper.getInstance().getTopTenData(0)
                if (!EmptyUtils.isEmpty(savedHistory)&&savedHistory.count()>0){
                    findViewById<LinearLayout>(R.id.integral_search_history_all).visibility= View.VISIBLE
                    findViewById<ImageView>(R.id.integral_search_history_delete).visibility = View.VISIBLE
                    historyAdapter.replaceData(savedHistory)
                    historyAdapter.notifyDataSetChanged()
                }else{
                    findViewById<LinearLayout>(R.id.integral_search_history_all).visibility= View.GONE
                }
            }
            // Emptying the field re-enables live search for the next typed text.
            isSearchKeyword = false
        }
    }


    /**
     * 隐藏虚拟键盘
     */
    private fun hideSoftInput() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; HIDE_NOT_ALWAYS asks it to close unless it was opened forcibly.
        val inputMethodManager= getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        if(inputMethodManager.isActive() && getCurrentFocus() != null){
            if (getCurrentFocus()!!.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()!!.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Example: a page of 10 items keeps load-more enabled, so the next scroll requests more with
     * lastQuery, while 7 items end loading at once.
     */
    override fun getIntegralSearchShopList(integralList: List<IntegralSearchShopResp>,refresh:Boolean) {
        if (refresh) {
            shopAdapter.replaceData(integralList)
        } else {
            shopAdapter.addData(integralList)
        }
        // Stops the spinner only for pull-to-refresh; requests from typing or the search action
        // never started it.
        if (findViewById<SmartRefreshLayout>(R.id.integral_srl).isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.integral_srl).finishRefresh()
        }

        // loadMoreComplete re-arms the load-more trigger before loadMoreEnd may switch it to the
        // finished state.
        shopAdapter.loadMoreComplete()
        // fewer items than a full page means there is nothing more to load
        if (integralList.size < 10) {
            shopAdapter.loadMoreEnd()
        }
    }

    /**
     * Requests the keyboard for the search field 500 ms later through a Handler on the calling
     * thread's looper, which is the main thread when initView calls it.
     */
    private fun showSoft(){
        val mHandler: Handler = Handler()
        mHandler.postDelayed(object : Runnable {

            override fun run() {
                val inputManager =  (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager);
                inputManager.showSoftInput(findViewById<ClearEditTextView>(R.id.et_search), 0);
            }
        },500);


    }

    /**
     * Only shows the success dialog; the result grid is not reloaded after an exchange.
     */
    override fun convertibleGoodsSuccess(result: IntergralConvertibleResp) {
        HomeSignSuccessDialog.showIntegralConvertibleDialog(this,"兑换成功")
    }
}
