/*
 * Hosts a two-page pager, with the "today" group page at index 0 and the "tomorrow" group page at
 * index 1, under two tab headers, plus a scrolling hint line fed by EventBus events. initViews
 * styles the first tab as active, builds the pages and adapter, and then wires the listeners. Tab
 * clicks and pager page changes both apply the same header styling and write currentPos, so the
 * headers match the visible page either way. The active tab gets alpha 1.0, the selected state and
 * a visible icon; the other tab gets alpha 0.6 and a hidden icon.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.widgets.NoScrollViewPager_Market
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.event.HintGroupInfoEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketGroupFragment : BaseLazyFragment<BaseView, BasePresenter<BaseView>>() {
    /**
     * Holds the pager pages in index order. initFragment fills it only while it is empty, so
     * running initViews again reuses the same two instances instead of appending duplicates.
     */
    private val fragments = ArrayList<BaseLazyFragment<*, *>>()
    /**
     * Index of the page currently shown. Both tab click handlers and onPageSelected write it;
     * nothing in this class reads it back.
     */
    private var currentPos = 0

    /**
     * hintInfoRefresh is an EventBus subscriber, so this must stay true for the hint line to
     * receive updates.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_group
    }

    /**
     * Every helper here dereferences view!!, so they depend on the fragment view already existing.
     * The page listener is attached after the adapter has been set.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initView()
        initViewPager()
        initListener()
    }

    /**
     * Nothing is loaded here; the hint text arrives through hintInfoRefresh instead.
     */
    override fun fetchData() {}

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    private fun initListener() {
        // 两个标题的点击监听器
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).setOnClickListener {
            // Mirrors the position-0 branch of onPageSelected and also moves the pager. If the
            // page actually changes, onPageSelected runs too and applies the same styling a second
            // time, which has no further effect.
            currentPos = 0
            view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).isSelected = true
            view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).isSelected = false
            view!!.findViewById<TextView>(R.id.market_takeout_rb1).isSelected = true
            view!!.findViewById<TextView>(R.id.market_takeout_rb1).alpha = 1.0f
            view!!.findViewById<TextView>(R.id.market_takeout_rb2).alpha = 0.6f
            view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).visibility = View.VISIBLE
            view!!.findViewById<NoScrollViewPager_Market>(R.id.market_group_viewpager).currentItem = 0
        }
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).setOnClickListener {
            // Same as the first handler, but for page 1.
            currentPos = 1
            view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).isSelected = false
            view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).isSelected = true
            view!!.findViewById<TextView>(R.id.market_takeout_rb2).isSelected = true
            view!!.findViewById<TextView>(R.id.market_takeout_rb1).alpha = 0.6f
            view!!.findViewById<TextView>(R.id.market_takeout_rb2).alpha = 1.0f
            view!!.findViewById<NoScrollViewPager_Market>(R.id.market_group_viewpager).currentItem = 1
            view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).visibility = View.GONE
        }

        // viewpager的监听器
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_group_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Position 0 styles the first tab as active; any other position is treated as the
            // second tab. With only two pages, that means position 1.
            override fun onPageSelected(position: Int) {
                currentPos = position
                if(currentPos == 0){
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).alpha = 1.0f
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).alpha = 0.6f
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).isSelected = true
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).isSelected = true
                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).isSelected = false
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).visibility = View.GONE
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).visibility = View.VISIBLE
                }else{
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).alpha = 0.6f
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).alpha = 1.0f
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).isSelected = false
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).isSelected = true
                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).isSelected = true
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).visibility = View.GONE
                }
            }

        })

    }


    /**
     * The adapter is built from the fragments list after initFragment has filled it, so the list
     * order decides which page sits at which index.
     */
    private fun initViewPager() {
        initFragment()
        val adapter = BasePagerAdapter(childFragmentManager, fragments)
        // A limit of 2 covers both pages, so neither page is torn down when the user switches
        // between them.
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_group_viewpager).offscreenPageLimit = 2
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_group_viewpager).setAdapter(adapter)
    }

    private fun initFragment() {
        // Guard against adding the pages twice when the view is rebuilt while this fragment
        // instance survives.
        if (fragments.isNotEmpty()) return
        val f1 = MarketGroupTodayFragment()
        val f2 = MarketGroupTomorrowFragment()

        fragments.add(f1)
        fragments.add(f2)
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).isSelected = true
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).isSelected = false

        view!!.findViewById<TextView>(R.id.market_takeout_rb1).isSelected = true
        view!!.findViewById<TextView>(R.id.market_takeout_rb1).alpha = 1.0f
        view!!.findViewById<TextView>(R.id.market_takeout_rb2).alpha = 0.6f
        view!!.findViewById<TextView>(R.id.market_takeout_rb2).isSelected = false

        // Puts the hint TextView in the selected state. A marquee-ellipsized TextView needs this
        // to scroll without holding focus.
        view!!.findViewById<TextView>(R.id.market_group_marquee).isSelected = true
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hintInfoRefresh(event: HintGroupInfoEvent) {
        // An empty hint list hides the whole hint container. A non-empty list shows the container
        // and updates the text.
        if (!event.hintList.isEmpty()) {
            view!!.findViewById<RelativeLayout>(R.id.market_group_marquee_all).visibility = View.VISIBLE
            val sb = StringBuilder()
            for (item in event.hintList) {
                // Joins the hints with a trailing space after each one, so ["a", "b"] becomes "a b
                // ".
                sb.append(item + " ")
            }
            // The text is applied 200 ms later. The run method checks for a null view first,
            // because the fragment's view can be destroyed during the delay. Selecting the
            // TextView again after the text changes keeps the marquee scrolling.
            view!!.findViewById<TextView>(R.id.market_group_marquee).postDelayed(object : Runnable {
                override fun run() {
                    if (view == null) return
                    view!!.findViewById<TextView>(R.id.market_group_marquee).text = sb.toString()
                    view!!.findViewById<TextView>(R.id.market_group_marquee).isSelected = true
                }
            }, 200) //延迟200ms执行
        } else {
            view!!.findViewById<RelativeLayout>(R.id.market_group_marquee_all).visibility = View.GONE
        }
    }


}
