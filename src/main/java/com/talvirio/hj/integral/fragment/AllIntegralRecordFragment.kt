/*
 * Shows one month of point records as a paged list, filtered by a type passed in the arguments,
 * with that month's totals above it. When the lazy base fragment calls fetchData, the fragment
 * reads the type, sets yearMonth to the current month and asks the presenter for data. It then
 * builds the list and its listeners. The presenter answers through getIntegralRecord, which fills
 * the totals and the host activity's header, then replaces or appends rows. Pull-to-refresh, the
 * month picker and load-more all call the same presenter method with the shared yearMonth and
 * type. Load-more passes false and the others pass true.
 */
package com.talvirio.hj.integral.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.dialog.SelectTimeDialog
import com.talvirio.hj.dining.dividers.ShopCouponTitleDivider
import com.talvirio.hj.integral.activity.IntegralDetailedActivity
import com.talvirio.hj.integral.adapter.IntegralRecordAdapter
import com.talvirio.hj.integral.data.resp.IntegralRecordResp
import com.talvirio.hj.integral.presenter.AllIntegralRecordPresenter
import com.talvirio.hj.integral.view.AllIntegralRecordView
import kotlinx.android.synthetic.main.fragment_all_integral_record.*

class AllIntegralRecordFragment : BaseLazyFragment<AllIntegralRecordView, AllIntegralRecordPresenter>(), OnRefreshListener, AllIntegralRecordView {

    override fun createPresenter(): AllIntegralRecordPresenter {
        return newPresenter()
    }

    // Read from the arguments in initData. 0 shows both monthly totals, 1 only income and 2 only
    // expenditure. Any other value leaves both total views as the layout sets them.
    private var type: Int = 0

    /**
     * 默认时间
     */
    var yearMonth = ""

    // Created on first use and kept for the fragment's life, so refreshes reuse the same rows and
    // footer state.
    private val integralRecordAdapter: IntegralRecordAdapter by lazy { IntegralRecordAdapter() }

    protected fun newPresenter(): AllIntegralRecordPresenter {
        return AllIntegralRecordPresenter()
    }

