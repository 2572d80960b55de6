/*
 * Hosts a four-page market screen in which two tab bars and a ViewPager stay in step. For a
 * logged-in user, fetchData runs initTabData, initViewPager and initListener in that order; a
 * logged-out user is sent to login instead. A RefreshTvCuteEvent runs the same sequence if the
 * pages were never built, and can jump to a page. While the user drags, scroll callbacks fade
 * market_title2 and blend the pager parent's background colour, and onPageSelected snaps the fade
 * to fixed values. A one-time opening dialog is guarded by the application's firstStar flag, which
 * both the visibility hint and the event can consume.
 */
package com.talvirio.hj.auctionandseckill.fragment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.LogUtil
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.fragment.market.MarketFollowFragment
import com.talvirio.hj.auctionandseckill.fragment.market.MarketGroupFragment
import com.talvirio.hj.auctionandseckill.fragment.market.MarketJoinFragment
import com.talvirio.hj.auctionandseckill.fragment.market.MarketTakeOutFragment
import com.talvirio.hj.dialog.DialogAlertManager
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.event.RefreshTvCuteEvent
import com.talvirio.hj.home.data.entity.TabEntity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import kotlinx.android.synthetic.main.fragment_market.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketFragment : BaseLazyFragment<BaseView, BasePresenter<BaseView>>() {

    /**
     * Holds the last setUserVisibleHint value so that refreshView can apply the same visibility
     * test before showing the dialog.
     */
    private var isVisibleToUser = false
    /**
     * Set to the pager's current item when a drag starts. onPageScrolled compares it with the
     * scrolled position to tell forward swipes from backward ones.
     */
    var mViewPagerIndex = 0 //当前位置下标

    /**
     * Last scroll state the pager reported, also used as the key written into mStateMap.
     */
    var mViewPagerState = 0 //当前状态

    /**
     * Visibility is recorded before the login check, so refreshView still sees it for a logged-out
     * user. firstStar is cleared before the dialog is shown, so the dialog appears once until
     * firstStar is set again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (UserInfoUtils.userIsNull())
            return
        if (isVisibleToUser && LifePlusApplication.getInstance().isAuctionandSeckill && LifePlusApplication.getInstance().firstStar) {
            LifePlusApplication.getInstance().firstStar = false
            LogUtil.e("第一次安装app")
            DialogAlertManager.getSpikeOpenScreenAnimationDialog(context)
        }
    }

    /**
     * Tab order must match the order in initFragment, because tab positions and pager indexes are
     * used interchangeably.
     */
    private val tabTextArr = arrayOf("外卖", "团购", "我的关注", "我参与的")
    private val mTabEntities: ArrayList<CustomTabEntity> = ArrayList()
    /**
     * Holds a single icon, and every tab entity takes element 0.
     */
    private val tabSelectIconArr = arrayOf(R.mipmap.market_tab_select_icon)
    /**
     * Filled by initFragment. refreshView treats an empty list as meaning the pages have not been
     * built yet.
     */
    private val fragments = ArrayList<BaseLazyFragment<*, *>>()
    /**
     * Because these fragments are created lazily, repeated initFragment calls reuse the same
     * instances instead of creating new ones.
     */
    val marketTakeOutFragment: MarketTakeOutFragment by lazy { MarketTakeOutFragment() }
    val marketGroupFragment: MarketGroupFragment by lazy { MarketGroupFragment() }
    val marketFollowFragment: MarketFollowFragment by lazy { MarketFollowFragment() }
    val marketJoinFragment: MarketJoinFragment by lazy { MarketJoinFragment() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {

    }

    /**
     * Only the presence of the dragging key matters. onPageScrolled clears the map once a scroll
     * settles at offset 0.
     */
    var mStateMap: HashMap<Int, String> = HashMap()

    override fun fetchData() {
        // The share listener is attached whether or not the user is logged in.
        market_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val shareDialog = ShareDialog()
                shareDialog.newInstance(0, String.format("https://share.example/lifeplus_active/#/marketingList?regionId=%s&lat=%s&lng=%s",
                        UserInfoUtils.regionId(), UserInfoUtils.getLat().toString(), UserInfoUtils.getLng().toString()),
                        "抢购秒杀", "小伙伴喊你快来参与抢购秒杀活动，各种优惠尽在生活Plus", R.mipmap.share_market)
                        .show(childFragmentManager, "12345")
            }
        })
        if (UserInfoUtils.userIsNull()) {
            RouterManager.startLoginActivity(context)
        } else {
            initTabData()
            initViewPager()
            initListener()
        }
    }

    private fun initTabData() {
        // Prevents adding the tabs twice. market_tab's count decides for both bars, since both
        // receive the same list.
        if (market_tab.tabCount == 0) {
            for (i in tabTextArr.indices) {
                mTabEntities.add(TabEntity(tabTextArr[i], tabSelectIconArr[0], 0))
            }
            market_tab.setTabData(mTabEntities)
            market_tab2.setTabData(mTabEntities)
        }
    }

    private fun initViewPager() {
        // The list must be filled before the adapter is built from it.
        initFragment()
        val pagerAdapter = BasePagerAdapter(childFragmentManager, fragments)
        pagerAdapter.setTitles(tabTextArr)
        // With four pages and a limit of 4, every page stays attached, so switching tabs does not
        // recreate pages.
        market_viewpager.offscreenPageLimit = 4
        market_viewpager.adapter = pagerAdapter
    }

    private fun initFragment() {
        fragments.clear()
        fragments.add(marketTakeOutFragment)
        fragments.add(marketGroupFragment)
        fragments.add(marketFollowFragment)
        fragments.add(marketJoinFragment)
    }

    private fun initListener() {
        // Both tab bars only move the pager. The pager's onPageSelected then updates both bars,
        // which keeps them in step.
        market_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                market_viewpager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        market_tab2.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                market_viewpager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        market_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // When a drag starts, remember the page it started from, which onPageScrolled
                // uses to pick the fade direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mViewPagerIndex = market_viewpager.currentItem
                }
                mViewPagerState = state
                mStateMap.put(mViewPagerState, "state")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The map holds the dragging state only after a drag began, so programmatic page
                // changes skip the fade.
                if (mStateMap[ViewPager.SCROLL_STATE_DRAGGING] != null) {
                    // position equals the start index when swiping forward. From page 0 to 1, the
                    // offset runs 0→1, so alpha goes 1→0. From 1 to 2, alpha follows the offset
                    // from 0 up to 1.
                    if (mViewPagerIndex == position) {
                        if (mViewPagerIndex == 0) {
                            market_title2.alpha = 1 - positionOffset
                        } else if (mViewPagerIndex == 1) {
                            // An offset of exactly 0 leaves alpha unchanged on this path.
                            if (positionOffset != 0f) {
                                market_title2.alpha = positionOffset
                            }
                        }
                    } else {
                        if (mViewPagerIndex == 2) {
                            if (positionOffset != 0f) {
                                market_title2.alpha = positionOffset
                            }
                        } else if (mViewPagerIndex == 1) {
                            market_title2.alpha = 1 - positionOffset
                        }
                    }
                    // Landing exactly on a page ends the fade until the next drag begins.
                    if (positionOffset == 0f) {
                        mStateMap.clear()
                    }
                }
                // This colour blend runs on every scroll, dragged or not. Between pages 0 and 1 it
                // moves from startColor to endColor; between 1 and 2 it moves back. For example,
                // at offset 0.5 each ARGB channel sits halfway between the two colours.
                val fractionEvaluator = ArgbEvaluator()
                var startColor = 0xFFDE002E.toInt()
                var endColor = 0xFF7C18D3.toInt()

                val color =
                        if (position == 0) {
                            fractionEvaluator.evaluate(positionOffset, startColor, endColor)
                        } else if (position == 1) {
                            fractionEvaluator.evaluate(positionOffset, endColor, startColor)
                        } else {
                            // From page 2 onward the background stays at startColor.
                            startColor
                        }
                (market_viewpager.parent as View).setBackgroundColor(color as Int)
            }

            override fun onPageSelected(position: Int) {
                market_tab.currentTab = position
                market_tab2.currentTab = position
                // These values match the end points of the drag fade: page 1 hides market_title2,
                // and the other pages show it fully.
                if (position == 0) {
                    market_title2.alpha = 1f
                } else if (position == 1) {
                    market_title2.alpha = 0f

                } else if (position == 2) {
                    market_title2.alpha = 1f
                } else if (position == 3) {
                    market_title2.alpha = 1f
                }
            }

        })
    }


    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    /**
     * This handler touches views, so it runs on the main thread. Unlike setUserVisibleHint, its
     * dialog check has no login test.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshView(refreshTvCuteEvent: RefreshTvCuteEvent) {
        if (isVisibleToUser && LifePlusApplication.getInstance().isAuctionandSeckill && LifePlusApplication.getInstance().firstStar) {
            LifePlusApplication.getInstance().firstStar = false
            LogUtil.e("第一次安装app")
            DialogAlertManager.getSpikeOpenScreenAnimationDialog(context)
        }
        // Builds the pages on the first event if fetchData skipped them, for example for a user
        // who was not logged in then.
        if (fragments.size == 0) {
            initTabData()
            initViewPager()
            initListener()
        }
        // A userName of "market" switches to page 2, the follow page, without animation.
        if (fragments.size > 0 && !TextUtils.isEmpty(refreshTvCuteEvent.userName) && refreshTvCuteEvent.userName == "market") {
            market_viewpager.setCurrentItem(2, false)
            return
        }
    }

    /**
     * This class never updates the value, so every openPop call starts its fade from here unless
     * something outside changes it.
     */
    var currentAlpha = 0.5f
    /**
     * Fades market_title up to fully opaque over 300 ms. Each call creates a new animator, so
     * overlapping calls all write alpha until they finish.
     */
    fun openPop() {
        val valueAnimator = ValueAnimator.ofFloat(currentAlpha, 1f)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.animatedValue as Float
                market_title.alpha = animatedValue
            }
        })
        valueAnimator.duration = 300
        valueAnimator.start()
    }
}
