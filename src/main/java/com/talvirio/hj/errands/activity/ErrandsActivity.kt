/*
 * Hosts a two-page ViewPager (home page at index 0, orders at index 1) under a custom bottom tab
 * bar, and keeps the tab styling in step with the page shown. chooseFirst and chooseSecond are the
 * only code here that changes pages, and each restyles both tabs before switching without
 * animation. The isTopHeight flag decides whether the home tab reads as a plain home tab or as a
 * back-to-top button. When that flag is false, tapping the home tab while already on page 0
 * scrolls the home fragment to its top. Callers enter through goToPage, which sends users who are
 * not logged in to the login screen.
 */
package com.talvirio.hj.errands.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.widget.LinearLayout
import com.alvilia.library.base.BaseActivity
import com.talvirio.hj.R
import com.talvirio.hj.errands.fragment.ErrandOrderFragment
import com.talvirio.hj.errands.fragment.ErrandsHomePageFragment
import com.talvirio.hj.errands.presenter.ErrandsPresenter
import com.talvirio.hj.errands.view.ErrandsView
import com.talvirio.hj.integral.adapter.PagerAdapter
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_errands.*

class ErrandsActivity : BaseActivity<ErrandsView, ErrandsPresenter>() {

    // The insertion order into this list fixes the pager indices that chooseFirst (0) and
    // chooseSecond (1) rely on.
    private lateinit var mFragmentList: ArrayList<Fragment>
    var errandsHomePageFragment: ErrandsHomePageFragment? = null
    var errandOrderFragment: ErrandOrderFragment? = null

    // Read only by chooseFirst and the home tab click handler in this class. True shows the normal
    // home icon and label. False shows the back-to-top icon and label and enables the
    // scroll-to-top click.
    var isTopHeight = true // 是否在顶部,默认是
    override fun getLayoutId(): Int {
        return R.layout.activity_errands
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    // initView must run first, because chooseFirst inside initListener calls setCurrentItem on a
    // pager that needs its adapter already set.
    override fun initData2() {
        initView()
        initListener()
    }


    private fun initView() {
        mFragmentList = ArrayList()
        errandsHomePageFragment = ErrandsHomePageFragment()
        errandOrderFragment = ErrandOrderFragment()
        // Home is added first so that it becomes page 0, and orders becomes page 1.
        mFragmentList.add(errandsHomePageFragment!!)
        mFragmentList.add(errandOrderFragment!!)
        val adapter = PagerAdapter(supportFragmentManager)
        adapter.addFragments(mFragmentList)
        vp_errands.adapter = adapter
    }

    private fun initListener() {
        chooseFirst()
        ll_home_page.setOnClickListener {
            // The scroll to top only happens when the tab is tapped on page 0 with isTopHeight
            // false. From page 1 the tap just switches back to home.
            if (vp_errands.currentItem == 0) { // 在首页
                // 如果不在顶部
                if (!isTopHeight) {
                    if (errandsHomePageFragment != null) {
                        // fling(0) halts any fling still in progress, so that the following
                        // smoothScrollTo is not overridden by leftover momentum.
                        errandsHomePageFragment!!.view!!.findViewById<NestedScrollView>(R.id.nsv_scroll).fling(0)
                        errandsHomePageFragment!!.view!!.findViewById<NestedScrollView>(R.id.nsv_scroll).smoothScrollTo(0, 0)
                    }
                }
            }
            // Runs on every tap, so the icon and label are redrawn from isTopHeight as it stands
            // at tap time.
            chooseFirst()

        }
        ll_order.setOnClickListener {
            chooseSecond()
        }
    }

    public fun chooseFirst() {
        tv_home_page.typeface = Typeface.defaultFromStyle(Typeface.BOLD) // 设置字体为粗体
        tv_order.typeface = Typeface.defaultFromStyle(Typeface.NORMAL) // 设置字体为常规样式

        val lp = iv_home_page.layoutParams as LinearLayout.LayoutParams
        // The negative margin lifts the selected icon above the bar, while the unselected icon
        // sits 6dp down. At density 3.0, dip2Px(-15F) gives (-45 + 0.5).toInt() = -44.
        lp.topMargin = dip2Px(-15F)
        if (isTopHeight) {
            iv_home_page.setImageDrawable(resources.getDrawable(R.mipmap.icon_errands_bottom_first_checked))
            tv_home_page.text = "首页"
        } else {
            iv_home_page.setImageDrawable(resources.getDrawable(R.mipmap.icon_errands_bottom_first_to_top_checked))
            tv_home_page.text = "回顶部"

        }
        tv_home_page.setTextColor(resources.getColor(R.color.color_222222))

        val lpOrder = iv_order.layoutParams as LinearLayout.LayoutParams
        lpOrder.topMargin = dip2Px(6F)
        iv_order.setImageDrawable(resources.getDrawable(R.mipmap.icon_errands_bottom_second_uncheck))
        tv_order.setTextColor(resources.getColor(R.color.color_ff999999))
        // Passing false switches pages without the sliding animation.
        vp_errands.setCurrentItem(0, false)
    }


    private fun chooseSecond() {
        tv_home_page.typeface = Typeface.defaultFromStyle(Typeface.NORMAL) // 设置字体为常规样式
        tv_order.typeface = Typeface.defaultFromStyle(Typeface.BOLD) // 设置字体为粗体

        val lp = iv_home_page.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = dip2Px(6F)
        iv_home_page.setImageDrawable(resources.getDrawable(R.mipmap.icon_errands_bottom_first_uncheck))
        tv_home_page.text = "首页"
        tv_home_page.setTextColor(resources.getColor(R.color.color_ff999999))

        val lpOrder = iv_order.layoutParams as LinearLayout.LayoutParams
        lpOrder.topMargin = dip2Px(-15F)
        iv_order.setImageDrawable(resources.getDrawable(R.mipmap.icon_errands_bottom_second_checked))
        tv_order.setTextColor(resources.getColor(R.color.color_222222))
        vp_errands.setCurrentItem(1, false)
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    private fun dip2Px(dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before toInt rounds positive results to the nearest pixel. For example, 6dp
        // at density 3.0 gives 18.5, which becomes 18.
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onResume() {
        // The constant sits on the left of the comparison, so a missing extra (null) simply
        // compares false. Only the exact tag "orderList" opens the orders tab.
        if ("orderList" == intent.getStringExtra(KEY_TAG)) {
            chooseSecond()
            // The extra is removed so that later resumes, such as returning from another screen,
            // do not force the orders tab again.
            intent.removeExtra(KEY_TAG)
        }
        super.onResume()
    }

    companion object {

        const val KEY_TAG = "KEY_TAG"

        /**
         * With no logged-in user this opens the login screen and not this activity.
         */
        @JvmStatic
        fun goToPage(context: Context) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                context.startActivity(Intent(context, ErrandsActivity::class.java))
            }
        }

        /**
         * The tag only takes effect when a user is logged in, because the login branch drops it.
         * Passing "orderList" makes onResume open the orders tab.
         */
        @JvmStatic
        fun goToPage(context: Context, tag: String) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                val goToPageIntent = Intent(context, ErrandsActivity::class.java)
                goToPageIntent.putExtra(KEY_TAG, tag)
                context.startActivity(goToPageIntent)
            }
        }
    }


}
