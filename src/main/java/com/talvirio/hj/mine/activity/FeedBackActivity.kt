/*
 * Feedback hub screen with links to submit a suggestion and to view past advice, plus a red dot on
 * the history entry. On start and whenever either child screen returns, it asks the presenter for
 * the unread count, which comes back through getRedCount. Leaving by the title-bar back icon or
 * the back key posts PayUnreadEvent before finishing.
 */
package com.talvirio.hj.mine.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.R
import com.talvirio.hj.badge.event.PayUnreadEvent
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.mine.presenter.FeedBackPresenter
import com.talvirio.hj.mine.view.FeedBackView
import com.talvirio.hj.serve.activity.SubmitSuggestionActivity
import org.greenrobot.eventbus.EventBus

class FeedBackActivity : BaseActivity<FeedBackView, FeedBackPresenter>(), FeedBackView {
    override fun createPresenter(): FeedBackPresenter? {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Asks for the unread count before wiring the two entry clicks.
     */
    override fun initData2() {
        tvTitle.text = "建议反馈"
        (presenter as FeedBackPresenter).hasReaTips()

        initListener()
    }

    fun initListener() {
        // Both child screens use request code FEED_BACK_REQUEST_CODE, so returning from either
        // refreshes the red dot in onActivityResult.
        this.findViewById<LinearLayout>(R.id.ll_submit_suggestion)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    startActivityForResult(
                            Intent(
                                    activity,
                                    SubmitSuggestionActivity::class.java
                            ),

                            RequestCode.FEED_BACK_REQUEST_CODE
                    )
                }
            })
        this.findViewById<LinearLayout>(R.id.ll_historical_advice)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    startActivityForResult(
                            Intent(activity, HistoricalAdviceActivity::class.java),

                            RequestCode.FEED_BACK_REQUEST_CODE
                    )
                }
            })
    }

    /**
     * The base handler runs first; only the title-bar left icon is handled here, posting
     * PayUnreadEvent and then finishing.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.titlebar_left_image -> {
                EventBus.getDefault().post(PayUnreadEvent())
                finish()
            }
            else -> {

            }
        }
    }

    /**
     * Any count above 0 shows the history dot; 0 or a negative value hides it.
     */
    override fun getRedCount(count: Int) {
        if (count > 0) {
            findViewById<ImageView>(R.id.red_historical_advice_view).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.red_historical_advice_view).visibility = View.GONE
        }
    }

    /**
     * Only the request code is checked, so a cancelled child screen or null data still triggers a
     * fresh unread count.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCode.FEED_BACK_REQUEST_CODE) {
            (presenter as FeedBackPresenter).hasReaTips()
        }
    }

    /**
     * The hardware back key posts the same PayUnreadEvent as the title-bar icon, then defers to
     * the base handling.
     */
    override fun onKeyBack(isKeyBack: Boolean) {
        EventBus.getDefault().post(PayUnreadEvent())
        super.onKeyBack(isKeyBack)
    }

    protected fun newPresenter() = FeedBackPresenter()
}
