/*
 * Builds the integral shop screen from two RecyclerViews: a two-column grid of shop items and a
 * wrapping row of tabs. Each list is backed by an adapter that the activity creates when it is
 * constructed. initData2 first attaches both lists to their adapters in initView, then registers
 * the tab click listener on the tab adapter.
 */
package com.talvirio.hj.integral.activity

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.talvirio.hj.R
import com.talvirio.hj.integral.adapter.IntegralShopAdapter
import com.talvirio.hj.integral.adapter.IntegralShopTabAdapter

/**
 * 说明：积分商城
 */

class IntegraShopCenterActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    /**
     * Both adapters start with empty mutable lists and exist before initView runs, so initView and
     * initListener can use them directly.
     */
    var shopAdapter: IntegralShopAdapter = IntegralShopAdapter(R.layout.item_integra_shop, mutableListOf())
    var tabAdapter: IntegralShopTabAdapter = IntegralShopTabAdapter(R.layout.item_integra_shoptab, mutableListOf())
    override fun isActionBarEnabled() = false

    /**
     * Returns BaseActivity's default presenter, because this screen declares no presenter of its
     * own.
     */
    override fun createPresenter(): BasePresenter<BaseView>? = super.createPresenter()

    override fun getLayoutId() = R.layout.activity_integra_shop_center

    override fun initData2() {
        initView()
        initListener()

    }

    private fun initListener() {
        tabAdapter.setOnViewClickListener(object : IntegralShopTabAdapter.OnViewClickListener {

            override fun clickCallBack(position: Int) {

            }

        })
    }

    private fun initView() {
        val shopList = findViewById<RecyclerView>(R.id.integra_shopcenter_shop_list)
        shopList.layoutManager = GridLayoutManager(this, 2)
        shopList.adapter = shopAdapter
        // Flexbox lays the tabs out left to right and wraps to a new line when a row fills up, so
        // tabs of different widths pack into rows instead of a fixed grid.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START
        val tabList = findViewById<RecyclerView>(R.id.integra_shopcenter_tab)
        tabList.layoutManager = manager
        tabList.adapter = tabAdapter
    }
}
