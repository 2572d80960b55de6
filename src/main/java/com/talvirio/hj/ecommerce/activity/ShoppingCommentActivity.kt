/*
 * Shows the comments for one sale item as a RecyclerView list, with a header of four filter tags
 * (all, with picture, good, bad) and their counts. initData2 builds the list, header and tags
 * first, then asks ShoppingCommentPresenter for the first page. The presenter's answer arrives in
 * fetchCommentSuccess, which fills the tag counts on the initial load and either replaces or
 * appends comments. Picking a tag and scrolling to the end both call the presenter again with the
 * same sellId. The companion entry points send users with no stored user info to LoginCodeActivity
 * instead of opening this screen.
 */
package com.talvirio.hj.ecommerce.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.DensityUtil
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.widgets.flowlayout.FlowLayout
import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.alvilia.library.widgets.flowlayout.TagFlowLayout
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.ecommerce.adapter.ShoppingCommentAdapter
import com.talvirio.hj.ecommerce.data.bean.CommentsBean
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellCommentsResp
import com.talvirio.hj.ecommerce.presenter.ShoppingCommentPresenter
import com.talvirio.hj.ecommerce.view.IShoppingCommentView
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.data.entity.TagEntity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration
import com.talvirio.hj.utils.EmptyViewUtils
import kotlinx.android.synthetic.main.activity_shopping_comment.*
import kotlinx.android.synthetic.main.header_shop_evaluate_layout.view.*

/**
 * @Description 商品评论
 */
class ShoppingCommentActivity : BaseActivity<IShoppingCommentView, ShoppingCommentPresenter>(), IShoppingCommentView {
    // Read from the launching intent on first use; if the extra is missing, it is 0.
    private val sellId: Int by lazy { intent.getIntExtra(KEY_SELL_ID, 0) }

    // Created in initView and used with !! afterwards, so it must not be touched before initData2
    // runs.
    private var shopEvaluateAdapter: ShoppingCommentAdapter? = null
    private var headerEvaluate: View? = null
    private var tvEvaluateScore: TextView? = null
    private var mFlowLayout: TagFlowLayout? = null
    // Holds the four TagEntity items in fixed order; fetchCommentSuccess writes counts into them
    // by index.
    private var tagAdapter: TagAdapter<TagEntity>? = null

    companion object {
        const val KEY_SELL_ID = "sellId"

        /**
         * 跳转到评论页
         */
        @JvmStatic
        fun goToPage(context: Context, sellId: Int) {
            // When no user is stored, only the login screen opens and sellId is dropped, so the
            // comment page is not shown afterwards.
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
                return
            }
            val intent = Intent(context, ShoppingCommentActivity::class.java).apply {
                putExtra(KEY_SELL_ID, sellId)
            }
            context.startActivity(intent)
        }

