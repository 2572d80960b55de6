/*
 * Shows a paged love-value ranking with a header holding the current user's name, avatar, love
 * value and a share button. Arguments packed by newInstance are read in initViews, which builds
 * the list, the empty view, the load-more hook and the header. fetchData resets page to 0 and asks
 * the presenter for a ranking of the chosen type. The presenter answers through
 * getScoreLoveRankListByType, which fills or extends the list and advances page, so the next
 * load-more request asks for the following page.
 */
package com.talvirio.hj.welfare.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.utils.LoveShareUtils
import com.talvirio.hj.welfare.adapter.LoveNumbersAdapter
import com.talvirio.hj.welfare.data.resp.LoveRankListResp
import com.talvirio.hj.welfare.data.resp.LoveScoreRankResp
import com.talvirio.hj.welfare.presenter.LoveNumberPresenter
import com.talvirio.hj.welfare.view.ILoveNumberView

import kotlinx.android.synthetic.main.fragment_love_numbers.*
import kotlinx.android.synthetic.main.item_view_love_assistance_empty.view.*
import kotlinx.android.synthetic.main.item_view_love_assistance_head.view.*

class LoveNumbersFragment : BaseLazyFragment<ILoveNumberView, LoveNumberPresenter>(), ILoveNumberView {

    // Created on first use and then kept, so the header, the empty view and all loaded rows sit on
    // one adapter instance.
    private val loveNumbersAdapter: LoveNumbersAdapter by lazy {
        LoveNumbersAdapter()
    }

    // Ranking type from the arguments, passed to the presenter on every request.
    private var type = 0

    // Next page to request. It is incremented once per response, so after the first response it is
    // 1 and load-more asks for page 1.
    private var page = 0

    // Love value shown and shared. It starts from the arguments and is replaced by
    // currentUserScore whenever a refresh response arrives.
    private var userLoveValue = 0

    // Header text view kept so refresh responses can rewrite the score; it stays null until
    // initRecycler has built the header.
    private var loveValue: TextView? = null

    companion object {
        private const val USER_NAME = "user_name"
        private const val USER_HEAD = "user_head"
        private const val USER_LOVE_VALUE = "user_love_value"
        private const val TYPE = "type"

        /**
         * Packs all four values into the arguments bundle, which the framework keeps when it
         * recreates the fragment; initViews and initRecycler read them back.
         */
        @JvmStatic
        fun newInstance(
            type: Int,
            user_name: String,
            user_head: String,
            user_love_value: Int
        ) =
            LoveNumbersFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                    putString(USER_NAME, user_name)
                    putString(USER_HEAD, user_head)
                    putInt(USER_LOVE_VALUE, user_love_value)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_love_numbers
    }

    protected fun newLoveNumberPresenter(): LoveNumberPresenter{
        return LoveNumberPresenter()
    }

    override fun createPresenter(): LoveNumberPresenter {
        return newLoveNumberPresenter()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        type = arguments?.getInt(TYPE, 0) ?: 0
        initRecycler()
    }


    // Each lazy load starts over at page 0 instead of continuing from the last loaded page.
    override fun fetchData() {
        page = 0
        presenter.getScoreLoveRank(type, page)
    }

    fun initRecycler() {
        userLoveValue = arguments?.getInt(USER_LOVE_VALUE, 0) ?: 0
        val userName = arguments?.getString(USER_NAME)
        val userHead = arguments?.getString(USER_HEAD)
        type = arguments?.getInt(TYPE, 0)?:0
        rv_lovenumber.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = loveNumbersAdapter
        }

        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_view_love_assistance_empty, null)
        emptyView.tv_content.text = "赶快为公益事业付出一份力量吧～"
        loveNumbersAdapter.run {
            setEnableLoadMore(true)
            setEmptyView(emptyView)
            // Load-more reuses page as the last response left it, so no page arithmetic happens
            // here.
            setOnLoadMoreListener (BaseQuickAdapter.RequestLoadMoreListener{
                presenter.getScoreLoveRank(type, page)
            },rv_lovenumber)
        }
        // Clears any earlier header so running initRecycler again does not stack a second one
        // above the list.
        loveNumbersAdapter.removeAllHeaderView()
        val headView = LayoutInflater.from(context).inflate(R.layout.item_view_love_assistance_head, null)
        GlideUtil.into(activity, userHead, headView.iv_user_head, R.drawable.icon_eat_sell)
        loveValue = headView.tv_love_value
        headView.tv_user_name.text = StrUtils.filterEmpty(userName)
        headView.tv_love_value.text = StrUtils.filterEmpty(userLoveValue.toString())

        // Reads userLoveValue at click time, so the dialog gets the score from the latest refresh
        // rather than the argument value.
        headView.tv_share.setOnClickListener {
            LoveShareUtils().showDialog(activity, userLoveValue.toString())
        }

        loveNumbersAdapter.addHeaderView(headView)

    }

    override fun getScoreLoveRankListByType(result: LoveRankListResp, refresh: Boolean) {
        // A null or empty userResults becomes an empty list, so replaceData clears the rows and
        // addData adds nothing instead of receiving null.
        val loveRankListResp = if (!EmptyUtils.isEmpty(result.userResults)) result.userResults else arrayListOf<LoveScoreRankResp>()
        // Only a refresh updates the header score and userLoveValue; appended pages leave them
        // untouched.
        if (refresh) {
            if(!EmptyUtils.isEmpty(loveValue)) {
                loveValue!!.setText(result.currentUserScore.toString())
            }
            userLoveValue = result.currentUserScore
                loveNumbersAdapter.replaceData(loveRankListResp!!)
        } else {
                loveNumbersAdapter.addData(loveRankListResp!!)
        }
        loveNumbersAdapter.loadMoreComplete()
        // A page with fewer than 10 rows counts as the last. For example, 7 rows ends load-more,
        // and exactly 10 leaves it on for another request.
        if (EmptyUtils.isEmpty(loveRankListResp) || loveRankListResp.size < 10) {
            loveNumbersAdapter.loadMoreEnd()
        }
        page++
    }


}
