/*
 * Lists "loveAssistance" public-good items filtered by a type and a status taken from the fragment
 * arguments. For type 1 a single-select row of four status tags is shown, and picking one changes
 * status and reloads. Every reload path asks the presenter for the first page with the refresh
 * flag true: the lazy fetch, pull-to-refresh, tag selection and both EventBus events. Load-more
 * passes false. Results return through the getPublicGoodListByType view callback, which replaces
 * or appends rows and stops paging when fewer than 10 arrive. initViews needs the fragment view to
 * exist, because every helper reads view!!.
 */
package com.talvirio.hj.welfare.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.DensityUtil
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.widgets.CusRefreshHeader
import com.alvilia.library.widgets.flowlayout.FlowLayout
import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.alvilia.library.widgets.flowlayout.TagFlowLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.dining.dividers.ShopCouponTitleDivider
import com.talvirio.hj.event.RefreshWelfareFollowListEvent
import com.talvirio.hj.event.RefreshWelfareListEvent
import com.talvirio.hj.welfare.activity.WelfareDetailsActivity
import com.talvirio.hj.welfare.adapter.LoveAssistanceAdapter
import com.talvirio.hj.welfare.adapter.TagLoveAssistanceAdapter
import com.talvirio.hj.welfare.data.req.TagLoveAssistanceReq
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.presenter.LoveAssistancePresenter
import com.talvirio.hj.welfare.view.LoveAssistanceView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

/**
 * 描述: 爱心帮助界面
 */
