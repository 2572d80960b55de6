/*
 * Confirmation screen shown after a post is published. It loads the post by id and lets the user
 * share it. goToPage passes the post id and a name as Intent extras. initData2 wires the close and
 * share buttons, then asks the presenter to fetch the post. The presenter reports back through
 * fetchWeiboInfoSuccess, which unlocks sharing. Closing the share dialog triggers
 * presenter.postShare. Its callback, postShareCallBack, finishes the screen and posts a
 * RefreshShareEvent on the default EventBus.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent

import com.alvilia.library.base.BaseActivity
import com.talvirio.hj.R
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.presenter.DiningWeiboPublishSuccessPresenter
import com.talvirio.hj.dining.view.IDiningWeiboPublishSuccess
import com.talvirio.hj.found.event.RefreshShareEvent
import com.talvirio.hj.utils.CommonUtil

import kotlinx.android.synthetic.main.activity_dining_weibo_publish_success.*

import org.greenrobot.eventbus.EventBus

class DiningWeiboPublishSuccessActivity : BaseActivity<IDiningWeiboPublishSuccess, DiningWeiboPublishSuccessPresenter>(), IDiningWeiboPublishSuccess {


    companion object {

        private const val KEY_WEIBO_ID = "weiboId"
        private const val KEY_SELL_NAME = "sellName"

        fun goToPage(context: Context, weiboId: Int, sellName: String) {
            val intent = Intent(context, DiningWeiboPublishSuccessActivity::class.java)
            intent.putExtra(KEY_WEIBO_ID, weiboId)
            intent.putExtra(KEY_SELL_NAME, sellName)
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra yields -1, and that id is still sent to fetchWeiboInfo and used in the share
     * link.
     */
    private val weiboId by lazy {
        intent.getIntExtra(KEY_WEIBO_ID, -1)
    }

    private val sellName by lazy {
        // A missing name becomes an empty string, so CommonUtil.setForwardingTitle never receives
        // null from here.
        intent.getStringExtra(KEY_SELL_NAME) ?: ""
    }

    /**
     * Set to true only by fetchWeiboInfoSuccess and never reset, so one successful fetch keeps
     * sharing enabled for the rest of the screen's life.
     */
    private var fetchSuccess = false

    override fun createPresenter(): DiningWeiboPublishSuccessPresenter {
        return DiningWeiboPublishSuccessPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_weibo_publish_success
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun initData2() {

        initListener()
        initShow()
    }

    private fun initShow() {
        presenter.fetchWeiboInfo(weiboId)
    }

    private fun initListener() {

        iv_btn_close.setOnClickListener {
            finish()
        }

        btn_share_my_weibo.setOnClickListener {

            // Taps are ignored until fetchWeiboInfoSuccess sets the flag, because the share text
            // is built from presenter.getWeiboDetail().
            if (!fetchSuccess) return@setOnClickListener

            val forwardingTitle = CommonUtil.setForwardingTitle(presenter.getWeiboDetail().star, sellName)
            // The link is the id formatted into the path, so weiboId 42 gives a URL ending in
            // commentDetail/42. The title, comment and picture fall back to empty strings when
            // they are null.
            ShareDialog().newInstance(0,
                String.format("https://share.example/lifeplus_active/#/commentDetail/%s", weiboId) ?: "",
                forwardingTitle ?: "",
                presenter.getWeiboDetail().comment ?: "",
                presenter.getWeiboDetail().sellPic ?: ""
            ).apply {
                setOnDismissListener(object : ShareDialog.onDismissListener {
                    override fun onDismissListener() {
                        // Runs on every dismissal of the dialog, so the share is reported even
                        // when the dialog is closed without picking a target.
                        presenter.postShare(weiboId)
                    }
                })
            }.show(supportFragmentManager, "12345")
        }

    }

    override fun fetchWeiboInfoSuccess() {
        fetchSuccess = true

    }

    /**
     * Finishes this screen and posts a RefreshShareEvent carrying the presenter's commentId and
     * true, so subscribed screens can update their share state.
     */
    override fun postShareCallBack(commentId: Int) {
        finish()

        EventBus.getDefault().post(RefreshShareEvent(commentId, true))
    }


}
