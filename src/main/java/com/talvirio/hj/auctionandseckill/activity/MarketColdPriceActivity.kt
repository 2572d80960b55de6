/*
 * Shows three MarketColdPriceFragment pages in a ViewPager, linked to a tab bar and a scrolling
 * marquee line. On start it asks the presenter for bond amounts, and coldPriceListCallBack turns
 * them into the three tab titles. The pager is built only on the first response, so until then the
 * tabs and pages stay empty. A tab tap moves the pager, and a page change moves the tab and swaps
 * the marquee text. The opening page comes from the KEY_POS extra that gotoPage sets.
 */
package com.talvirio.hj.auctionandseckill.activity

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.text.TextUtils

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.ResUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.data.resp.MarketPriceTabResp
import com.talvirio.hj.auctionandseckill.fragment.market.MarketColdPriceFragment
import com.talvirio.hj.auctionandseckill.presenter.MarketColdPricePresenter
import com.talvirio.hj.auctionandseckill.view.IMarketColdPriceView
import com.talvirio.hj.home.data.entity.TabEntity
import kotlinx.android.synthetic.main.activity_market_cold_price.*

class MarketColdPriceActivity : BaseActivity<IMarketColdPriceView, MarketColdPricePresenter>() ,IMarketColdPriceView{

    companion object {
        val KEY_POS = "KEY_POS"
        /**
         * selectPos defaults to 0, which opens the first page; currentPos reads it back from the
         * same key.
         */
        fun gotoPage(context: Context, selectPos: Int = 0) {
            val intent = Intent(context, MarketColdPriceActivity::class.java)
            intent.putExtra(KEY_POS, selectPos)
            context.startActivity(intent)
        }
    }

    // Each title has one %s slot, filled in coldPriceListCallBack with either nothing or an
    // amount; index i matches fragments[i], whose type is i + 1.
    private val tabTextArr = arrayOf("可使用%s", "使用中%s", "已违约%s")

    private val mTabEntities = ArrayList<CustomTabEntity>()
    // Stays empty until the first data response, and its size is used as the flag that the pager
    // has not been built yet.
    private val fragments = ArrayList<BaseLazyFragment<*, *>>()

    val marketColdPriceFragment0 by lazy {
        MarketColdPriceFragment()
    }

    val marketColdPriceFragment1 by lazy {
        MarketColdPriceFragment()
    }

    val marketColdPriceFragment2 by lazy {
        MarketColdPriceFragment()
    }

    // Read lazily, on first use, from the intent that started this activity; 0 when the extra is
    // missing.
    val currentPos by lazy {
        intent.getIntExtra(KEY_POS, 0)
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_market_cold_price
    }

    override fun createPresenter(): MarketColdPricePresenter? {
        return createColdPricePresenter()
    }

    // initData only sends the request, so the pager and tabs are filled later in
    // coldPriceListCallBack.
    override fun initData2() {
        initView()
        initData()
        initListener()
    }

    protected fun createColdPricePresenter(): MarketColdPricePresenter {
        return MarketColdPricePresenter()
    }

    private fun initView() {
        // The marquee text scrolls only while selected; onPageSelected selects it again after each
        // text change.
        market_coldprice_marquee.isSelected = true
    }

    private fun initFragment() {
        // Clearing first keeps the list at exactly three entries if this is ever reached twice.
        fragments.clear()
        marketColdPriceFragment0.setCurrentType(1)
        marketColdPriceFragment1.setCurrentType(2)
        marketColdPriceFragment2.setCurrentType(3)
        fragments.add(marketColdPriceFragment0)
        fragments.add(marketColdPriceFragment1)
        fragments.add(marketColdPriceFragment2)
    }

    private fun initViewPager() {
        // This guard builds the adapter once; later responses only refresh the tab titles.
        if (fragments.size == 0) {
            initFragment()
            val pagerAdapter = BasePagerAdapter(supportFragmentManager, fragments)
            pagerAdapter.setTitles(tabTextArr)
            // A limit of 3 covers all three pages, so none is destroyed when switching between
            // them.
            market_coldprice_vp.setOffscreenPageLimit(3)
            market_coldprice_vp.setAdapter(pagerAdapter)
            market_coldprice_vp.setCurrentItem(currentPos)
        }
    }

    // The response comes back through coldPriceListCallBack.
    fun initData() {
        (presenter as MarketColdPricePresenter).getColdPriceList()
    }

    private fun initListener() {
        market_coldprice_back.setOnClickListener({
            finish()
        })
        /** 监听viewpager事件 */
        market_coldprice_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // 页面选中的回调
            override fun onPageSelected(position: Int) {
                // Keeps the tab bar in step when the user swipes the pager.
                market_coldprice_tab.setCurrentTab(position)
                // Position 2, and any higher position, falls to the else branch.
                when (position) {
                    0 -> {
                        market_coldprice_marquee.setText(ResUtils.getString(this@MarketColdPriceActivity, R.string.market_coldstr0))
                    }
                    1 -> {
                        market_coldprice_marquee.setText(ResUtils.getString(this@MarketColdPriceActivity, R.string.market_coldstr1))
                    }
                    else -> {
                        market_coldprice_marquee.setText(ResUtils.getString(this@MarketColdPriceActivity, R.string.market_coldstr2))
                    }
                }
                // Set again so the new text keeps scrolling.
                market_coldprice_marquee.isSelected = true
            }

            // 页面滑动的回调
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // 页面的滑动监听状态
            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        market_coldprice_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Moving the pager fires onPageSelected, which then sets the same tab again.
                market_coldprice_vp.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun coldPriceListCallBack(result: MarketPriceTabResp) {
        mTabEntities.clear()

        val len = tabTextArr.size
        var i = 0
        while (i < len) {
            if (i == 0) {
                //可使用
                if (TextUtils.isEmpty(result.canUseBond) || result.canUseBond.toDoubleOrNull() == 0.0){
                    mTabEntities.add(TabEntity(String.format(tabTextArr[i],""),0,0))
                }else{
                    mTabEntities.add(TabEntity(String.format(tabTextArr[i]," \u00A5${result.canUseBond}"),0,0))
                }
            } else if (i == 1) {
                //使用中
                if (TextUtils.isEmpty(result.frozenBond) || result.frozenBond.toDoubleOrNull() == 0.0){
                    mTabEntities.add(TabEntity(String.format(tabTextArr[i],""),0,0))
                }else{
                    mTabEntities.add(TabEntity(String.format(tabTextArr[i]," \u00A5${result.frozenBond}"),0,0))
                }
            } else {
                //已违约
                if (TextUtils.isEmpty(result.defaultBond) || result.defaultBond.toDoubleOrNull() == 0.0){
                    mTabEntities.add(TabEntity(String.format(tabTextArr[i],""),0,0))
                }else{
                    mTabEntities.add(TabEntity(String.format(tabTextArr[i]," \u00A5${result.defaultBond}"),0,0))
                }
            }
            i++
        }
        // The tabs receive their titles before the pager exists on the first response, which is
        // why the current tab is chosen from currentPos below.
        market_coldprice_tab.setTabData(mTabEntities)
        // On the first response, restores the page passed in through KEY_POS, or page 0 if none was
        // given; later responses keep the page the pager is showing.
        market_coldprice_tab.setCurrentTab(if (fragments.size == 0) currentPos else market_coldprice_vp.currentItem)
        // Builds the pager only when fragments is still empty, that is, on the first response.
        initViewPager()
    }
}
