/*
 * Hosts a two-page pager of child fragments with a custom two-tab header and a scrolling hint
 * banner. initViews styles the first tab as selected, fills the pager, and then attaches the
 * listeners, which need the view to exist because every step uses view!!. Tab clicks and page
 * selection both write currentPos and restyle the headers: the chosen tab gets alpha 1, the
 * selected state and its visible icon, and the other tab gets alpha 0.6 and a hidden icon.
 * HintInfoEvent posts from the event bus show or hide the banner and fill its marquee text.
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
import com.talvirio.hj.auctionandseckill.event.HintInfoEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketTakeOutFragment: BaseLazyFragment<BaseView, BasePresenter<BaseView>>(){
    /**
     * Holds the index of the selected page, 0 or 1. Both click handlers and onPageSelected write
     * it.
     */
    private var currentPos = 0//当前选中的tab
    /**
     * Ordered list of pages: index 0 is the today fragment and index 1 is the tomorrow fragment,
     * matching tab 1 and tab 2.
     */
    private val  fragments: ArrayList<BaseLazyFragment<*,*>> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_takeout
    }

    override fun isEventBusEnabled()=true
    /**
     * This fragment has no presenter, so the base class receives null here.
     */
    override fun createPresenter(): BasePresenter<BaseView> ?{
        return null
    }
    /**
     * Left empty because the pages load their own content.
     */
    override fun fetchData() {

    }
    /**
     * Order matters: the header is styled before the pager gets its adapter, and the listeners are
     * attached last.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initView()
        initViewPager()
        initListener()
    }

    private fun initListener(){
        // When page 0 is not already current, setCurrentItem(0) also fires onPageSelected, which
        // restyles the header a second time in the same way.
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentPos = 0
                view!!.findViewById<TextView>(R.id.market_takeout_rb1).setAlpha(1f)
                view!!.findViewById<TextView>(R.id.market_takeout_rb2).setAlpha(0.6f)
                view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).setSelected(true);
                view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).setSelected(false);
                view!!.findViewById<TextView>(R.id.market_takeout_rb1).setSelected(true);
                view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).setVisibility(View.GONE)
                view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).setVisibility(View.VISIBLE)
                view!!.findViewById<NoScrollViewPager_Market>(R.id.market_takeout_viewpager).setCurrentItem(0)
            }
        })

        // Mirrors the first handler for tab 2 and page index 1.
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentPos = 1
                view!!.findViewById<TextView>(R.id.market_takeout_rb1).setAlpha(0.6f)
                view!!.findViewById<TextView>(R.id.market_takeout_rb2).setAlpha(1f)

                view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).setSelected(false);
                view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).setSelected(true);
                view!!.findViewById<TextView>(R.id.market_takeout_rb2).setSelected(true);
                view!!.findViewById<NoScrollViewPager_Market>(R.id.market_takeout_viewpager).setCurrentItem(1)
                view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).setVisibility(View.VISIBLE)
                view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).setVisibility(View.GONE)
            }
        })

        // Keeps the header in step with page changes that do not come from the tab clicks.
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_takeout_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                currentPos = position

                // Any position other than 0 is treated as the second tab, which holds because the
                // adapter has only two pages.
                if(currentPos==0){
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).setAlpha(1f)
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).setAlpha(0.6f)
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).setSelected(true);
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).setSelected(false);

                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).setSelected(true);
                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).setSelected(false);
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).setVisibility(View.GONE)
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).setVisibility(View.VISIBLE)

                }else{
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).setAlpha(0.6f)
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).setAlpha(1f)
                    view!!.findViewById<TextView>(R.id.market_takeout_rb1).setSelected(false);
                    view!!.findViewById<TextView>(R.id.market_takeout_rb2).setSelected(true);
                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).setSelected(false);
                    view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).setSelected(true);
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).setVisibility(View.VISIBLE)
                    view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).setVisibility(View.GONE)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        );
    }

    private fun initViewPager() {
        initFragment();
        // Pages are managed by childFragmentManager, so they are nested inside this fragment's
        // lifecycle.
        var adapter: BasePagerAdapter = BasePagerAdapter(childFragmentManager, fragments)
        // A limit of 2 keeps both pages alive whichever one is shown, so switching tabs does not
        // rebuild a page.
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_takeout_viewpager).offscreenPageLimit = 2
        view!!.findViewById<NoScrollViewPager_Market>(R.id.market_takeout_viewpager).adapter = adapter
    }

    private fun initFragment() {
        // Guards against adding the pages twice when initViews runs again on the same instance.
        // Without it the list would grow to four entries.
        if (fragments.isNotEmpty()) return
        var Fragment1: MarketTakeOutTodayFragment = MarketTakeOutTodayFragment()
        var Fragment2: MarketTakeOutTomorrowFragment = MarketTakeOutTomorrowFragment()

        fragments.add(Fragment1);
        fragments.add(Fragment2);
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb1_rl).setSelected(true);
        view!!.findViewById<LinearLayout>(R.id.market_takeout_rb2_rl).setSelected(false);
        view!!.findViewById<TextView>(R.id.market_takeout_rb1).setSelected(true);
        view!!.findViewById<TextView>(R.id.market_takeout_rb2).setSelected(false);
        view!!.findViewById<TextView>(R.id.market_takeout_rb1).setAlpha(1f);
        view!!.findViewById<TextView>(R.id.market_takeout_rb2).setAlpha(0.6f);
        view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon2).setVisibility(View.GONE)
        view!!.findViewById<ImageView>(R.id.market_takeout_rb_icon1).setVisibility(View.VISIBLE)

        // A TextView marquee only scrolls while selected, so the banner is selected before any
        // text arrives.
        view!!.findViewById<TextView>(R.id.market_takeout_marquee).setSelected(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hintInfoRefresh(event: HintInfoEvent) {
        // An empty list hides the whole banner container instead of showing blank text.
        if(event.hintList.isNotEmpty()){
            var hintText= StringBuilder()
            view!!.findViewById<RelativeLayout>(R.id.market_takeout_marquee_all).visibility=View.VISIBLE
            // Joins the hints with a trailing space after each one; for example, ["a", "b"] gives
            // "a b ".
            for (hint in event.hintList) {
                hintText.append(hint+" ")
            }
            val marquee = view!!.findViewById<TextView>(R.id.market_takeout_marquee)
            // The text is set 200 ms later through the marquee's own message queue. It is selected
            // again afterwards so the marquee scrolls the new text.
            marquee.postDelayed({
                marquee.text= hintText.toString()
                marquee.setSelected(true);
            },200)
        }else{
            // Hides the container, so the banner takes no space until a non-empty list arrives.
            view!!.findViewById<RelativeLayout>(R.id.market_takeout_marquee_all).visibility=View.GONE
        }
    }


}
