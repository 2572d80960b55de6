/*
 * Hosts four LoveAssistanceFragment pages in a ViewPager kept in step with a tab bar, plus search
 * and apply shortcuts. initData2 must build mFragments and the tab entities before initViewPager
 * gives that list to the adapter. initListener then links the tab bar and pager in both
 * directions, so selecting either moves the other. When opened through
 * goToPageStartActivityForResult, the title back view returns result code 1 to the caller.
 */
package com.talvirio.hj.welfare.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.StatusBarUtil
import com.alvilia.library.utils.StrUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.dining.gallery.GalleryVideoFragmentAdapter
import com.talvirio.hj.home.data.entity.TabEntity
import com.talvirio.hj.welfare.fragment.LoveAssistanceFragment
import android.support.v4.view.ViewPager
import kotlinx.android.synthetic.main.activity_love_assistance.*
import kotlinx.android.synthetic.main.activity_love_assistance.view.*

class LoveAssistanceActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), View.OnClickListener {

    // Drives both the fragment list and the tab entities. Each title must equal one of the four
    // literals checked in initData, or no page is added for it and the tabs and pages fall out of
    // step.
    private val mTitles = arrayOf("平台援助", "我认证的", "我关注的", "我支持的")
    private val mIconUnselectIds = intArrayOf(R.drawable.tab_platform_assistance_unselect,
            R.drawable.tab_certified_unselect,
            R.drawable.tab_concerned_unselect,
            R.drawable.tab_support_unselect)

    // Read by the same index as mTitles and mIconUnselectIds, so all three arrays must keep the
    // same length and order.
    private val mIconSelectIds = intArrayOf(R.drawable.tab_platform_assistance_select,
            R.drawable.tab_certified_select,
            R.drawable.tab_concerned_select,
            R.drawable.tab_support_select)
    private val mFragments = ArrayList<Fragment>()
    private val mTabEntities = ArrayList<CustomTabEntity>()


    override fun getLayoutId(): Int {
        return R.layout.activity_love_assistance
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun initData2() {
        initView()
        initData()
        initViewPager()
        initListener()

    }

    private fun initView() {
        include_title_layout.ll_search.visibility = View.VISIBLE
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
    }


    private fun initViewPager() {
        val adapter = GalleryVideoFragmentAdapter(supportFragmentManager, mFragments)
        vp_love_assistance.adapter = adapter
        // Four pages with a limit of 3 keeps every page in memory once created.
        vp_love_assistance.offscreenPageLimit = 3
        vp_love_assistance.setNoScroll(false)
        vp_love_assistance.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Moves the tab bar when the user swipes; onTabSelect below does the reverse.
            override fun onPageSelected(position: Int) {
                ct_love_assistance.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        vp_love_assistance.currentItem = 0
    }

    private fun initData() {
        for (title in mTitles) {
            when {
                // The first argument runs from 1 to 4 following the tab order, and the second is 2
                // for every tab; for example, the third title adds newInstance(3, 2).
                StrUtils.isEquals("平台援助", title) -> mFragments.add(LoveAssistanceFragment.newInstance(1, 2))
                StrUtils.isEquals("我认证的", title) -> mFragments.add(LoveAssistanceFragment.newInstance(2, 2))
                StrUtils.isEquals("我关注的", title) -> mFragments.add(LoveAssistanceFragment.newInstance(3, 2))
                StrUtils.isEquals("我支持的", title) -> mFragments.add(LoveAssistanceFragment.newInstance(4, 2))
            }
        }
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }

        // Gives the tab bar all four entries before initViewPager and initListener start syncing
        // it with the pager.
        ct_love_assistance.setTabData(mTabEntities)
    }

    private fun initListener() {
        rb_love_assistance_back.setOnClickListener(this)
        ll_search.setOnClickListener(this)
        tv_gotoapply.setOnClickListener(this)
        ct_love_assistance.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                vp_love_assistance.currentItem = position
            }
        })
    }

    override fun onClick(v: View?) {
        // Calls the base handler first, then dispatches on the view id; a null view matches no
        // branch and does nothing.
        super.onClick(v)
        when (v?.id) {
            R.id.rb_love_assistance_back -> {
                // Result code 1 reaches callers that started this screen with
                // LOVE_ASSISTANCE_REQUEST_CODE.
                setResult(1)
                finish()
            }
            R.id.ll_search -> LoveAssistanceSearchActivity.goToPage(this)
            R.id.tv_gotoapply -> NeedHelpActivity.goToPage(this)
        }

    }

    companion object {
        @JvmStatic
        fun goToPage(context: Context) {
            context.startActivity(Intent(context, LoveAssistanceActivity::class.java))
        }

        fun goToPageStartActivityForResult(context: Activity) {
            context.startActivityForResult(Intent(context, LoveAssistanceActivity::class.java), RequestCode.LOVE_ASSISTANCE_REQUEST_CODE)
        }
    }
}
