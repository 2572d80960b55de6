/*
 * Shows a paged list of review posts for one dining seller, fetched through the presenter and
 * drawn by a shared blog adapter. initData2 attaches the list, wires listeners, then reads sellId
 * from the intent and asks for page 0. Pull-to-refresh resets pageNo to 0 and load-more raises it,
 * and onFindBlogSuccess uses pageNo to replace or append rows. Row actions go to the presenter,
 * and its success callbacks post EventBus events that the @Subscribe methods here consume to patch
 * matching rows. One mExitTime timestamp throttles the follow, like and comment buttons together.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.dialog.FollowedCancelDialog
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.data.resp.DiningEvaluateBean
import com.talvirio.hj.dining.presenter.DiningShopEvaluatePresenter
import com.talvirio.hj.dining.view.DiningShopEvaluateView
import com.talvirio.hj.event.RefreshTvCuteEvent
import com.talvirio.hj.found.activity.PostDetailsActivity
import com.talvirio.hj.found.adapter.CurrencyBlogAdapter
import com.talvirio.hj.found.data.bean.UnderLineCommentModalListBean
import com.talvirio.hj.found.event.RefreshCommentEvent
import com.talvirio.hj.found.event.RefreshFollowEvent
import com.talvirio.hj.found.event.RefreshShareEvent
import com.talvirio.hj.found.event.RefreshZanEvent
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_dining_shop_evaluate.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiningShopEvaluateActivity : BaseActivity<DiningShopEvaluateView, DiningShopEvaluatePresenter>(), DiningShopEvaluateView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Stays 0 until initShow reads the extra, and is also 0 when the extra is absent.
     */
    var sellId: Int = 0
    /**
     * Built lazily on first access, which happens in initRecycler.
     */
    private val diningShopEvaluateAdapter: CurrencyBlogAdapter by lazy {
        CurrencyBlogAdapter(ArrayList<UnderLineCommentModalListBean>(),true)
    }
    /**
     * Zero-based index of the last requested page; it must be set before each request because
     * onFindBlogSuccess reads it to pick replace or append. After two load-mores it is 2.
     */
    var pageNo: Int = 0
    /**
     * Sent with every request, but onFindBlogSuccess compares row counts against a literal 10, so
     * changing this alone would misjudge the end of the list.
     */
    var pageSize: Int = 10

    override fun getLayoutId(): Int = R.layout.activity_dining_shop_evaluate

    override fun createPresenter(): DiningShopEvaluatePresenter{
        return newPresenter()
    }

    override fun isEventBusEnabled(): Boolean = true

    protected fun newPresenter(): DiningShopEvaluatePresenter{
        return DiningShopEvaluatePresenter()
    }

    /**
     * The list is set up before listeners because setOnLoadMoreListener takes recycler_blog, and
     * the first request comes last so the adapter is attached when the result arrives.
     */
    override fun initData2() {
        initRecycler()
        initListener()
        initShow()
    }

    private fun initShow() {
        tvTitle.text = "评价"
        // Stored in the field so later refresh, load-more and reload requests reuse the same
        // seller id.
        sellId = intent.getIntExtra(KEY_SELL_ID, 0)
        (presenter as DiningShopEvaluatePresenter).findSellComments(sellId, pageNo, pageSize)
    }

    private fun initListener() {
        refresh_blog.setOnRefreshListener(this)
        refresh_blog.setRefreshHeader(CusRefreshHeader(this))
        // Binding to recycler_blog lets scrolling near the bottom call onLoadMoreRequested.
        diningShopEvaluateAdapter.setOnLoadMoreListener(this, recycler_blog)
        diningShopEvaluateAdapter.setOnItemChildClickListener { adapter, view, position ->

            val blog = adapter.data[position] as UnderLineCommentModalListBean
            when (view.id) {
                R.id.include_shop_details -> DiningShopInfoActivity.goToPage(activity, blog.sellId)
                R.id.tv_share_count -> {
                    //分享
                    var forwardingTitle = CommonUtil.setForwardingTitle(blog.star, blog.sellName)

                    val shareDialog = ShareDialog()
                    // The post id fills the %s in the share link, and the comment text and seller
                    // picture are passed as the share description and image.
                    val shareDialogMain: ShareDialog = shareDialog.newInstance(0, "https://share.example/lifeplus_active/#/commentDetail/%s".format(blog.id), forwardingTitle, blog.comment, blog.sellPic)
                    // postShare is sent from the dismiss callback, so it fires whenever this
                    // dialog closes.
                    shareDialogMain.setOnDismissListener(object : ShareDialog.onDismissListener {
                        override fun onDismissListener() {
                            (presenter as DiningShopEvaluatePresenter).postShare(blog.id)
                        }

                    })
                    shareDialogMain.show(supportFragmentManager, "12345")
                }
                R.id.iv_been_concerned -> {
                    // Unfollowing asks for confirmation first; only the confirm callback calls
                    // cancelFocusEpicure.
                    var followedCancelDialog = FollowedCancelDialog(activity, R.style.dialog_style)
                    followedCancelDialog.setOnFollowCancelClickListener(object : FollowedCancelDialog.onFollowCancelCallBack {
                        override fun onFollowedCancelClick() {
                            (presenter as DiningShopEvaluatePresenter).cancelFocusEpicure(blog.userId)
                        }
                    })
                    followedCancelDialog.setCanceledOnTouchOutside(true)
                    followedCancelDialog.show()
                }
                R.id.tv_follow_right -> {
                    // mExitTime is shared with the like and comment buttons: a follow tap at 5000
                    // ms blocks a like tap at 5400 ms, since 400 is under 1000.
                    if (System.currentTimeMillis() - mExitTime >= 1000) {
                        mExitTime = System.currentTimeMillis()
                        (presenter as DiningShopEvaluatePresenter).focusEpicure(blog.userId)
                    }
                }
                R.id.tv_zan_count -> {
                    if (System.currentTimeMillis() - mExitTime >= 1000) {
                        mExitTime = System.currentTimeMillis()
                        // Sends the opposite state: isZan 1 sends 0, any other value sends 1. The
                        // row itself changes only later, through onEventZan.
                        if (blog.isZan == 1) {
                            (presenter as DiningShopEvaluatePresenter).clickZan(blog.id, 0)
                        } else {
                            (presenter as DiningShopEvaluatePresenter).clickZan(blog.id, 1)
                        }
                    }
                }

                R.id.tv_comment_count -> {
                    if (System.currentTimeMillis() - mExitTime >= 1000) {
                        mExitTime = System.currentTimeMillis()
                        val bean = adapter.data[position] as UnderLineCommentModalListBean
                        PostDetailsActivity.goToPage(activity, bean.id)
                    }
                }
            }
        }

        // Tapping the row body opens the same details page as the comment button, but without the
        // one-second throttle.
        diningShopEvaluateAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as UnderLineCommentModalListBean
            PostDetailsActivity.goToPage(activity, bean.id)
        }
    }

    private fun initRecycler() {
        recycler_blog.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler_blog.adapter = diningShopEvaluateAdapter
    }

    /**
     * Page 0 replaces the list, and an empty or null first page clears the rows already shown.
     * Later pages append. A null list on a later page throws at the !! call.
     */
    override fun onFindBlogSuccess(result: DiningEvaluateBean) {
        // Stops the refresh spinner before the rows change.
        if (refresh_blog.isRefreshing) {
            refresh_blog.finishRefresh()
        }
        if (pageNo == 0) {
            diningShopEvaluateAdapter.replaceData(result.underLineCommentModalList ?: ArrayList<UnderLineCommentModalListBean>())
        } else {
            diningShopEvaluateAdapter.addData(result.underLineCommentModalList!!)
        }
        if (diningShopEvaluateAdapter.isLoading) {
            diningShopEvaluateAdapter.loadMoreComplete()
        }
        // Fewer than 10 rows marks the last page and stops load-more. For example, 7 rows ends it,
        // while exactly 10 keeps it on, so the next page may come back empty.
        if ((result.underLineCommentModalList?.size ?: 0) < 10)
            diningShopEvaluateAdapter.loadMoreEnd()//数据一页一页的加载
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Resetting to 0 makes onFindBlogSuccess replace the list instead of appending.
        pageNo = 0
        (presenter as DiningShopEvaluatePresenter).findSellComments(sellId, pageNo, pageSize)
    }

    override fun onLoadMoreRequested() {
        // Raised before the call so the response is treated as a later page and appended.
        pageNo++
        (presenter as DiningShopEvaluatePresenter).findSellComments(sellId, pageNo, pageSize)
    }

    override fun onFocusEpicureSuccess(focusUserId: Int) {
        // The adapter is not changed here; the posted event reaches onEventFollow, which updates
        // every row by this user.
        EventBus.getDefault().post(RefreshFollowEvent(focusUserId, true))
    }

    override fun onCancelFocusEpicureSuccess(focusUserId: Int) {
        EventBus.getDefault().post(RefreshFollowEvent(focusUserId, false))
    }

    override fun onClickZan(blogId: Int, isZan: Boolean) {
        EventBus.getDefault().post(RefreshZanEvent(blogId, isZan))
    }

    override fun postShareCallBack(commentId: Int) {
        EventBus.getDefault().post(RefreshShareEvent(commentId,true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventZan(refreshZanEvent: RefreshZanEvent?) {
        // Events that are null or carry id 0 are ignored, so only a known post is patched.
        if (refreshZanEvent != null && refreshZanEvent.blogId != 0) {
            diningShopEvaluateAdapter.zanBlogFefresh(refreshZanEvent.blogId, refreshZanEvent.isZan)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFollow(refreshFollowEvent: RefreshFollowEvent?) {
        // Rows are matched by user id, so all posts by the followed user change together.
        if (refreshFollowEvent != null && refreshFollowEvent.focusUserId != 0) {
            diningShopEvaluateAdapter.followUserFefresh(refreshFollowEvent.focusUserId, refreshFollowEvent.isFollowed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventComment(refreshCommentEvent: RefreshCommentEvent?) {
        // Comment-count changes arrive only as events, since this screen never posts
        // RefreshCommentEvent itself.
        if (refreshCommentEvent != null && refreshCommentEvent.blogId != 0) {
            diningShopEvaluateAdapter.commentBlogFefresh(refreshCommentEvent.blogId, refreshCommentEvent.isCommented)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShare(refreshShareEvent: RefreshShareEvent?) {
        if (refreshShareEvent != null && refreshShareEvent.blogId != 0) {
            diningShopEvaluateAdapter.shareBlogFefresh(refreshShareEvent.blogId)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshView(refreshTvCuteEvent: RefreshTvCuteEvent) {
        // Reloads from page 0 only while a user is logged in, replacing the whole list.
        if (!UserInfoUtils.userIsNull() && diningShopEvaluateAdapter != null) {
            pageNo = 0
            (presenter as DiningShopEvaluatePresenter).findSellComments(sellId, pageNo, pageSize)
        }
    }

    /**
     * Starts at 0, so the first throttled tap always passes the one-second check.
     */
    private var mExitTime: Long = 0


    companion object {

        const val KEY_SELL_ID = "sellId"

        /**
         * Without a logged-in user this opens the login screen and does not pass sellId on, so the
         * caller must open this page again after login.
         */
        fun goToPage(context: Context, sellId: Int) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                val intent = Intent(context, DiningShopEvaluateActivity::class.java)
                intent.putExtra(KEY_SELL_ID, sellId)
                context.startActivity(intent)
            }
        }
    }
}
