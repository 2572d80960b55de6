/*
 * Shows a two-page pager of DiningInRestaurantFragment instances (category first, labels second),
 * with a tab strip kept in step with it. Callers enter through the companion methods, which open
 * the login screen instead when no user is stored. initData2 sets up the views, asks the presenter
 * for the label names, builds the pager, wires the listeners and sets the title. The tab strip is
 * only filled later, when the presenter calls back diningLabelName, and that callback also picks
 * the starting tab from the launch type.
 */
package com.talvirio.hj.dining.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.StatusBarUtil
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.dining.data.resp.DiningLabelNameResp
import com.talvirio.hj.dining.fragment.DiningInRestaurantFragment
import com.talvirio.hj.dining.gallery.GalleryVideoFragmentAdapter
import com.talvirio.hj.dining.module.DaggerDiningInRestaurantComponent
import com.talvirio.hj.dining.presenter.DiningInRestaurantLabelPresenter
import com.talvirio.hj.dining.presenter.DiningInRestaurantPresenter
import com.talvirio.hj.dining.view.DiningInRestaurantLabelView
import com.talvirio.hj.home.activity.SearchOverAllActivity
import com.talvirio.hj.home.data.entity.TabEntity
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_dining_in_restaurant.*

/**
 * 店内首页
 */
