/*
 * Shows a list of help requests in one of two modes chosen by the type argument, with load-more,
 * an empty-state view, and item taps that open a details page. Type 1 shows the apply area and
 * enables pull-to-refresh. Any other type shows a panel with buttons to start the request form or
 * open the dialer. fetchData, pull-to-refresh and a RefreshNeedHelpListEvent from the event bus
 * all call the presenter with true, and load-more calls it with false. Results come back through
 * getNeedHelpGoodList, and the fragment keeps no page counter of its own.
 */
package com.talvirio.hj.welfare.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.dining.dividers.ShopCouponTitleDivider
import com.talvirio.hj.event.RefreshNeedHelpListEvent
import com.talvirio.hj.welfare.activity.WelfareDetailsActivity
import com.talvirio.hj.welfare.activity.WelfareFormStepOneActivity
import com.talvirio.hj.welfare.adapter.LoveAssistanceAdapter
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.presenter.NeedHelpPresenter
import com.talvirio.hj.welfare.view.NeedHelpView

import kotlinx.android.synthetic.main.fragment_need_help.*
import kotlinx.android.synthetic.main.item_view_love_assistance_empty.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NeedHelpFragment : BaseLazyFragment<NeedHelpView, NeedHelpPresenter>(),OnRefreshListener,NeedHelpView {

    /**
     * Defaults to 1 both here and when the argument is missing, so a fragment built without
     * newInstance takes the type-1 layout.
     */
    private var type = 1

    /**
     * Built lazily with the tag "needHelp", the same tag that an item tap passes to the details
     * page.
     */
    private val loveAssistanceAdapter: LoveAssistanceAdapter by lazy {
        LoveAssistanceAdapter("needHelp")
    }

    companion object {
        private const val TYPE = "type"

        @JvmStatic
        fun newInstance(
           type: Int
        ) =
            NeedHelpFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_need_help
    }

    protected fun newNeedHelpPresenter(): NeedHelpPresenter {
        return NeedHelpPresenter()
    }

    override fun createPresenter(): NeedHelpPresenter {
        return newNeedHelpPresenter()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initData()
        initRecycler()
    }

    private fun initData() {
        type = arguments?.getInt(TYPE,1)?:1

        if(type == 1){
            fl_apply.visibility = View.VISIBLE
            rl_need_help.visibility = View.GONE
            // Pull-to-refresh is wired only for type 1. In other modes srl_need_help_list gets no
            // listener, so reloads come only from fetchData or the event.
            srl_need_help_list.setOnRefreshListener(this)
            srl_need_help_list.setRefreshHeader(CusRefreshHeader(context))
        }else{
            rl_need_help.visibility = View.VISIBLE
            fl_apply.visibility = View.GONE
            tv_initiate_help.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    WelfareFormStepOneActivity.gotoPage(context, true)
                }
            })
            tv_help_phone_number.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed here.
                    var intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10000000000"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            })
        }
    }

    private fun initRecycler() {
        rv_need_help.run {
            layoutManager = LinearLayoutManager(this@NeedHelpFragment.getContext(), LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is off, so the list does not send nested scroll events to a parent.
            isNestedScrollingEnabled = false
            adapter = loveAssistanceAdapter
            addItemDecoration(ShopCouponTitleDivider(this@NeedHelpFragment.context))
        }

        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_view_love_assistance_empty, null)
        emptyView.tv_content.text = "赶快为公益事业付出一份力量吧～"
        loveAssistanceAdapter.run {
            setEmptyView(emptyView)
            // Load-more asks with false, which the response handler treats as an append.
            setOnLoadMoreListener (BaseQuickAdapter.RequestLoadMoreListener{
                presenter.getNeedHelpGoodList(false)
            },rv_need_help)
            // The position indexes adapter data directly, and the cast expects every row to be a
            // LoveAssistranceResp.
            setOnItemClickListener { adapter, view, position ->
                val needHelpId = (loveAssistanceAdapter.data[position] as LoveAssistranceResp).id
                WelfareDetailsActivity.goToPage(context,needHelpId,false,"needHelp")
            }
        }
    }

    override fun fetchData() {
        presenter.getNeedHelpGoodList(true)
    }

    override fun getNeedHelpGoodList(loveAssistanceList: MutableList<LoveAssistranceResp>, refresh: Boolean) {
        if(refresh){
            loveAssistanceAdapter.replaceData(loveAssistanceList)
        }else{
            loveAssistanceAdapter.addData(loveAssistanceList)
        }
        // Stops the refresh spinner only when one is running, so load-more and event-driven
        // reloads leave the layout alone.
        if(srl_need_help_list.isRefreshing){
            srl_need_help_list.finishRefresh()
        }
        loveAssistanceAdapter.loadMoreComplete()
        // Fewer than 10 rows ends load-more. An empty list also ends it, and exactly 10 keeps it
        // on.
        if(loveAssistanceList.size <10){
            loveAssistanceAdapter.loadMoreEnd()
        }
    }

    //刷新的监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNeedHelp(refreshNeedHelpListEvent : RefreshNeedHelpListEvent){
        // ThreadMode.MAIN delivers this on the main thread, and any posted event reloads the list
        // from the start through the replace path.
        presenter.getNeedHelpGoodList(true)
    }

    /**
     * The refresh layout calls this on a pull; it asks for a fresh first load, and
     * getNeedHelpGoodList later stops the spinner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        presenter.getNeedHelpGoodList(true)
    }

}
