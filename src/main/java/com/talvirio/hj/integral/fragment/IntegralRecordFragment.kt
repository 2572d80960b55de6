/*
 * Builds a three-tab pager of integral records. Each title in mTitles gets an
 * AllIntegralRecordFragment with record type 0, 1 or 2. The tab strip st_integral is then bound to
 * vp_integral with those titles and fragments. initViews sets up the pager before calling
 * initData, and fetchData loads nothing here.
 */
package com.talvirio.hj.integral.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.integral.adapter.PagerAdapter
import com.talvirio.hj.integral.presenter.AllIntegralRecordPresenter
import com.talvirio.hj.integral.view.AllIntegralRecordView
import kotlinx.android.synthetic.main.fragment_integral_record.view.*

/**
 * @Description 积分记录Fragment
* */
class IntegralRecordFragment : BaseLazyFragment<AllIntegralRecordView, AllIntegralRecordPresenter>() {

    // Child pages, filled in the same order as mTitles so that tab i shows fragment i.
    private val mFragments = ArrayList<Fragment>()
    private lateinit var mAdapter: PagerAdapter
    // Tab order follows this array. Each title must match one of the literals in initViewPager, or
    // it gets no fragment and the titles and pages fall out of step.
    private val mTitles = arrayOf("全部记录", "收入记录", "支出记录")


    companion object {

        fun newInstance(): IntegralRecordFragment {
            val args = Bundle()
            val fragment = IntegralRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): AllIntegralRecordPresenter {
        return createAllIntegralRecordPresenter()
    }

    protected fun createAllIntegralRecordPresenter(): AllIntegralRecordPresenter {
        return AllIntegralRecordPresenter()
    }


    protected override fun initViews(view: View, savedInstanceState: Bundle?) {
        initViewPager()
        initData()
    }

    private fun initViewPager() {
        for (title in mTitles) {
            // Types are mapped by title text, not by position: the first, second and third titles
            // give types 0, 1 and 2. Reordering mTitles therefore moves the tabs, but each tab
            // keeps its type.
            if (StrUtils.isEquals("全部记录", title)) {
                mFragments.add(AllIntegralRecordFragment.newInstance(0))
            } else if (StrUtils.isEquals("收入记录", title)) {
                mFragments.add(AllIntegralRecordFragment.newInstance(1))
            } else if (StrUtils.isEquals("支出记录", title)) {
                mFragments.add(AllIntegralRecordFragment.newInstance(2))
            }
        }
        mAdapter = PagerAdapter(childFragmentManager)
        view!!.vp_integral.adapter = mAdapter
        view!!.st_integral.setViewPager(view!!.vp_integral,mTitles,activity!!,mFragments)
        // Opens on the first tab, which is the type-0 page.
        view!!.vp_integral.setCurrentItem(0)
    }

    private fun initData() {

    }

    protected override fun fetchData() {}


    protected override fun getLayoutId(): Int {
        return R.layout.fragment_integral_record
    }
}
