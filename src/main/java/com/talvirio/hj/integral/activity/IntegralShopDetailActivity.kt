/*
 * A detail screen that only inflates its layout with the action bar turned off; initData2 does
 * nothing, so no data is loaded.
 */
package com.talvirio.hj.integral.activity

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.talvirio.hj.R

/**
 *商品详情
 */
class IntegralShopDetailActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_integra_shop_detail
    }

    override fun initData2() {
    }

    override fun isActionBarEnabled(): Boolean = false
}
