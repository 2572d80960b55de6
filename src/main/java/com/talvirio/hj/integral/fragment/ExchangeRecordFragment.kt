/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more. When the
 * lazy base fragment calls fetchData, the fragment asks the presenter for the first page and then
 * sets up the list and refresh header. The presenter answers through getExchangeRecord with the
 * rows and a refresh flag; rows are replaced on refresh and appended otherwise, and both loading
 * indicators are closed. Tapping a record opens its QR code page only when its order status is 1.
 */
package com.talvirio.hj.integral.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.integral.activity.SeeQRcodeActivity
import com.talvirio.hj.integral.adapter.ExangeRecordAdapter
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp
import com.talvirio.hj.integral.presenter.ExchangeRecordPresenter
import com.talvirio.hj.integral.view.ExchangeRecordView
import kotlinx.android.synthetic.main.fragment_exchange_record.*

class ExchangeRecordFragment : BaseLazyFragment<ExchangeRecordView, ExchangeRecordPresenter>(), OnRefreshListener, ExchangeRecordView {

    // Created lazily and kept for the fragment's life, so refresh and paging act on the same data
    // list.
    private val mExangeRecordAdapter by lazy { ExangeRecordAdapter() }

    protected fun newPresenter(): ExchangeRecordPresenter {
        return ExchangeRecordPresenter()
    }

    override fun createPresenter(): ExchangeRecordPresenter {
        return newPresenter()
    }

    private fun initRecycler() {

        rv_exchangerecord.layoutManager = LinearLayoutManager(getContext())
        mExangeRecordAdapter.bindToRecyclerView(rv_exchangerecord)


        // Shown by the adapter whenever its data list is empty.
        var emptyView = LayoutInflater.from(context).inflate(R.layout.item_view_blog_empty, null)
        var tvContent = emptyView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = getString(R.string.empty_alone)
        mExangeRecordAdapter.emptyView = emptyView

        rv_exchangerecord.adapter = mExangeRecordAdapter

        // Load-more asks for the next page by passing false, which getExchangeRecord receives as
        // isRefresh and uses to append.
        mExangeRecordAdapter.setOnLoadMoreListener({ presenter.getExchangeRecord(false) }, rv_exchangerecord)

        mExangeRecordAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>?, view: View?, position: Int) {
                // Position indexes the adapter's data directly, so the tapped row and the record
                // always match.
                var goodId = (mExangeRecordAdapter.data[position] as ExchangeRecordResp).integrationOrderId
                var orderStatus = (mExangeRecordAdapter.data[position] as ExchangeRecordResp).orderStatus

                // Records with any other status ignore the tap.
                if (orderStatus == 1) {
                    SeeQRcodeActivity.goToPage(context, goodId, "exchangeRecordType")
                }
            }
        }

    }

    private fun initListener() {
        rl_exchangerecord.setOnRefreshListener(this)
        rl_exchangerecord.setRefreshHeader(CusRefreshHeader(context))

    }

    // Sends the first request, then builds the list and the refresh listener.
    override fun fetchData() {
        initData()
        initRecycler()
        initListener()
    }

    public fun initData() {
        presenter.getExchangeRecord(true)
    }

    companion object {
        fun newInstance(): ExchangeRecordFragment {
            // No arguments are read by this fragment, so the bundle stays empty.
            return ExchangeRecordFragment().apply { arguments = Bundle() }
        }
    }


    // A failed request ends the pull-down header and the load-more footer it started.
    override fun showError(msg: String?) {
        super.showError(msg)
        rl_exchangerecord.finishRefresh()
        // Only a running load-more is marked failed; a failed refresh just closes the header.
        if (mExangeRecordAdapter.isLoading) {
            mExangeRecordAdapter.loadMoreFail()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh requests the first page again and replaces the current rows.
        presenter.getExchangeRecord(true)
    }

    override fun getExchangeRecord(list: List<ExchangeRecordResp>, isRefresh: Boolean) {

        if (isRefresh) {
            mExangeRecordAdapter.replaceData(list)
        } else {
            mExangeRecordAdapter.addData(list)
        }

        if (rl_exchangerecord.isRefreshing) {
            rl_exchangerecord.finishRefresh()

        }

        // Ends the current load-more, then stops paging when a page has fewer than 10 rows. For
        // example, a page of 4 rows, or an empty page, calls loadMoreEnd.
        mExangeRecordAdapter.loadMoreComplete()
        if (list.size < 10) {
            mExangeRecordAdapter.loadMoreEnd()
        }
    }

    override fun getLayoutId() = R.layout.fragment_exchange_record

    override fun initViews(view: View, savedInstanceState: Bundle?) {


    }
}
