/*
 * Shows a two-tab screen where a home page fragment and an order fragment share one pager,
 * switched from two bottom tab layouts. initData2 builds the pager first and then wires the
 * listeners and selects the first tab. chooseFirst and chooseSecond each restyle both tab icons
 * and labels and jump the pager without animation, so both need vpAssembleContent to be assigned.
 * goToPage opens the screen, optionally with a tag; onResume switches to the order tab when that
 * tag is "orderList". A share button opens a dialog whose link carries the user's region and
 * coordinates.
 */
package com.talvirio.hj.assemble.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.widgets.NoScrollViewPager
import com.talvirio.hj.R
import com.talvirio.hj.assemble.fragment.AssemableHomePageFragment
import com.talvirio.hj.assemble.fragment.AssemableOrderFragment
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.errands.widget.ChildClickableLinearLayout
import com.talvirio.hj.integral.adapter.PagerAdapter
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class AssembleActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    /**
     * Insertion order fixes pager positions: index 0 is the home page and index 1 the orders,
     * matching setCurrentItem(0) and setCurrentItem(1) below.
     */
    private var mFragmentList = ArrayList<Fragment>()

    private lateinit var vpAssembleContent: NoScrollViewPager
    private lateinit var llFirst: ChildClickableLinearLayout
    private lateinit var llSecond: ChildClickableLinearLayout

    companion object {
        /**
         * Extra key read back in onResume to pick the starting tab.
         */
        const val KEY_TAG = "KEY_TAG"

        @JvmStatic
        fun goToPage(context: Context) {
            val intent = Intent(context, AssembleActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun goToPage(context: Context, tag: String) {
            val intent = Intent(context, AssembleActivity::class.java)
            intent.putExtra(KEY_TAG, tag)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so every read returns the same instance that was added to the pager list.
     */
    val assemableHomePageFragment: AssemableHomePageFragment by lazy {
        AssemableHomePageFragment()
    }

    val assemableOrderFragment: AssemableOrderFragment by lazy {
        AssemableOrderFragment()
    }

    /**
     * Order matters: initView assigns the lateinit vpAssembleContent, and initListener calls
     * chooseFirst, which uses it; swapping them would throw an uninitialized property exception.
     */
    override fun initData2() {
        initView()
        initListener()
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_assemble
    }

    private fun initView() {
        mFragmentList.add(assemableHomePageFragment)
        mFragmentList.add(assemableOrderFragment)
        val pagerAdapter = PagerAdapter(supportFragmentManager)
        pagerAdapter.addFragments(mFragmentList)
        vpAssembleContent = findViewById(R.id.vp_errands)
        vpAssembleContent.adapter = pagerAdapter
    }

    private fun initListener(){
        // Runs before llFirst and llSecond are assigned, which is fine because chooseFirst looks
        // up its views by id rather than through those fields.
        chooseFirst()
        findViewById<ImageView>(R.id.assemable_back).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.assemable_share).setOnClickListener {
            showShareDialog()
        }

        llFirst = findViewById(R.id.ll_home_page)
        llFirst.setOnClickListener {
            chooseFirst()
        }
        llSecond = findViewById(R.id.ll_order)
        llSecond.setOnClickListener {
            chooseSecond()
        }

        // Consume clicks on the raised tab icon so they do nothing
        findViewById<ImageView>(R.id.iv_home_page).setOnClickListener { }
    }

    private fun showShareDialog() {
        val dialog = ShareDialog()
        val shareUrlTemp = "https://share.example/lifeplus_active/#/groupBuyList?regionId=%s&olat=%s&olng=%s"
        // The three values fill the %s placeholders in order: region id, latitude, then longitude,
        // each as its toString text.
        val shareUrl = String.format(shareUrlTemp, *arrayOf(UserInfoUtils.regionId().toString(), UserInfoUtils.getLat().toString(), UserInfoUtils.getLng().toString()))
        val shareTitle = "超值拼团"
        val shareDesc = "小伙伴喊你来参与拼团啦，各种优惠尽在生活Plus"
        // The dialog is shown under the fragment tag "assemable".
        dialog.newInstance(0, shareUrl, shareTitle, shareDesc, R.mipmap.app_icon)
                .show(supportFragmentManager, "assemable")
    }

    /**
     * The selected tab's icon gets a -15dp top margin and the other tab's icon 6dp, alongside
     * swapping checked and unchecked images and label colours; chooseSecond mirrors this.
     */
    fun chooseFirst() {
        var imageParams = findViewById<ImageView>(R.id.iv_home_page).layoutParams as LinearLayout.LayoutParams
        imageParams.topMargin = dip2Px(-15f)
        findViewById<ImageView>(R.id.iv_home_page).setImageDrawable(resources.getDrawable(R.mipmap.icon_assemable_bottom_first_checked))
        findViewById<TextView>(R.id.tv_home_page).setTextColor(resources.getColor(R.color.color_0023))

        imageParams = findViewById<ImageView>(R.id.iv_order).layoutParams as LinearLayout.LayoutParams
        imageParams.topMargin = dip2Px(6f)
        findViewById<ImageView>(R.id.iv_order).setImageDrawable(resources.getDrawable(R.mipmap.icon_assemable_bottom_second_uncheck))
        findViewById<TextView>(R.id.tv_order).setTextColor(resources.getColor(R.color.color_ff999999))
        vpAssembleContent.setCurrentItem(0, false)
    }

    private fun chooseSecond() {
        var imageParams = findViewById<ImageView>(R.id.iv_home_page).layoutParams as LinearLayout.LayoutParams
        imageParams.topMargin = dip2Px(6f)
        findViewById<ImageView>(R.id.iv_home_page).setImageDrawable(resources.getDrawable(R.mipmap.icon_assemable_bottom_first_uncheck))
        findViewById<TextView>(R.id.tv_home_page).setTextColor(resources.getColor(R.color.color_ff999999))

        imageParams = findViewById<ImageView>(R.id.iv_order).layoutParams as LinearLayout.LayoutParams
        imageParams.topMargin = dip2Px(-15f)
        findViewById<ImageView>(R.id.iv_order).setImageDrawable(resources.getDrawable(R.mipmap.icon_assemable_bottom_second_checked))
        findViewById<TextView>(R.id.tv_order).setTextColor(resources.getColor(R.color.color_0023))
        vpAssembleContent.setCurrentItem(1, false)
    }
    /**
     * Converts dp to pixels and rounds by adding 0.5 before truncating; at density 2.0, 6dp gives
     * (12 + 0.5) to 12, and -15dp gives (-30 + 0.5) to -29, because toInt truncates toward zero.
     */
    private fun dip2Px(dip: Float): Int {
        val density = resources.displayMetrics.density
        return (dip * density + 0.5f).toInt()
    }

    override fun onResume() {
        // The literal comes first, so a missing extra (null) simply fails the match. The check
        // runs on every resume, so returning to the screen reselects the order tab whenever the
        // launch intent carries "orderList".
        if ("orderList" == intent.getStringExtra(KEY_TAG)) {
            chooseSecond()
        }
        super.onResume()
    }

}
