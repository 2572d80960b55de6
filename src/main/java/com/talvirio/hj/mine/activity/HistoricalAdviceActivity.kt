/*
 * Shows a paged list of the user's past feedback, with pull-to-refresh, load-more and a tap to
 * open an entry's details. The presenter answers every request through historicalAdvice, and the
 * isRefresh flag decides whether the page replaces the list or is added to it. A
 * RefreshHistoricalAdviceListEvent from EventBus updates the read state of one entry in place.
 * Tapping the et_feed view closes the screen with a result code for the caller.
 */
package com.talvirio.hj.mine.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.CusRefreshHeader
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.event.RefreshHistoricalAdviceListEvent
import com.talvirio.hj.mine.adapter.HistoricalAdviceAdapter
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps
import com.talvirio.hj.mine.presenter.HistoricalAdvicePresenter
import com.talvirio.hj.mine.view.HistoricalAdviceView

import kotlinx.android.synthetic.main.activity_historical_advice.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@目的：历史建议
 */
class HistoricalAdviceActivity : BaseActivity<HistoricalAdviceView, HistoricalAdvicePresenter>(), OnRefreshListener, HistoricalAdviceView {


    /**
     * Created on first access. The same instance serves refresh, load-more, item clicks and the
     * event updates.
     */
    private val historicalAdviceAdapter by lazy {
        HistoricalAdviceAdapter()
    }

    override fun createPresenter(): HistoricalAdvicePresenter? {
        return newPresenter()
    }

    override fun initData2() {
        tvTitle.text = "历史建议"
        // The first-page request is sent before the recycler is set up. historicalAdvice works on
        // the same lazy adapter, so the data is kept whenever the response arrives.
        initData()
        initRecycler()
        initListener()
    }

    protected fun newPresenter(): HistoricalAdvicePresenter {
        return HistoricalAdvicePresenter()
    }

    /**
     * 历史建议
     */
    fun initRecycler() {
        // RecyclerViewSpacesItemDecoration reads these keys. Top, right and left each get 15, and
        // there is no bottom entry.
        val decorationItem = HashMap<String, Int>()
        decorationItem.put("top_decoration", 15)
        decorationItem.put("right_decoration", 15)
        decorationItem.put("left_decoration", 15)
        rv_historical_advice.addItemDecoration(RecyclerViewSpacesItemDecoration(decorationItem))
        rv_historical_advice.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_historical_advice.isNestedScrollingEnabled = false
        rv_historical_advice.adapter = historicalAdviceAdapter

        // Because the view is inflated with a null parent, the layout_* attributes on the root of
        // the empty layout are not applied.
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.item_historcal_advice_empty, null)
        historicalAdviceAdapter.setEmptyView(emptyView)
        //加载更多
        historicalAdviceAdapter.setOnLoadMoreListener({
            (presenter as HistoricalAdvicePresenter).historicalAdvice(false)
        }, rv_historical_advice)

        //历史建议列表点击事件
        historicalAdviceAdapter.setOnItemClickListener { adapter, view, position ->
            val adviceId = historicalAdviceAdapter.data[position].adviceId
            // The entry is looked up by its position in the adapter's current data. Its id and
            // read flag go to the details page.
            val read = historicalAdviceAdapter.data[position].isRead
            HistoricalAdviceDetailsActivity.goToPage(activity, adviceId, read)
        }

    }

    /**
     * 数据初始化
     */
    fun initData() {
        (presenter as HistoricalAdvicePresenter).historicalAdvice(true)
    }


    private fun initListener() {
        srl_historical_advice_list.setOnRefreshListener(this@HistoricalAdviceActivity)
        srl_historical_advice_list.setRefreshHeader(CusRefreshHeader(activity))
    }

    /**
     * This asks for the first page again with true, so the response replaces the list instead of
     * adding to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (presenter as HistoricalAdvicePresenter).historicalAdvice(true)
    }

    /**
     * loadMoreComplete runs after every response, and finishRefresh runs only while the refresh
     * layout is refreshing, so a load-more response does not touch the refresh header.
     */
    override fun historicalAdvice(myHistoricalAdviceResps: ArrayList<MyHistoricalAdviceResps>, isRefresh: Boolean) {
        if (isRefresh) {
            historicalAdviceAdapter.replaceData(myHistoricalAdviceResps)
        } else {
            historicalAdviceAdapter.addData(myHistoricalAdviceResps)
        }
        if (srl_historical_advice_list.isRefreshing) {
            srl_historical_advice_list.finishRefresh()
        }
        historicalAdviceAdapter.loadMoreComplete()
        // A page of 10 keeps load-more open, and a page of 7 ends it. After exactly 10 items
        // another request is made, and it ends the list if it returns fewer.
        if (myHistoricalAdviceResps.size < 10) {
            historicalAdviceAdapter.loadMoreEnd()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.et_feed -> {
                // Result code FEED_BACK_REQUEST_CODE (122) tells the caller to go back to
                // submitting feedback.
                setResult(ResultCode.FEED_BACK_REQUEST_CODE)
                finish()
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_historical_advice
    }
    /**
     * Returns true so that onEventHistoricalAdviceList below can receive events.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHistoricalAdviceList(refreshHistoricalAdviceListEvent: RefreshHistoricalAdviceListEvent?) {
        // A null event is ignored, and so is an id of 0. Only a non-zero id is passed with its
        // read value to historicalAdviceRefresh.
        if (refreshHistoricalAdviceListEvent != null) {
            val id: Int = refreshHistoricalAdviceListEvent.getId()
            val read: Int = refreshHistoricalAdviceListEvent.isRead()
            if (id != 0 && historicalAdviceAdapter != null)
                historicalAdviceAdapter.historicalAdviceRefresh(id, read)
        }
    }
}
