/*
 * Shows a three-tab pager of LoveNumbersFragment pages for one user, whose name, avatar and love
 * value arrive as intent extras written by goToPage. initData2 wires the back views, builds the
 * fragment list from those extras, and only then hands it to a BasePagerAdapter titled with
 * mTitles, so the list and the titles must stay in the same order.
 */
package com.talvirio.hj.welfare.activity

import android.content.Context
import android.content.Intent
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.R
import com.talvirio.hj.welfare.fragment.LoveNumbersFragment
import kotlinx.android.synthetic.main.activity_everyone_help.*

class EveryoneHelpActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Filled by initFragments; its order must match mTitles index by index, because the adapter
    // pairs pages and titles by position.
    private val fragments: ArrayList<BaseLazyFragment<*, *>> = ArrayList()
    private val mTitles = arrayOf("周爱心", "月爱心", "总爱心")
    override fun isActionBarEnabled() = false

    override fun getLayoutId() = R.layout.activity_everyone_help


    override fun createPresenter(): BasePresenter<Any>? = null

    override fun initData2() {
        initView()
        initFragments()
        val pagerAdapter: BasePagerAdapter = BasePagerAdapter(supportFragmentManager, fragments)
        pagerAdapter.setTitles(mTitles)
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not recreate fragments.
        view_pager.setOffscreenPageLimit(3)
        view_pager.adapter = pagerAdapter
        tabs.setViewPager(view_pager)
    }

    private fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_back.setOnClickListener { finish() }
    }

    private fun initFragments() {
        val userHead = intent.getStringExtra(USER_HEAD)
        val userName = intent.getStringExtra(USER_NAME)
        // Falls back to 0 when the extra is absent; the two string extras may be null and are
        // passed on unchanged.
        val userLoveValue = intent.getIntExtra(USER_LOVE_VALUE, 0)
        // Clearing first keeps the list at exactly three entries if this runs again.
        this.fragments.clear()
        // Tab order: weekly, monthly, total
        fragments.add(LoveNumbersFragment.newInstance(1, userName, userHead, userLoveValue))
        fragments.add(LoveNumbersFragment.newInstance(2,userName,userHead,userLoveValue))
        fragments.add(LoveNumbersFragment.newInstance(0,userName,userHead,userLoveValue))
    }


    companion object {

        private const val USER_NAME = "user_name"
        private const val USER_HEAD = "user_head"
        private const val USER_LOVE_VALUE = "user_love_value"
        @JvmStatic
        fun goToPage(context: Context, userName: String?, userHead: String?, score: Int) {
            val intent = Intent(context, EveryoneHelpActivity::class.java)
            intent.putExtra(USER_NAME, userName)
            intent.putExtra(USER_HEAD, userHead)
            intent.putExtra(USER_LOVE_VALUE, score)
            context.startActivity(intent)
        }
    }
}
