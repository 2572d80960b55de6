/*
 * Shows the user's exchange records in a paged vertical list with pull-to-refresh and load-more.
 * Setup sends the first request with a refresh flag, binds the adapter, then wires listeners.
 * Every result comes back through getExchangeRecord, where the flag decides whether rows replace
 * or extend the list. Pull-down sends true and the load-more trigger sends false, and both the
 * success and error callbacks close whichever indicator is showing.
 */
package com.talvirio.hj.integral.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.integral.adapter.IntegralExangeAdapter
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp
import com.talvirio.hj.integral.presenter.ExchangeRecordPresenter
import com.talvirio.hj.integral.view.ExchangeRecordView
import kotlinx.android.synthetic.main.activity_integral_exchange.*

class IntegralExchangeActivity : BaseActivity<ExchangeRecordView, ExchangeRecordPresenter>(), OnRefreshListener, ExchangeRecordView {
    override fun createPresenter(): ExchangeRecordPresenter = newPresenter()

    protected fun newPresenter():ExchangeRecordPresenter {
        return ExchangeRecordPresenter()
}
    private val mIntegralExangeAdapter by lazy {
        IntegralExangeAdapter()
    }

    override fun initData2() {
        initData()
        initRecycler()
        initListener()
    }

    private fun initData() {
        (presenter as ExchangeRecordPresenter).getExchangeRecord(true)
    }

    private fun initRecycler() {
        rv_integral_exchange.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mIntegralExangeAdapter.bindToRecyclerView(rv_integral_exchange)
        // The empty view is set from a layout id after bindToRecyclerView, because the adapter
        // inflates that layout against the RecyclerView it is bound to.
        mIntegralExangeAdapter.setEmptyView(R.layout
                .item_view_empty_alone)
        rv_integral_exchange.adapter = mIntegralExangeAdapter
        // Each load-more trigger asks for the next batch with isRefresh false, so
        // getExchangeRecord appends to the shown rows instead of replacing them.
        mIntegralExangeAdapter.setOnLoadMoreListener({
            (presenter as ExchangeRecordPresenter).getExchangeRecord(false)
        },rv_integral_exchange)
        mIntegralExangeAdapter.setOnItemClickListener { adapter, view, position ->
            var integrationOrderId = (mIntegralExangeAdapter.data[position] as ExchangeRecordResp).integrationOrderId
            // Only records whose orderStatus is 1 react to a tap, opening the QR code page for
            // that order id. A tap on a record with any other status does nothing.
            if ((mIntegralExangeAdapter.data[position] as ExchangeRecordResp).orderStatus == 1){
                SeeQRcodeActivity.goToPage(this, integrationOrderId, "integralExchangeType")
            }

        }
    }

    private fun initListener() {
        sfl_integral_exchange.setOnRefreshListener(this)
        sfl_integral_exchange.setRefreshHeader(CusRefreshHeader(this))
        rb_integral_exchange_back.setOnClickListener({
            finish()
        })
    }

    override fun getExchangeRecord(list: List<ExchangeRecordResp>, isRefresh: Boolean) {
        // True (the first load or a pull-down) swaps the whole list, and false appends to what is
        // already shown.
        if (isRefresh){
            mIntegralExangeAdapter.replaceData(list)
        } else {
            mIntegralExangeAdapter.addData(list)
        }
        if (sfl_integral_exchange.isRefreshing){
            sfl_integral_exchange.finishRefresh()
        }
        // The footer is reset first so that a short batch can then switch it to its end state. For
        // example, 7 rows end it at once, while 10 rows leave it ready, and if the next batch is
        // empty (0 < 10) that ends it.
        mIntegralExangeAdapter.loadMoreComplete()
        // 不足一页（10条）说明没有更多数据
        if (list.size < 10){
            mIntegralExangeAdapter.loadMoreEnd()
        }
    }

    // A failed request ends the pull-down header and the load-more footer it started.
    override fun showError(msg: String?) {
        super.showError(msg)
        sfl_integral_exchange.finishRefresh()
        if (mIntegralExangeAdapter.isLoading) {
            mIntegralExangeAdapter.loadMoreFail()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (presenter as ExchangeRecordPresenter).getExchangeRecord(true)
    }

    companion object {
        fun goToPage(context: Context) {
            context.startActivity(Intent(context, IntegralExchangeActivity::class.java))
        }
    }

    override fun isActionBarEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_integral_exchange
}
