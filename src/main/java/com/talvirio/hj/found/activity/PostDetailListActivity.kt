/*
 * Shows one post with its replies. The post passed in the launching intent becomes the list
 * header, and replies load from the presenter into a paged list. Pull-to-refresh and load-more
 * both go through fetchReplies, and the shared isRefresh flag tells postChildCallBack whether to
 * replace the list or append to it. Likes, reports and new comments go through the presenter,
 * whose callbacks rebuild the header, redraw rows or show a toast. Like clicks also set flags on
 * RefreshPostListEvent.
 */
package com.talvirio.hj.found.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.dialog.PostSendDialog
import com.talvirio.hj.dialog.ReportDialog
import com.talvirio.hj.found.adapter.PostChildAdapter
import com.talvirio.hj.found.data.resp.PostListResp
import com.talvirio.hj.found.data.resp.RepeatListChild
import com.talvirio.hj.found.data.resp.RepeatListResp
import com.talvirio.hj.found.event.RefreshPostListEvent
import com.talvirio.hj.found.presenter.PostDetailListPresenter
import com.talvirio.hj.found.view.IPostDetailListView
import com.talvirio.hj.glide.GlideOptionsUtil

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_post_detail_list.*

class PostDetailListActivity : BaseActivity<IPostDetailListView, PostDetailListPresenter>(), PostChildAdapter.OnZanClickCallBack, IPostDetailListView {

    // Created on first access; it holds both the post header view and the reply rows.
    private val postChildAdapter: PostChildAdapter by lazy {
        PostChildAdapter(
                R.layout.item_post_child
        )
    }
    // 可能为空，使用前需判断
    private val parcelableExtra by lazy { intent.getParcelableExtra<PostListResp>(KEY_ITEM) }
    // This flag starts true, so the first load replaces the list. It is set true before a
    // first-page fetch and false before load-more, and postChildCallBack reads it to choose
    // setNewData or addData.
    private var isRefresh: Boolean =true
    override fun getLayoutId(): Int {
        return R.layout.activity_post_detail_list
    }

    protected override fun isActionBarEnabled(): Boolean {
        return false

    }

