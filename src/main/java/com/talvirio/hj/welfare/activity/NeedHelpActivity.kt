/*
 * Shows a two-tab help screen in which a tab strip and a swipeable pager stay in step, each page
 * being a NeedHelpFragment. initData2 sets things up in a fixed order: it hides or shows title-bar
 * views, builds the fragment and tab lists, attaches them to the pager, and then wires the
 * listeners. The title, icon and fragment lists are matched by position, so tab i always maps to
 * page i. The back button closes the screen.
 */
package com.talvirio.hj.welfare.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.StatusBarUtil
import com.alvilia.library.utils.StrUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvirio.hj.R
import com.talvirio.hj.dining.gallery.GalleryVideoFragmentAdapter
import com.talvirio.hj.home.data.entity.TabEntity
import com.talvirio.hj.welfare.fragment.NeedHelpFragment
import kotlinx.android.synthetic.main.activity_need_help.*

class NeedHelpActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), View.OnClickListener{

    // Tab titles, in display order. initData matches each title against the same literals to
    // choose a fragment, so a change here must also be made there.
    private val mTitles = arrayOf("我的申请", "我需要帮助")
    // Indexed in parallel with mTitles, so this array must be at least as long as mTitles.
    private val mIconUnselectIds = intArrayOf(R.drawable.icon_my_application_unselect, R.drawable.icon_need_help_unselect)
    private val mIconSelectIds = intArrayOf(R.drawable.icon_my_application_select, R.drawable.icon_need_help_select)

    // Filled once by initData and then handed to the pager adapter, so it must be complete before
    // initViewPager runs.
    private val mFragments = ArrayList<Fragment>()
    private val mTabEntities = ArrayList<CustomTabEntity>()

    companion object {

        @JvmStatic
        fun goToPage(context: Context) {
            val intent = Intent(context, NeedHelpActivity::class.java)
            context.startActivity(intent)
        }
    }

    // The order matters because initViewPager reads mFragments, which initData fills.
    override fun initData2() {
        initView()
        initData()
        initViewPager()
        initListener()
    }

    private fun initListener() {
        rb_love_assistance_back.setOnClickListener(this)
        // The tab strip and the pager update each other: a tab selection moves the pager here, and
        // a page change moves the tab in initViewPager.
        ct_need_help.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                vp_need_help.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {
            }

        })
    }

    private fun initData() {

        // Builds one fragment per known title: mode 1 for the first title and mode 2 for the
        // second. A title that matches neither adds no fragment, which would leave fewer pages
        // than tabs.
        for (value in mTitles) {
            if (StrUtils.isEquals("我的申请", value)) {
                mFragments.add(NeedHelpFragment.newInstance(1))
            } else if (StrUtils.isEquals("我需要帮助", value)) {
                mFragments.add(NeedHelpFragment.newInstance(2))
            }
        }
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }
        ct_need_help.setTabData(mTabEntities)

    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    private fun initView() {
        include_need_help_title_layout.findViewById<RelativeLayout>(R.id.ll_search).visibility=View.GONE
        include_need_help_title_layout.findViewById<TextView>(R.id.tv_help).visibility=View.VISIBLE
        StatusBarUtil.setAndroidNativeLightStatusBar(this,false)
    }

    private fun initViewPager() {
        // The adapter receives the list built in initData, so page i is mFragments[i].
        vp_need_help.adapter= GalleryVideoFragmentAdapter(supportFragmentManager,mFragments)
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // loaded.
        vp_need_help.offscreenPageLimit=1
        vp_need_help.setNoScroll(false)
        vp_need_help.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                ct_need_help.currentTab=position
            }
        })
        vp_need_help.currentItem=0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_need_help
    }

    // Runs the base-class handling first. Only the back button id is acted on here.
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.rb_love_assistance_back->{
                finish()
            }
        }
    }
}
