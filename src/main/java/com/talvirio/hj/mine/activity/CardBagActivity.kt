/*
 * Card bag screen that links to vouchers, group buys and integral exchange, and shows red dots for
 * unread vouchers and group-buy items. Red-dot state is read from the shared
 * AppContact.redPointResp, so initRedPoint runs at start and again whenever a RedPointEvent
 * arrives on the main thread. Opening vouchers or group buys asks the presenter to hide that
 * module's dot; on success, hiddenRedPointSuccess clears the cached voucher entry and posts
 * RedPointEvent, or posts PayUnreadEvent for underLine.
 */
package com.talvirio.hj.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import butterknife.OnClick
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.EmptyUtils
import com.talvirio.hj.R
import com.talvirio.hj.badge.data.bean.UnderLineBean
import com.talvirio.hj.badge.data.bean.VoucherBean
import com.talvirio.hj.badge.event.PayUnreadEvent
import com.talvirio.hj.badge.event.RedPointEvent
import com.talvirio.hj.constant.AppContact
import com.talvirio.hj.integral.activity.IntegralExchangeActivity
import com.talvirio.hj.mine.presenter.CardBagPresenter
import com.talvirio.hj.mine.view.CardBagView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardBagActivity : BaseActivity<CardBagView, CardBagPresenter>(), CardBagView {

    companion object {
        /**
         * Launches the card bag with no extras.
         */
        fun goToPage(context: Context) {
            context.startActivity(Intent(context, CardBagActivity::class.java))
        }
    }

    override fun createPresenter(): CardBagPresenter? {
        return newPresenter()
    }

    override fun getLayoutId() = R.layout.activity_card_bag

    /**
     * refreshView is an EventBus subscriber, so this returns true.
     */
    override fun isEventBusEnabled(): Boolean {

        return true
    }

    /**
     * Sets the title, then paints the dots from whatever red-point data is already cached.
     */
    override fun initData2() {
        tvTitle.text = "卡包"
        initRedPoint()
    }

    @OnClick(R.id.ll_tuan_buy, R.id.ll_voucher, R.id.ll_exchange_integral)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Opens the voucher list and asks the presenter to clear the voucher dot; the
            // "voucher" key matches the modelId branch in hiddenRedPointSuccess.
            R.id.ll_voucher -> {
                startActivity(Intent(this, VoucherListActivity::class.java))
                (presenter as CardBagPresenter).hiddenRedPointByUser("voucher", 0)
            }
            // Same for group buys, using key "underLine" with 2, matching the type "2" that
            // initRedPoint looks for in the underLine list.
            R.id.ll_tuan_buy -> {
                startActivity(Intent(this, GroupBuyActivity::class.java))
                (presenter as CardBagPresenter).hiddenRedPointByUser("underLine", 2)
            }
            // Integral exchange has no red dot here, so no hide request is sent.
            R.id.ll_exchange_integral -> {
                IntegralExchangeActivity.goToPage(this)
            }

            else -> {
            }
        }
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshView(redPointEvent: RedPointEvent) {
        initRedPoint()
    }

    /**
     * Recomputes both dots from AppContact.redPointResp; if that is empty, nothing is changed and
     * the dots keep their current visibility.
     */
    private fun initRedPoint() {
        val redPointResp = AppContact.redPointResp
        if (!EmptyUtils.isEmpty(redPointResp)) {
            val voucher: VoucherBean? = redPointResp!!.voucher
            val underLine: MutableList<UnderLineBean>? = redPointResp!!.underLine
            // The group dot shows only if some underLine entry has type "2" and a count above 0;
            // e.g. entries (type "1", 5) and (type "2", 0) leave it hidden, while adding (type
            // "2", 3) shows it.
            if (!EmptyUtils.isEmpty(underLine) && underLine!!.size > 0) {
                var hasRed = false
                for (bean in underLine) {
                    if (bean.type == "2") {
                        if (bean.count > 0) {
                            hasRed = true
                            break
                        }
                    }
                }
                if (hasRed) {
                    findViewById<ImageView>(R.id.red_group_view).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.red_group_view).visibility = View.GONE
                }
            } else {
                findViewById<ImageView>(R.id.red_group_view).visibility = View.GONE
            }
            // The voucher dot shows when the voucher entry exists with a positive count; a null
            // voucher, as set by hiddenRedPointSuccess, hides it.
            if (!EmptyUtils.isEmpty(voucher)) {
                if (voucher!!.count > 0) {
                    findViewById<ImageView>(R.id.red_voucher_view).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.red_voucher_view).visibility = View.GONE
                }
            } else {
                findViewById<ImageView>(R.id.red_voucher_view).visibility = View.GONE
            }
        }
    }

    /**
     * Called after the presenter's hide request succeeds; returns early when no red-point data is
     * cached.
     */
    override fun hiddenRedPointSuccess(modelId: String?) {
        val redPointResp = AppContact.redPointResp
        if (EmptyUtils.isEmpty(redPointResp)) {
            return
        }
        // For vouchers the cached entry is nulled and RedPointEvent is posted, which also reaches
        // this activity's refreshView and hides the voucher dot.
        if (modelId == "voucher") {
            redPointResp!!.voucher = null
            AppContact.redPointResp = redPointResp
            val redPointEvent = RedPointEvent()
            EventBus.getDefault().post(redPointEvent)
        } else if (modelId == "underLine") {
            val event = PayUnreadEvent()
            EventBus.getDefault().post(event)
        }
    }

    protected fun newPresenter() = CardBagPresenter()
}