    // The view setup runs before the first fetch, so the adapter is already attached when replies
    // arrive.
    override fun initData2() {
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        post_list_rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false)
        post_list_rc.isNestedScrollingEnabled = false
        post_list_rc.adapter = postChildAdapter
        initHeadView()
    }

    // Inflates a fresh header from the passed post on every call and sets it on the adapter, or
    // does nothing when no post was passed. It is called again after replies load and after a post
    // like, so the header always reflects the object's current fields.
    private fun initHeadView() {
        if (parcelableExtra != null) {
            val view = View.inflate(this, R.layout.layout_posthead, null)
            Glide.with(this).load(parcelableExtra.userHead).apply(GlideOptionsUtil.postListOptions()).into((view.findViewById<CircleImageView>(R.id.list_head_icon)))
            view.findViewById<TextView>(R.id.list_head_name).text = parcelableExtra.userName
            view.findViewById<TextView>(R.id.list_head_time).text = DateUtils.getDateToHH(parcelableExtra.createTime)
            view.findViewById<TextView>(R.id.list_head_body).text = parcelableExtra.comment
            // The like button is shown as selected only when isZan equals 1; any other value
            // counts as not liked.
            view.findViewById<TextView>(R.id.list_head_zan).isSelected = parcelableExtra.isZan == 1
            view.findViewById<TextView>(R.id.list_head_zan).text = "${parcelableExtra.zanCount} "
            view.findViewById<TextView>(R.id.list_head_zan).setOnClickListener {
                onPostZanClick()
            }
            postChildAdapter.setHeaderView(view)
        }

    }
    // Ends both the refresh and load-more animations whichever one started the fetch. The title's
    // reply count comes from the passed post, not from this response.
    override fun postChildCallBack(repeatListResp: RepeatListResp) {
        post_list_smart.finishRefresh()
        post_list_smart.finishLoadMore()
        initHeadView()
        top_center_title.text = "${parcelableExtra.reply_reply_count}条回复"
        if (isRefresh){
        postChildAdapter.setNewData(repeatListResp.list)
          }else{
            postChildAdapter.addData(repeatListResp.list)
        }
        // The listener is re-attached on every result; the adapter routes row like clicks to
        // onZanClick here.
        postChildAdapter.setOnZanClickListener(this)
    }


    private fun initListener() {
        top_back.setOnClickListener { finish() }

        findViewById<View>(R.id.iv_right).setOnClickListener { showReportDialog() }

        // Clears earlier text and caps input at 20 before registering the send listener and
        // showing the dialog. The sent text goes to the presenter together with the post.
        post_list_post.setOnClickListener {
            postSendDialog.clearEditText()
            postSendDialog.setMaxInputCount(20).setOnSendListener(object :PostSendDialog.OnSendListener{
                override fun onSendClickCallBack(string: String) {
                    presenter.sendPost(string,parcelableExtra)
                }
            })
            postSendDialog.show()
        }

        // Refresh switches to replace mode and fetches the first page with default arguments,
        // while load-more below switches to append mode.
        post_list_smart.setOnRefreshListener {
            isRefresh = true
            if (parcelableExtra!=null){
                presenter.fetchReplies(parcelableExtra.id)
            }
        }

        post_list_smart.setOnLoadMoreListener {
            isRefresh = false
            if (parcelableExtra!=null){
            presenter.fetchReplies(parcelableExtra.id,false)
            }
        }
    }

    // Builds a new dialog each time. Confirming reports the post through postAdvice and dismisses
    // at once, without waiting; postAdviceCallBack later shows the toast.
    private fun showReportDialog() {
        val reportDialog = ReportDialog(this)
        reportDialog.setOnReportClickListener(object :ReportDialog.onReportCallBack{
            override fun onReportClick() {
                presenter.postAdvice(parcelableExtra)
               reportDialog.dismiss()
            }

        })
        reportDialog.show()
    }

    private fun initData() {
        if (parcelableExtra!=null){
            presenter.fetchReplies(parcelableExtra.id)
        }

    }
    // Rebuilds the header from the passed post's current fields and redraws the reply rows.
    override fun postZanCallBack() {
        initHeadView()
        postChildAdapter.notifyDataSetChanged()
    }

    override fun repeatZanCallBack() {
        postChildAdapter.notifyDataSetChanged()
    }


    // Toggles a reply like: isZan 1 sends 0 to unlike, and any other value sends 1, so isZan 0
    // leads to repeatZan(item, 1). A null item sends nothing, yet the refresh flag is still set.
    override fun onZanClick(item: RepeatListChild?) {
        item?.apply {
            if (this.isZan == 1){
                presenter.repeatZan(item,0)
            }else{
                presenter.repeatZan(item,1)
            }
        }
        RefreshPostListEvent.isRefreshZan = 1
    }

    // The same toggle for the post itself; the flag is set on every click, before the result
    // arrives.
    override fun onPostZanClick() {
        if (parcelableExtra.isZan == 1){
            presenter.postZan(parcelableExtra,0)
        }else{
            presenter.postZan(parcelableExtra,1)
        }
        RefreshPostListEvent.isRefreshZan = 1

    }

    // Dismisses the send dialog; the report dialog has already closed itself when it was
    // confirmed.
    override fun postAdviceCallBack() {
        postSendDialog?.dismiss()
        ToastUtil.showViewToast("举报成功")
    }

    // After a comment is sent, marks posts for refresh and reloads the first page in replace mode
    // so the new reply shows.
    override fun postSendCallback() {
        postSendDialog?.dismiss()
         ToastUtil.showViewToast("评论成功")
           RefreshPostListEvent.isRefreshPost = 1
        isRefresh = true
        presenter.fetchReplies(parcelableExtra.id)
    }

    // Delegates to newPresenter, which returns a fresh PostDetailListPresenter on each call.
    override fun createPresenter(): PostDetailListPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): PostDetailListPresenter {
        return PostDetailListPresenter()
    }

    // Built once on first use and reused for every comment; its text is cleared before each show.
    private val postSendDialog: PostSendDialog by lazy { PostSendDialog(this) }

    companion object {
        const val KEY_ITEM = "item"

        /**
         * Starts the screen with the post stored under KEY_ITEM, which parcelableExtra reads back.
         */
        fun goToPage(context:Context,item:PostListResp){
            val intent = Intent(context,PostDetailListActivity::class.java)
            intent.putExtra(KEY_ITEM,item)
            context.startActivity(intent)

        }
    }
}