class DiningInRestaurantActivity : BaseActivity<DiningInRestaurantLabelView, DiningInRestaurantLabelPresenter>(), DiningInRestaurantLabelView {
    // Filled from tabArr by initTabData and handed to dining_tab as its tab data.
    private val mTabEntities = ArrayList<CustomTabEntity>()
    // Placeholder titles that diningLabelName overwrites with the server's names; index 0 pairs
    // with the category page and index 1 with the labels page, matching the order in initFragment.
    private val tabArr = arrayOf("吃什么", "和谁吃")
    companion object {
        private const val KEY_LABEL_ID = "labelId"
        private const val KEY_TYPE = "type"

        // When no user is stored it opens LoginCodeActivity and drops type and labelId, so the
        // caller is not brought back here after logging in.
        private fun goToPage(context: Context, type: Int, labelId: Int) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                val intent = Intent(context, DiningInRestaurantActivity::class.java)
                intent.putExtra(KEY_TYPE, type)
                intent.putExtra(KEY_LABEL_ID, labelId)
                context.startActivity(intent)
            }
        }
        // Same as goToPage but waits for a result under DINING_RESTAURANT_REQUEST_CODE; the login
        // branch uses plain startActivity, so no result comes back on that path.
        private fun goToPageStartActivityForResult(context: Activity, type: Int, labelId: Int) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                val intent = Intent(context, DiningInRestaurantActivity::class.java)
                intent.putExtra(KEY_TYPE, type)
                intent.putExtra(KEY_LABEL_ID, labelId)
                context.startActivityForResult(intent, RequestCode.DINING_RESTAURANT_REQUEST_CODE)
            }
        }

        // -1 means no label was chosen, the same value labelId falls back to when the extra is
        // missing.
        fun goToPageByCategory(context: Context) {
            goToPage(context, DiningInRestaurantPresenter.TYPE_CATEGORY, -1)
        }

        fun goToPageByCategoryStartActivityForResult(context: Activity) {
            goToPageStartActivityForResult(context, DiningInRestaurantPresenter.TYPE_CATEGORY, -1)
        }

        fun goToPageByCategoryLabel(context: Context, labelId: Int) {
            goToPage(context, DiningInRestaurantPresenter.TYPE_CATEGORY, labelId)
        }

        fun goToPageByLabel(context: Context, labelId: Int) {
            // The count event is sent before navigating, so it is logged even when the user is
            // sent to login.
            JCountEventFactory.onEvent(context,"sy004")
            goToPage(context, DiningInRestaurantPresenter.TYPE_LABELS, labelId)
        }

        fun goToPageByLabelStartActivityForResult(context: Activity, labelId: Int) {
            JCountEventFactory.onEvent(context,"sy004")
            goToPageStartActivityForResult(context, DiningInRestaurantPresenter.TYPE_LABELS, labelId)
        }
    }


    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_in_restaurant
    }

    override fun createPresenter(): DiningInRestaurantLabelPresenter {
        return DiningInRestaurantLabelPresenter()
    }

    override fun initViews() {
        super.initViews()
        // Injection runs after super.initViews, so it happens after the base class has done its
        // own view setup.
        DaggerDiningInRestaurantComponent.builder().build().inject(this)
    }

    // initViewPager must build the fragments and adapter before initListener attaches the page
    // listener; the tabs are filled later from the diningLabelName callback, not here.
    override fun initData2() {
        initView()
        initData()
        initViewPager()
        initListener()
        initShow()
    }

    fun initData() {
        presenter.diningLabelName()
    }

    fun initView() {
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
    }

    private val labelId: Int by lazy {
        // Lazily read on first use, which is initFragment building both pages.
        intent.getIntExtra(KEY_LABEL_ID, -1)
    }
    private val diningType: Int by lazy {
        // Defaults to TYPE_CATEGORY, so an intent without a type starts on tab 0.
        intent.getIntExtra(KEY_TYPE, DiningInRestaurantPresenter.TYPE_CATEGORY)
    }
    private val mFragments = ArrayList<Fragment>()

    private fun initViewPager() {
        initFragment()
        val adapter = GalleryVideoFragmentAdapter(supportFragmentManager, mFragments)
        dining_view_pager.adapter = adapter
        // With only two pages, a limit of 1 keeps both fragments alive when switching.
        dining_view_pager.offscreenPageLimit = 1
        dining_view_pager.setNoScroll(false)
    }

    private fun initFragment() {
        // Both pages get the same labelId whatever the launch type, and their order must match
        // tabArr and the tab indices used in diningLabelName.
        mFragments.add(DiningInRestaurantFragment.newInstance(DiningInRestaurantPresenter.TYPE_CATEGORY, labelId))
        mFragments.add(DiningInRestaurantFragment.newInstance(DiningInRestaurantPresenter.TYPE_LABELS, labelId))
    }

    private fun initTabData() {
        val length = tabArr.size

        for (i in 0 until length) {
            mTabEntities.add(TabEntity(tabArr[i], 0, 0))
        }
        dining_tab.setTabData(mTabEntities)
    }

    private fun initListener() {
        top_back.setOnClickListener {
            // Result code 1 is set only when leaving through top_back.
            setResult(1)
            finish()
        }
        iv_btn_search.setOnClickListener {
            SearchOverAllActivity.gotoPage(activity, 1)
        }
        dining_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab selection drives the pager, and onPageSelected below drives the tab back, so
                // a swipe or a tap leaves both on the same index.
                dining_view_pager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        dining_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                dining_tab.currentTab = position
            }
        })
    }

    private fun initShow() {
        top_center_title.text = "团购"
    }

    override fun diningLabelName(diningLabelNameResp: DiningLabelNameResp) {
        val whatLabelName = diningLabelNameResp.whatLabelName
        val whoLabelName = diningLabelNameResp.whoLabelName
        // Both names replace the placeholders before initTabData copies tabArr into tab entities,
        // so the tabs show the server names.
        tabArr[0] = whatLabelName
        tabArr[1] = whoLabelName
        initTabData()
        // Picks the start tab from the launch type: goToPageByLabel passes TYPE_LABELS, giving tab
        // 1 (whoLabelName); any type not listed leaves the current tab as it is.
        when (diningType) {
            DiningInRestaurantPresenter.TYPE_CATEGORY -> dining_tab.currentTab = 0
            DiningInRestaurantPresenter.TYPE_LABELS -> dining_tab.currentTab = 1
        }
    }
}
