/*
 * Shows the group-buy order list as four tabs (all, in progress, succeeded, failed), each backed
 * by its own child fragment in a ViewPager. initViews sets up the tab data first, then the pager,
 * then the listeners, so both widgets are populated before they are linked. Two listeners keep the
 * tab bar and the pager in step in both directions. Selecting a tab also asks an already loaded
 * child to load again.
 */
package com.talvirio.hj.assemble.fragment

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvirio.hj.R
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp
import com.talvirio.hj.assemble.presenter.AssemableOrderPresenter
import com.talvirio.hj.assemble.view.AssemableOrderView
import com.talvirio.hj.home.data.entity.TabEntity
import kotlinx.android.synthetic.main.fragment_assemable_order.*

/**
 * 拼团订单页面
 * */
class AssemableOrderFragment : BaseLazyFragment<AssemableOrderView, AssemableOrderPresenter>(),AssemableOrderView {
    override fun getOrderListCallBack(t: List<AssemableOrderListResp>) {

    }

    // These are the tab titles in display order. They are also the pager titles passed to the
    // adapter.
    var tabArr = arrayOf("全部","拼团中","拼团成功","拼团失败")
    // A title's position in this array is the status code given to its child fragment. "全部" sits
    // last, so the "all" tab gets 3 even though it is shown first.
    var tabIndexArr = arrayOf("拼团中","拼团成功","拼团失败","全部")
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private val fragments = ArrayList<BaseLazyFragment<*, *>>()
    override fun createPresenter(): AssemableOrderPresenter {
        return createAssemblePresenter()
    }

    override fun fetchData() {
    }
    protected fun createAssemblePresenter(): AssemableOrderPresenter {
        return AssemableOrderPresenter()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        assemable_order_tab.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabReselect(position: Int) {
            }

            // Whenever a tab is selected, a child that has already loaded its data is told to load
            // it again. A child that has not loaded yet is left to its own first load.
            override fun onTabSelect(position: Int) {
                assemable_order_vp.setCurrentItem(position)

                // This cast holds because initViewpager fills the list only with
                // AssemableOrderChildFragment instances, in tab order.
                val fragment = fragments.get(position) as AssemableOrderChildFragment
                if (fragment.isDataInitiated) {
                    fragment.initData()
                }
            }

        })
        assemable_order_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            // Swiping the pager updates the highlighted tab, which mirrors the tab-to-pager call
            // in onTabSelect.
            override fun onPageSelected(arg0: Int) {
                assemable_order_tab.currentTab = arg0
            }
        })
    }

    private fun initData() {
        initTabData()
        initViewpager()
    }

    private fun initViewpager() {
        // The check keeps the list from growing when initViews runs again on the same instance.
        // Traced in order, the titles give statuses 3, 0, 1 and 2.
        if (fragments.isEmpty()) for (i in tabArr) {
            var fragment:AssemableOrderChildFragment =AssemableOrderChildFragment()
            fragment.setGroupbuyStatus(tabIndexArr.indexOf(i))
            fragments.add(fragment)
        }
        val adapter = BasePagerAdapter(childFragmentManager, fragments)
        adapter.setTitles(tabArr)
        // Four pages stay alive off screen, so every tab keeps its child fragment and its loaded
        // list while the user switches.
        assemable_order_vp.offscreenPageLimit = 4
        assemable_order_vp.adapter = adapter
    }

    private fun initTabData() {
        // The guard stops the entries from being added a second time if the tab layout already has
        // them.
        if (assemable_order_tab.tabCount == 0) {
            mTabEntities.clear()
            for (i in tabArr.indices) {
                mTabEntities.add(TabEntity(tabArr[i], 0, 0))
            }
            assemable_order_tab.setTabData(mTabEntities)
        }
    }

    private fun initView() {
    }

    override fun getLayoutId(): Int {
      return R.layout.fragment_assemable_order
    }





}