    private fun initRecycler() {
        rv_frintegral.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        // Turned off so the list does not pass its scrolling to an enclosing scrolling parent.
        rv_frintegral.isNestedScrollingEnabled = false
        rv_frintegral.adapter = integralRecordAdapter
        rv_frintegral.addItemDecoration(ShopCouponTitleDivider(context))
        // Inflated without a parent; the adapter shows it in place of rows whenever its data is
        // empty.
        var emptyView = LayoutInflater.from(context).inflate(R.layout.item_view_love_assistance_empty, null)
        var tvContent = emptyView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = getString(R.string.empty_alone)
        integralRecordAdapter.emptyView = emptyView
        integralRecordAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Pages stay inside the month and type currently shown, because both fields are
                // read at request time.
                presenter.getIntegralRecord(false, yearMonth, type)
            }
        }, rv_frintegral)
    }

    // Sends the first request, then sets up the list and the refresh and picker listeners.
    override fun fetchData() {

        initData()

        initRecycler()

        initListener()
    }

    /**
     * 初始化数据
     */
    public fun initData() {

        // Missing arguments or a missing key both fall back to type 0.
        type = arguments?.getInt(TYPE, 0) ?: 0
        // The current month becomes the default yearMonth, which refresh and load-more reuse until
        // the picker changes it.
        val dateToYYMM = DateUtils.getDateToYYMM(System.currentTimeMillis())
        yearMonth = dateToYYMM
        presenter.getIntegralRecord(true, dateToYYMM, type)

    }

    private fun initListener() {
        //选择时间
        tv_select_time.setOnClickListener {

            val selectTimeDialog = SelectTimeDialog()
            selectTimeDialog.setOnSureListener(object : SelectTimeDialog.onSureListener {
                override fun onSureListener() {
                    val selectMonth = selectTimeDialog.selectMonth
                    val selectYear = selectTimeDialog.selectYear

                    // Pads single-digit months to two digits. Month 3 gives 3/10 = 0, so "-0" is
                    // inserted and year Y becomes "Y-03". Month 11 gives 1 and stays "Y-11".
                    if (selectMonth / 10 < 1) {
                        yearMonth = selectYear.toString() + "-0" + selectMonth
                    } else {
                        yearMonth = "$selectYear-$selectMonth"
                    }

                    selectTimeDialog.dismiss()
                    tv_select_time.text = yearMonth
                    // Selecting a month starts a fresh load, so the old month's rows are replaced
                    // rather than appended.
                    presenter.getIntegralRecord(true, yearMonth, type)

                }
            })
            // Throws if the fragment is no longer attached when the label is tapped.
            selectTimeDialog.show(fragmentManager!!, "chooseTime")
        }

        sr_fringegral.setOnRefreshListener(this)
        sr_fringegral.setRefreshHeader(CusRefreshHeader(context))

    }

    // Besides its own views, this writes the total and expiring points into the host activity's
    // TextViews. The cast fails if the fragment is hosted by any other activity.
    override fun getIntegralRecord(integralRecordResp: IntegralRecordResp, refresh: Boolean) {

        var integral = integralRecordResp.integralInfoResults

        when (type) {
            0 -> {
                tv_income.visibility = View.VISIBLE
                tv_expenditure.visibility = View.VISIBLE

                tv_expenditure.text = "当月总支出：" + integralRecordResp.integralMonthCostCount + "积分"
                tv_income.text = "当月总收入：" + integralRecordResp.integralMonthCount + "积分"
            }

            1 -> {
                tv_income.visibility = View.VISIBLE
                tv_expenditure.visibility = View.GONE

                tv_income.text = "当月总收入：" + integralRecordResp.integralMonthCount + "积分"
            }

            2 -> {
                tv_expenditure.visibility = View.VISIBLE
                tv_income.visibility = View.GONE

                tv_expenditure.text = "当月总支出：" + integralRecordResp.integralMonthCostCount + "积分"
            }
        }

        (activity as IntegralDetailedActivity).findViewById<TextView>(R.id.tv_current_integral).text =
                integralRecordResp.integralTotalCount.toString()
        (activity as IntegralDetailedActivity).findViewById<TextView>(R.id.tv_monthoverdue_integral).text =
                "月底到期积分 : " + integralRecordResp.integralLeaveCount

        // A refresh replaces the rows and a page appends them. A null list leaves the adapter as
        // it was.
        if (refresh) {
            if (integral != null) {
                integralRecordAdapter.replaceData(integral)
            }
        } else {
            if (integral != null) {
                integralRecordAdapter.addData(integral)
            }
        }

        if (sr_fringegral.isRefreshing) {
            sr_fringegral.finishRefresh()

        }

        // Ends the current load-more, then stops paging once a page has fewer than 10 rows. For
        // example, a page of 7 rows calls loadMoreEnd. A null list never ends paging.
        integralRecordAdapter.loadMoreComplete()
        if (integral != null) {
            if (integral.size < 10) {
                integralRecordAdapter.loadMoreEnd()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_all_integral_record

    override fun initViews(view: View, savedInstanceState: Bundle?) {

    }

    // A failed request ends the pull-down header and the load-more footer it started.
    override fun showError(msg: String?) {
        super.showError(msg)
        sr_fringegral.finishRefresh()
        // Only a running load-more is marked failed, so a failed refresh does not put the footer
        // into its error state.
        if (integralRecordAdapter.isLoading) {
            integralRecordAdapter.loadMoreFail()
        }
    }

    // Reloads the first page for the same yearMonth and type.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getIntegralRecord(true, yearMonth, type)
    }

    companion object {
        /**
         * Key shared by newInstance, which writes the type, and initData, which reads it.
         */
        private const val TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int): AllIntegralRecordFragment {
            return AllIntegralRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
        }
    }
}