class LoveAssistanceFragment : BaseLazyFragment<LoveAssistanceView, LoveAssistancePresenter>(), OnRefreshListener,
        LoveAssistanceView {
    /**
     * Set in initData and read by the tag views built in initTagFlow, so initData must run before
     * any tag is laid out.
     */
    private var sortTypeMargin: Int = 0
    private var sortTypeWidth: Int = 0

    companion object {
        private const val TYPE = "type"
        private const val STATUS = "status"

        @JvmStatic
        fun newInstance(type: Int, status: Int): LoveAssistanceFragment {
            val loveAssistanceFragment = LoveAssistanceFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            bundle.putInt(STATUS, status)
            loveAssistanceFragment.arguments = bundle
            return loveAssistanceFragment
        }
    }

    private val loveAssistanceAdapter: LoveAssistanceAdapter by lazy {
        LoveAssistanceAdapter("loveAssistance")
    }
    /**
     * Assigned only when type is 1, so it stays null for other types.
     */
    private var tagLaReq: TagLoveAssistanceReq? = null
    private var type = 1
    /**
     * Every presenter call reads type and status at call time, so load-more and event reloads keep
     * the filter picked last.
     */
    private var status = 2

    override fun createPresenter(): LoveAssistancePresenter {
        return newPresenter()
    }

    protected fun newPresenter(): LoveAssistancePresenter {
        return LoveAssistancePresenter()
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        initData()
        initRecycler()
        initListener()
    }

    private fun initData() {
        type = arguments?.getInt(TYPE, 1) ?: 1
        status = arguments?.getInt(STATUS, 2) ?: 2
        // context: the base fragment's context field; getContext(): the fragment's own
        val widthPixels = DensityUtil.getWidthPixels(context)
        sortTypeMargin = ResUtils.getDimens(context, R.dimen.dp_10)
        // The screen width minus two dp_40 gaps is split into four tag widths. With a 1080 px
        // screen and dp_40 at 120 px, that is (1080 − 120 − 120) / 4 = 210 px per tag, before the
        // dp_10 start and end margins are added.
        sortTypeWidth = (widthPixels - ResUtils.getDimens(context, R.dimen.dp_40)
                - ResUtils.getDimens(getContext(), R.dimen.dp_40)) / 4
        // Only type 1 shows the status filter. Other types hide the row and keep the status from
        // the arguments.
        if (type == 1) {
            view!!.findViewById<TagFlowLayout>(R.id.tfl_platform_assistance).visibility = View.VISIBLE
            initTagFlow()
        } else {
            view!!.findViewById<TagFlowLayout>(R.id.tfl_platform_assistance).visibility = View.GONE
        }

    }

    private fun initListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_love_assistance_list).setOnRefreshListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_love_assistance_list).setRefreshHeader(CusRefreshHeader(context))
    }

    private fun initTagFlow() {
        // Starts at ALL to match index 0, which is preselected by setSelectedList at the end of
        // this method.
        tagLaReq = TagLoveAssistanceReq.ALL
        val tagLaList = ArrayList<TagLoveAssistanceReq>()
        tagLaList.add(TagLoveAssistanceReq.ALL)
        tagLaList.add(TagLoveAssistanceReq.PUBLICITY)
        tagLaList.add(TagLoveAssistanceReq.AIDED)
        tagLaList.add(TagLoveAssistanceReq.REVIEW)
        val tagLaAdapter: TagAdapter<TagLoveAssistanceReq> = object : TagLoveAssistanceAdapter(tagLaList) {
            override fun getView(parent: FlowLayout, position: Int, tagLaReq: TagLoveAssistanceReq): View {
                // Inflating against the TagFlowLayout with attach false keeps the view detached.
                // Its layout params are replaced below anyway.
                val tvType = layoutInflater.inflate(R.layout.item_shop_second_type_tab_textview_layout,
                        this@LoveAssistanceFragment.view!!.findViewById<TagFlowLayout>(R.id.tfl_platform_assistance), false) as TextView
                tvType.text = EmptyUtils.checkStringNull(tagLaReq.sortName)
                val params = ViewGroup.MarginLayoutParams(sortTypeWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                params.marginStart = sortTypeMargin
                params.marginEnd = sortTypeMargin
                tvType.layoutParams = params
                return tvType
            }
        }
        // With a maximum of one selection and deselecting disabled, exactly one status tag stays
        // selected once the preselection is applied.
        view!!.findViewById<TagFlowLayout>(R.id.tfl_platform_assistance).setMaxSelectCount(1)
        view!!.findViewById<TagFlowLayout>(R.id.tfl_platform_assistance).setAdapter(tagLaAdapter)
        view!!.findViewById<TagFlowLayout>(R.id.tfl_platform_assistance).setCanCancelCheck(false)
        tagLaAdapter.setOnItemSelectListener { position: Int, view: View ->
            tagLaReq = tagLaAdapter.getItem(position) as TagLoveAssistanceReq
            // Falls back to status 2 if the selected tag has no status. The reload uses refresh
            // true, so rows from the previous filter are replaced rather than appended.
            status = tagLaReq?.status ?: 2
            (presenter as LoveAssistancePresenter).getPublicGoodListByType("loveAssistance", "", true, status, type)
        }
        tagLaAdapter.setSelectedList(intArrayOf(0))
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_love_assistance).layoutManager = layoutManager
        // Nested scrolling is turned off for the list.
        view!!.findViewById<RecyclerView>(R.id.rv_love_assistance).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.rv_love_assistance).setAdapter(loveAssistanceAdapter)
        view!!.findViewById<RecyclerView>(R.id.rv_love_assistance).addItemDecoration(ShopCouponTitleDivider(context))

        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_view_love_assistance_empty, null)
        val tvContent: TextView = emptyView.findViewById(R.id.tv_content)
        tvContent.text = "赶快为公益事业付出一份力量吧～"
        // The adapter shows this view when its data list is empty.
        loveAssistanceAdapter.setEmptyView(emptyView)

        // Passing false makes the result callback append the next page instead of replacing the
        // list.
        loveAssistanceAdapter.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener {
                    (presenter as LoveAssistancePresenter).getPublicGoodListByType("loveAssistance", "", false, status, type)
                }, view!!.findViewById(R.id.rv_love_assistance))


        loveAssistanceAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The position indexes the adapter's data directly, and each row is expected to be
                // a LoveAssistranceResp.
                val id = (loveAssistanceAdapter.data[position] as LoveAssistranceResp).id
                WelfareDetailsActivity.goToPage(context, id, false, "loveAssistance")
            }
        })

    }

    /**
     * The first lazy load requests page one with the status and type resolved in initData.
     */
    override fun fetchData() {
        (presenter as LoveAssistancePresenter).getPublicGoodListByType("loveAssistance", "", true, status, type)
    }

    /**
     * Refresh results replace all rows and append results are added at the end. Either way the
     * pull-to-refresh spinner is stopped if it is running, and the pending load-more is completed.
     */
    override fun getPublicGoodListByType(loveAssistanceList: MutableList<LoveAssistranceResp>, isRefresh: Boolean) {
        if (isRefresh) {
            loveAssistanceAdapter.replaceData(loveAssistanceList)
        } else {
            loveAssistanceAdapter.addData(loveAssistanceList)
        }
        if (view!!.findViewById<SmartRefreshLayout>(R.id.srl_love_assistance_list).isRefreshing) {
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_love_assistance_list).finishRefresh()
        }
        loveAssistanceAdapter.loadMoreComplete()
        // A short page marks the end. For example, 7 rows calls loadMoreEnd, while exactly 10
        // leaves paging open, so another request runs, and if it returns 0 rows paging then ends.
        if (loveAssistanceList.size < 10) {
            loveAssistanceAdapter.loadMoreEnd()
        }
    }

    /**
     * Does nothing; the empty state comes from the adapter's empty view set in initRecycler.
     */
    override fun getEmptyList(isEmpty: Boolean) {

    }

    /**
     * Reloads the first page with the current filter when a follow-list change is posted; a null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventWelfareFollow(refreshWelfareFollowListEvent: RefreshWelfareFollowListEvent?) {
        if (refreshWelfareFollowListEvent != null) {
            (presenter as LoveAssistancePresenter).getPublicGoodListByType("loveAssistance", "", true, status, type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSupportCount(refreshWelfareListEvent: RefreshWelfareListEvent?) {
        if (refreshWelfareListEvent != null) {
            val publicGoodId = refreshWelfareListEvent.getPublicGoodId()
            val strStatus = refreshWelfareListEvent.getStrStatus()
            val isSupport = refreshWelfareListEvent.isSupport()
            // Patches the matching row in the adapter first, then reloads page one, which replaces
            // all rows once the presenter responds.
            loveAssistanceAdapter.supportRefresh(publicGoodId, strStatus, isSupport)
            (presenter as LoveAssistancePresenter).getPublicGoodListByType("loveAssistance", "", true, status, type)
        }
    }

    /**
     * Pull-to-refresh reloads page one. The spinner is stopped in the result callback, not here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        (presenter as LoveAssistancePresenter).getPublicGoodListByType("loveAssistance", "", true, status, type)
    }

    /**
     * Needed for onEventWelfareFollow and onEventSupportCount to receive their events.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    fun isLazyEnabled(): Boolean {
        return true
    }

    /**
     * This layout must contain the refresh layout, the recycler and the tag flow ids that the
     * helpers look up through view!!.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_love_assistance
    }

}