        /**
         * 跳转到评论页，等待返回结果
         */
        @JvmStatic
        fun goToPageStartActivityForResult(context: Activity, sellId: Int) {
            // The login screen is started without a request code here, so the caller gets no
            // result for SHOP_COMMENT_REQUEST_CODE in this branch.
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
                return
            }
            val intent = Intent(context, ShoppingCommentActivity::class.java).apply {
                putExtra(KEY_SELL_ID, sellId)
            }
            context.startActivityForResult(intent, RequestCode.SHOP_COMMENT_REQUEST_CODE)
        }

    }

    override fun createPresenter(): ShoppingCommentPresenter? {
        return createShoppingCommentPresenter()
    }

    protected fun createShoppingCommentPresenter(): ShoppingCommentPresenter {
        return ShoppingCommentPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shopping_comment
    }

    // The order matters: initView creates tagAdapter through the header, and initShow dereferences
    // it with !!.
    override fun initData2() {
        initView()
        initShow()
    }

    private fun initView() {
        shopEvaluateAdapter = ShoppingCommentAdapter(ArrayList())
        rv_evaluate_list.layoutManager = LinearLayoutManager(activity)
        shopEvaluateAdapter!!.bindToRecyclerView(rv_evaluate_list)
        // A zero change duration makes item updates redraw at once instead of animating.
        rv_evaluate_list.itemAnimator!!.changeDuration = 0
        rv_evaluate_list.addItemDecoration(ShopEvaluateDividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        val headerView = initHeaderView()
        //同时显示header和emptyview
        shopEvaluateAdapter!!.addHeaderView(headerView)
        // Without this flag the adapter would hide the header while the list is empty, taking the
        // filter tags away.
        shopEvaluateAdapter!!.setHeaderAndEmpty(true)

        val emptyViewDataComments = EmptyViewUtils.getShortEmptyView(activity)
        shopEvaluateAdapter!!.setEmptyView(emptyViewDataComments)
        // The empty view gets a fixed 400dp height, converted to pixels, so it sits under the
        // header instead of filling the screen.
        shopEvaluateAdapter!!.emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(400f, activity))

        //评论加载更多
        shopEvaluateAdapter!!.setEnableLoadMore(true)
        // Load-more calls the one-argument overload and passes only sellId.
        shopEvaluateAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { (presenter as ShoppingCommentPresenter).fetchCommentList(sellId) }, rv_evaluate_list)


    }

    private fun initShow() {
        tvTitle.setText(R.string.evaluate_title)
        (presenter as ShoppingCommentPresenter).fetchCommentList(sellId, 0, true, true)
        // Highlights the first tag ("all"), which matches the index 0 passed in the request just
        // above.
        tagAdapter!!.setSelectedList(0)
    }

    private fun initHeaderView(): View {
        headerEvaluate = LayoutInflater.from(activity).inflate(R.layout.header_shop_evaluate_layout, null)
        mFlowLayout = headerEvaluate!!.tfl_evaluate_type
        tvEvaluateScore = headerEvaluate!!.tv_evaluate_score
        initFlowLayout(mFlowLayout!!)
        return headerEvaluate!!
    }

    private fun initFlowLayout(flowLayout: TagFlowLayout) {
        val tags: MutableList<TagEntity> = ArrayList()
        tags.add(TagEntity(getString(R.string.shop_evaluate_type_all), 0))
        tags.add(TagEntity(getString(R.string.shop_evaluate_type_picture), 0))
        tags.add(TagEntity(getString(R.string.shop_evaluate_type_good), 0))
        tags.add(TagEntity(getString(R.string.shop_evaluate_type_bad), 0))
        // At most one tag can be selected, so each selection is a single filter index.
        flowLayout.setMaxSelectCount(1)
        tagAdapter = object : TagAdapter<TagEntity>(tags) {
            override fun getView(parent: FlowLayout, position: Int, tagEntity: TagEntity): View {
                val tvTab = layoutInflater
                        .inflate(R.layout.item_shopping_comment_tab_layout, flowLayout, false) as TextView
                val format = getString(R.string.shop_evaluate_type_format)
                // Each tab shows its name and count through the format string; before the first
                // response every count is 0.
                tvTab.text = String.format(format, tagEntity.name, tagEntity.count)
                return tvTab
            }
        }
        flowLayout.adapter = tagAdapter
        // The selected tag's position goes to the presenter with sellId, so tag order here is also
        // the filter index the presenter receives.
        tagAdapter!!.setOnItemSelectListener { position, view -> (presenter as ShoppingCommentPresenter).fetchCommentList(sellId, position, true, false) }

    }

    override fun fetchCommentSuccess(shopCommentResp: ShoppingSellCommentsResp, isRefresh: Boolean, isInit: Boolean) {
        val amountBad = shopCommentResp.badAmount
        val amountImg = shopCommentResp.hasImgAmount
        val amountTotal = shopCommentResp.totalAmount
        val amountGood = shopCommentResp.praiseAmount
        var comments = shopCommentResp.comments
        // After this, comments is never null, so the size check below cannot throw.
        if (EmptyUtils.isEmpty(comments)) {
            comments = ArrayList<CommentsBean>()
        }
        // Indices 0–3 follow the order the tags were added in initFlowLayout; changing that order
        // would put counts on the wrong tabs.
        if (isInit) {
            tagAdapter!!.getItem(0).count = amountTotal//全部
            tagAdapter!!.getItem(1).count = amountImg //带图数量
            tagAdapter!!.getItem(2).count = amountGood //好评数量
            tagAdapter!!.getItem(3).count = amountBad //差评数量
            tagAdapter!!.notifyDataChanged()
        }
        // A refresh replaces the list; otherwise the page is appended after the comments already
        // shown.
        if (isRefresh) {
            shopEvaluateAdapter!!.setNewData(comments)
        } else {
            shopEvaluateAdapter!!.addData(comments)
        }
        shopEvaluateAdapter!!.loadMoreComplete()
        // A page shorter than 10 stops further loading; for example, 7 comments end load-more,
        // while exactly 10 keep it on and allow one more request.
        if (EmptyUtils.isEmpty(comments) || comments.size < 10) {
            shopEvaluateAdapter!!.loadMoreEnd()
        }
    }
}
