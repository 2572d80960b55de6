/*
 * Shows two record lists, integral records and exchange records, as the two pages of a
 * NoScrollViewPager. The pages are driven by two header tabs. initData2 marks the first tab as
 * selected, wires the back and tab click listeners, builds both fragments in order and hands them
 * to a PagerAdapter, then shows page 0. Each tab click marks its own text, icon and container as
 * selected, clears the other tab's three views, and moves the pager to the matching page.
 */
package com.talvirio.hj.integral.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.widgets.NoScrollViewPager
import com.talvirio.hj.R
import com.talvirio.hj.integral.adapter.PagerAdapter
import com.talvirio.hj.integral.fragment.ExchangeRecordFragment
import com.talvirio.hj.integral.fragment.IntegralRecordFragment
import java.util.ArrayList

/**
 * 说明：积分明细
 */

class IntegralDetailedActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    /**
     * Holds the pages in pager order: index 0 is IntegralRecordFragment and index 1 is
     * ExchangeRecordFragment, matching the currentItem values that the tab listeners set.
     */
    private var mFragmentList: MutableList<Fragment>? = null

    companion object {
        /**
         * Starts this screen from any Context without extras, so the screen always opens on page
         * 0, the integral records.
         */
        fun goToPage(context: Context) {
            val intent: Intent = Intent(context, IntegralDetailedActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun isActionBarEnabled() = false

    override fun getLayoutId() = R.layout.activity_integral_detailed

    override fun initData2() {
        // Marks the first tab selected before any page is shown, so the highlight agrees with the
        // page 0 set at the end of this method.
        initMytabSelector()
        initListener()
        mFragmentList = ArrayList()
        val fragment1: IntegralRecordFragment = IntegralRecordFragment.newInstance()
        val fragment2: ExchangeRecordFragment = ExchangeRecordFragment.newInstance()
        // The order of these adds fixes each fragment's pager index, and the tab listeners rely on
        // 0 for integral records and 1 for exchange records.
        mFragmentList!!.add(fragment1)
        mFragmentList!!.add(fragment2)
        initViewPager(mFragmentList, supportFragmentManager)
        val viewPager = findViewById<NoScrollViewPager>(R.id.view_pager)
        viewPager.currentItem = 0
    }

    /**
     * 初始化viewpager
     */
    fun initViewPager(fragments: List<Fragment>?, fm: FragmentManager) {
        // With a null or empty list no adapter is set, and the pager stays empty.
        if (fragments != null && fragments.size > 0) {
            val adapter = PagerAdapter(fm)
            adapter.addFragments(fragments)
            val viewPager = findViewById<NoScrollViewPager>(R.id.view_pager)
            viewPager.adapter = adapter
        }
    }

    private fun initMytabSelector() {
        findViewById<TextView>(R.id.tv_selected_one).isSelected = true
        findViewById<ImageView>(R.id.iv_integral).isSelected = true
        findViewById<RelativeLayout>(R.id.rl_integral).isSelected = true
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Each tab sets its own three views as selected and clears the other tab's three, so only
        // one tab stays highlighted; tapping the tab that is already selected just applies the
        // same state again.
        findViewById<RelativeLayout>(R.id.rl_integral).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.tv_selected_one).isSelected = true
                findViewById<ImageView>(R.id.iv_integral).isSelected = true
                findViewById<RelativeLayout>(R.id.rl_integral).isSelected = true
                findViewById<TextView>(R.id.tv_selected_two).isSelected = false
                findViewById<ImageView>(R.id.iv_exchange).isSelected = false
                findViewById<RelativeLayout>(R.id.rl_exchange).isSelected = false
                findViewById<NoScrollViewPager>(R.id.view_pager).currentItem = 0
            }
        })
        findViewById<RelativeLayout>(R.id.rl_exchange).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.tv_selected_two).isSelected = true
                findViewById<ImageView>(R.id.iv_exchange).isSelected = true
                findViewById<RelativeLayout>(R.id.rl_exchange).isSelected = true
                findViewById<TextView>(R.id.tv_selected_one).isSelected = false
                findViewById<ImageView>(R.id.iv_integral).isSelected = false
                findViewById<RelativeLayout>(R.id.rl_integral).isSelected = false
                findViewById<NoScrollViewPager>(R.id.view_pager).currentItem = 1
            }
        })

    }
}
