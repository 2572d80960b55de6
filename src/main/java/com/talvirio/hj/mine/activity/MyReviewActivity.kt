/*
 * Shows the signed-in user's own reviews in a paged list, with their avatar and name in a header.
 * initData2 wires the list, loads the header and first page, then sets the listeners. The
 * presenter answers through the MyReviewView callbacks. Like, share and collect results are not
 * applied to the adapter directly: each callback posts an EventBus event, and this activity's own
 * @Subscribe handlers update the matching rows. Avatar taps open the profile screen for a result,
 * and onActivityResult refreshes the avatar or name depending on the result code.
 */
package com.talvirio.hj.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.StatusBarUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.utils.ViewUtils
import com.talvirio.hj.R
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.activity.DiningShopInfoActivity
import com.talvirio.hj.found.activity.PostDetailsActivity
import com.talvirio.hj.found.event.RefreshCollectEvent
import com.talvirio.hj.found.event.RefreshShareEvent
import com.talvirio.hj.found.event.RefreshZanEvent
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.mine.adapter.MyCommentAdapter
import com.talvirio.hj.mine.data.resp.MyCommentResp
import com.talvirio.hj.mine.presenter.MyReviewPresenter
import com.talvirio.hj.mine.view.MyReviewView
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_my_review.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyReviewActivity : BaseActivity<MyReviewView, MyReviewPresenter>(), MyReviewView {
    override fun createPresenter(): MyReviewPresenter = newPresenter()
    protected fun newPresenter() = MyReviewPresenter()
    companion object {
        // Opens the login screen when no user is stored, otherwise opens this screen.
        private fun goToPage(context: Context){
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                context.startActivity(Intent(context, MyReviewActivity::class.java))
            }
        }
        fun goToPageByCategory(context: Context){
            goToPage(context)
        }
    }
    /**
     * Lazy, so the recycler setup, presenter callbacks and event handlers all reach the same
     * adapter instance.
     */
    private val myCommentAdapter : MyCommentAdapter by lazy { MyCommentAdapter() }
    /**
     * The recycler is wired before initData starts the first request, so the empty view and
     * load-more listener are in place when the first page arrives.
     */
    override fun initData2() {
        initView()
        initRecycler()
        initData()
        initListener()
    }

    private fun initView(){
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
    }
    private fun initRecycler(){
        rv_my_comment.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        rv_my_comment.adapter = myCommentAdapter
        // Shown by the adapter in place of rows when its data is empty.
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.dining_empty_shop_list_layout, null)
        emptyView.findViewById<TextView>(R.id.tv_content).text = "快来发表你的评论吧"
        myCommentAdapter.emptyView = emptyView
        myCommentAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // false asks the presenter for the next page, which getComment then appends.
                presenter.getCommentList(false)
            }
        }, rv_my_comment)
        myCommentAdapter.onItemChildClickListener =object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Rows are always MyCommentResp here, so the cast picks up the clicked review.
                val data = adapter.data[position] as MyCommentResp
                when(view.id){
                    R.id.include_shop_details -> {
                        DiningShopInfoActivity.goToPage(activity,data.sellId)
                    }
                    R.id.tv_zan_count -> {
                        if (!ViewUtils.isFastDoubleClick()) {
                            // Sends the opposite of the current state: a row with isZan 1 sends 0,
                            // and any other value sends 1.
                            if (data.isZan ==1) {
                                presenter.postZan(data,0)
                            } else {
                                presenter.postZan(data,1)
                            }
                        }
                    }
                    R.id.tv_comment_count -> {
                        PostDetailsActivity.goToPage(activity,data.id)
                    }
                    R.id.tv_share_count -> {
                        if (!ViewUtils.isFastDoubleClick()) {
                            // The fast-double-click guard keeps a quick second tap from opening a
                            // second share dialog.
                            val title = CommonUtil.setForwardingTitle(data.star, data.sellName)
                            val dialog = ShareDialog().newInstance(0,
                                    String.format("https://app.example/active/#/commentDetail/%s", data.id),
                                    title, data.comment, data.sellPic)
                            // The share is reported to the presenter only when the dialog is
                            // dismissed, not when it opens.
                            dialog.setOnDismissListener(object : ShareDialog.onDismissListener {
                                override fun onDismissListener() {
                                    presenter.postShare(data.id)
                                }
                            })
                            dialog.show(supportFragmentManager,"12345")
                        }

                    }
                    R.id.tv_focus_on ->{
                        if (!ViewUtils.isFastDoubleClick()) {
                            // The view's selected state is passed as the current collection
                            // status, so the presenter can decide which way to switch it.
                            val status = view.isSelected
                            presenter.collectSell(data.sellId,status)

                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun initListener(){
        iv_my_review_back.setOnClickListener {
            finish()
        }
        iv_title_back.setOnClickListener {
            finish()
        }
        // At rest, the status bar uses light mode only while the list is scrolled away from the
        // top (it can still scroll up). During a fling (SETTLING) it is switched to light mode
        // straight away.
        rv_my_comment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (rv_my_comment.canScrollVertically(-1)) {
                        StatusBarUtil.setAndroidNativeLightStatusBar(this@MyReviewActivity, true)
                    } else {
                        StatusBarUtil.setAndroidNativeLightStatusBar(this@MyReviewActivity, false)
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    StatusBarUtil.setAndroidNativeLightStatusBar(this@MyReviewActivity, true)
                }
            }
        })
        civ_user_avatar.setOnClickListener(View.OnClickListener {
            // Request code 115 is the one onActivityResult checks for before refreshing the
            // header.
            startActivityForResult(Intent(this,UserInfoActivity::class.java),115)
        })
    }
    /**
     * Holds the avatar URL last loaded, so onActivityResult reloads the image only when the stored
     * URL has changed.
     */
    private var userHeadUrl: String = ""
    private fun initData(){
        if (!UserInfoUtils.userIsNull()) {
            userHeadUrl = UserInfoUtils.userHeadAvatar() ?: ""
            tv_review_user_name.text =  UserInfoUtils.userName() ?: ""
            GlideUtil.into(this, userHeadUrl, civ_user_avatar, R.drawable.icon_user_pic)
        }
        // true means a fresh first page, which replaces any rows in getComment.
        presenter.getCommentList(true)
    }

    /**
     * A refresh replaces the rows and a load-more appends them. A page shorter than 10 marks the
     * end: a page of 7 sets loadMoreEnd, while a page of exactly 10 leaves paging open, so the
     * next page may come back empty.
     */
    override fun getComment(commentList: List<MyCommentResp>, refresh: Boolean) {
        if(refresh){
            myCommentAdapter.replaceData(commentList)
        }else{
            myCommentAdapter.addData(commentList)
        }
        myCommentAdapter.loadMoreComplete()
        if(commentList.size < 10 ){
            myCommentAdapter.loadMoreEnd()
        }
    }

    /**
     * Only broadcasts the result; the row itself is updated in onEventZan when the event comes
     * back.
     */
    override fun postZanCallBack(blogId: Int,isZan:Boolean) {
        EventBus.getDefault().post(RefreshZanEvent(blogId, isZan))
    }


    override fun onCollectSell(sellId: Int, isCollection: Boolean) {
        EventBus.getDefault().post(RefreshCollectEvent(sellId, isCollection))
    }
    /**
     * Events with a null payload or a zero sellId are ignored. Otherwise every row for that seller
     * is updated and a centered toast shows the new collection state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCollect(RefreshCollectEvent : RefreshCollectEvent?) {
        if (RefreshCollectEvent!=null){
            val id = RefreshCollectEvent.sellId
            val isCollection = RefreshCollectEvent.isCollection
            if (id != 0){
                myCommentAdapter.collectionSellerFefresh(id,isCollection)
                ToastUtil.showIconAndTextToastCenter(isCollection)
            }
        }
    }
    /**
     * Applies the like state carried by the event to the matching review. A blogId of 0 is
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventZan(RefreshZanEvent : RefreshZanEvent?) {
        if (RefreshZanEvent!=null){
            val blogId = RefreshZanEvent.blogId
            if (RefreshZanEvent.blogId != 0){
                myCommentAdapter.zanBlogFefresh(blogId, RefreshZanEvent.isZan)
            }
        }
    }
    /**
     * Updates the share count for the matching review and skips a blogId of 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShare(RefreshShareEvent : RefreshShareEvent?) {
        if (RefreshShareEvent!=null&&RefreshShareEvent.blogId != 0){
            myCommentAdapter.shareBlogFefresh(RefreshShareEvent.blogId)
        }
    }
    override fun postShareCallBack(blogId: Int) {
        EventBus.getDefault().post(RefreshShareEvent(blogId, true))
    }

    override fun isEventBusEnabled(): Boolean = true
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With request code 115, result 115 reloads the avatar only if a non-empty URL differs
        // from the cached one. Result 125 only re-reads the user name.
        if (requestCode == 115 && resultCode == 115) {
            if (!StrUtils.isEmpty(UserInfoUtils.userHeadAvatar())) {
                if (userHeadUrl != UserInfoUtils.userHeadAvatar()) {
                    userHeadUrl = UserInfoUtils.userHeadAvatar()
                    GlideUtil.into(activity, userHeadUrl, civ_user_avatar, R.drawable.icon_user_pic)
                }
            }
        } else if (requestCode == 115 && resultCode == 125){
            tv_review_user_name.text = UserInfoUtils.userName() ?: ""
        }
    }


    override fun isActionBarEnabled(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_my_review
}
