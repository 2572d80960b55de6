/*
 * Hosts four MarketFollowTabFragment pages behind a tab strip and a non-swipeable-style pager,
 * plus a drop-down filter panel. Tab taps move the pager, and page changes move the tab back,
 * record the position in currentPos and reload that page after a short delay. Picking an option in
 * the panel closes it, stores the choice in the companion's STATE_CURRENT, reloads only the
 * visible page and updates the filter label. The panel opens and closes by animating its height
 * and rotating an icon, with isShow recording which way it was last toggled. No presenter is
 * created, so all loading is left to the child pages.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.widgets.NoScrollViewPager_Market
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.uuzuche.lib_zxing.DisplayUtil
import com.talvirio.hj.R
import com.talvirio.hj.home.data.entity.TabEntity
import com.talvirio.hj.widgets.MyCommonTabLayout

class MarketFollowFragment : BaseLazyFragment<BaseView,BasePresenter<BaseView>>() {

    /**
     * STATE_CURRENT lives in the companion, so the chosen filter is shared by every instance of
     * this fragment and outlives any one of them; the click handlers write it before reloading.
     */
    companion object {
        val STATE_ALL = 0
        val STATE_GROUP = 1
        val STATE_TAKEOUT = 2
        var STATE_CURRENT = STATE_ALL
    }
    /**
     * Flips at the start of each animation rather than the end, so a tap during an animation
     * toggles from the intended state.
     */
    private var isShow = false
    private val tabTextArr = arrayOf("全部", "已结束", "进行中", "未开始")
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private val fragments = ArrayList<BaseLazyFragment<*, *>>()
    /**
     * Index of the visible page, kept in step by both the tab and pager listeners and used by
     * refreshData to pick the fragment to reload.
     */
    private var currentPos = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_market_myfollow

    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }


    override fun fetchData() {

    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initTabData()
        initViewPager()
        initListener()
    }

    private fun initListener() {
        // Each filter option closes the panel, stores its state, reloads only the visible page and
        // sets the label; the other pages reload later, when they are selected.
        view!!.findViewById<TextView>(R.id.market_follow_pop_all).setOnClickListener {
            closePop()
            STATE_CURRENT = STATE_ALL
            refreshData()
            view!!.findViewById<TextView>(R.id.market_follow_pop).text = "不限"
        }
        view!!.findViewById<TextView>(R.id.market_follow_pop_takeout).setOnClickListener {
            closePop()
            STATE_CURRENT = STATE_TAKEOUT
            refreshData()
            view!!.findViewById<TextView>(R.id.market_follow_pop).text = "秒杀"
        }
        view!!.findViewById<TextView>(R.id.market_follow_pop_group).setOnClickListener {
            closePop()
            STATE_CURRENT = STATE_GROUP
            refreshData()
            view!!.findViewById<TextView>(R.id.market_follow_pop).text = "抢购"
        }
        view!!.findViewById<MyCommonTabLayout>(R.id.market_follow_tab).run {
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    this@MarketFollowFragment.currentPos = position
                    // Setting the pager item fires onPageSelected when the page actually changes,
                    // and that listener performs the reload.
                    this@MarketFollowFragment.view!!.findViewById<NoScrollViewPager_Market>(R.id.market_follow_viewpager).currentItem = position
                }

                override fun onTabReselect(position: Int) {

                }

            })
        }

        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_follow_viewpager).run {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    this@MarketFollowFragment.currentPos = position
                    this@MarketFollowFragment.view!!.findViewById<MyCommonTabLayout>(R.id.market_follow_tab).currentTab = position
                    // Every page switch, from a tab tap or a page change, reloads the newly
                    // selected page 100 ms later rather than at once.
                    this@MarketFollowFragment.view!!.findViewById<NoScrollViewPager_Market>(R.id.market_follow_viewpager).postDelayed(
                        Runnable {
                            refreshData()
                        },
                        100
                    )
                }
            })
        }
        view!!.findViewById<LinearLayout>(R.id.market_follow_pop_ll).setOnClickListener {
            if (isShow) closePop() else openPop()
        }
    }

    private fun refreshData() {
        // The cast expects every page to be a MarketFollowTabFragment; any exception from the
        // lookup or the reload is swallowed, leaving the page as it was.
        try {
            (fragments[currentPos] as MarketFollowTabFragment).initData()
        } catch (e: Exception) {
        }

    }

    private fun initViewPager() {
        initFragment()
        val adapter = BasePagerAdapter(childFragmentManager, fragments)
        // A limit of 4 covers all four pages, so none is torn down while the user moves between
        // them.
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_follow_viewpager).offscreenPageLimit = 4
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_follow_viewpager).adapter = adapter
    }

    private fun initFragment() {
        // Returns early once filled, so rebuilding the view reuses the same four fragments instead
        // of adding duplicates.
        if (fragments.isNotEmpty()) return
        val allFragment = MarketFollowTabFragment()
        // Types 0 to 3 follow the order of tabTextArr, so page index i holds the fragment of type
        // i and matches tab i.
        allFragment.setCurrentType(0)
        val endedFragment = MarketFollowTabFragment()
        endedFragment.setCurrentType(1)
        val ongoingFragment = MarketFollowTabFragment()
        ongoingFragment.setCurrentType(2)
        val notStartedFragment = MarketFollowTabFragment()
        notStartedFragment.setCurrentType(3)
        fragments.run {
            add(allFragment)
            add(endedFragment)
            add(ongoingFragment)
            add(notStartedFragment)
        }
    }

    private fun initTabData() {
        // Tab entities are built and handed to the tab layout only while the list is still empty.
        if (mTabEntities.size == 0) {
            for (i in tabTextArr.indices) {
                mTabEntities.add(TabEntity(tabTextArr[i], 0, 0))
            }
            view!!.findViewById<MyCommonTabLayout>(R.id.market_follow_tab).run {
                setTabData(mTabEntities)
            }
        }
    }

    fun openPop() {
        isShow = true
        // Grows the panel from 0 to 92 dp converted to pixels over 300 ms; each update reassigns
        // the layout params so the new height is laid out.
        val animation =
            ValueAnimator.ofFloat(0f, DisplayUtil.dip2px(context, 92f).toFloat())
        animation.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            val layoutParams = view!!.findViewById<LinearLayout>(R.id.market_follow_poplist).layoutParams
            layoutParams.height = animatedValue.toInt()
            view!!.findViewById<LinearLayout>(R.id.market_follow_poplist).layoutParams = layoutParams
        }
        animation.duration = 300
        animation.start()

        // Turns the arrow icon from 0 to 180 degrees over the same 300 ms as the height change.
        val animation2 = ValueAnimator.ofFloat(0f, 180f)
        animation2.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            view!!.findViewById<ImageView>(R.id.market_follow_pop_icon).rotation = animatedValue
        }
        animation2.duration = 300
        animation2.start()
    }


    fun closePop() {
        isShow = false
        val animation =
            ValueAnimator.ofFloat(DisplayUtil.dip2px(context, 92f).toFloat(), 0f)
        animation.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            val layoutParams = view!!.findViewById<LinearLayout>(R.id.market_follow_poplist).layoutParams
            layoutParams.height = animatedValue.toInt()
            view!!.findViewById<LinearLayout>(R.id.market_follow_poplist).layoutParams = layoutParams
        }
        animation.duration = 300
        animation.start()

        val animation2 = ValueAnimator.ofFloat(180f, 0f)
        animation2.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            view!!.findViewById<ImageView>(R.id.market_follow_pop_icon).rotation = animatedValue
        }
        animation2.duration = 300
        animation2.start()
    }

}
