/*
 * Shows the details of one group-buy order. The order number and jump type come from the launching
 * Intent, and the presenter is asked to load the order. When the view callback
 * assembleOrderDetailsSuccess delivers the response, the screen switches between success, failure
 * and in-progress layouts, fills in prices and a member grid, and wires up the buttons. The invite
 * button's tag is written for each status and read later by its click listener to decide what a
 * click does. Both the top back button and the back key reopen AssembleActivity on its order list
 * when the page was entered with jump type "pingtuanPay".
 */
package com.talvirio.hj.assemble.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DESBase64Utils
import com.alvilia.library.utils.EncodingUtil
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.assemble.adapter.AssembleAdapter
import com.talvirio.hj.assemble.data.resp.AssembleOrderDetailsResq
import com.talvirio.hj.assemble.presenter.AssembleListDetailPresenter
import com.talvirio.hj.assemble.view.AssembleListDetailView
import com.talvirio.hj.dialog.AssembleRuleDialog
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.shop.utils.TextViewUtils
import kotlinx.android.synthetic.main.activity_assemble_list_details.*

class AssembleOrderDetailsActivity : BaseActivity<AssembleListDetailView, AssembleListDetailPresenter>(), AssembleListDetailView {

    // Read lazily from the launching Intent on first use, which happens in initData2 when the
    // first details request is sent.
    private val orderNo by lazy { intent.getStringExtra(KEY_ORDER_NO) }
    // Only ever compared with "pingtuanPay"; the one-argument goToPage sets no jump type, so it
    // stays null and that comparison is false.
    private val jumpType by lazy { intent.getStringExtra(KEY_JUMP_TYPE) }
    // Updated from each response; a tap on rl_sell_info before the first response arrives passes
    // 0.
    private var groupbuyId = 0
    // Limits an in-progress order whose end time has already passed to one extra details request,
    // so repeated expired responses cannot make requests loop.
    private var expiredDetailsRequested = false

    // Number of member grid columns, recomputed for each response as groupCount capped at 5.
    private var spanCount = 5// 成员列表列数
    // Values stored in tv_invite_friends_join_group.tag so its click listener can tell which
    // action to run.
    private val STATUS_INVITE_FRIENDS_JOIN_GROUP = "STATUS_INVITE_FRIENDS_JOIN_GROUP" //邀请好友参团
    private val STATUS_GO_SEE_OTHER_GROUPS = "STATUS_GO_SEE_OTHER_GROUPS" //去看看其他拼团
    private val assembleAdapter by lazy { AssembleAdapter(R.layout.item_assemble_head) }
    // Extra key read by AssembleActivity; this screen only ever sends the value "orderList".
    val KEY_TAG = "KEY_TAG"

    override fun getLayoutId() = R.layout.activity_assemble_list_details

    override fun isActionBarEnabled() = false

    override fun createPresenter() = newPresenter()

    // Views and listeners are set up before the request goes out, so the response callback finds
    // them ready.
    override fun initData2() {
        initView()
        initListener()
        (presenter as AssembleListDetailPresenter).getAssembleOrderDetailsData(orderNo)
    }

    protected fun newPresenter(): AssembleListDetailPresenter {
        return AssembleListDetailPresenter()
    }

    fun initListener() {
        top_back.setOnClickListener {
            // The literal is the receiver, so a null jumpType simply compares false.
            if ("pingtuanPay".equals(jumpType)) {
                val intent = Intent(this, AssembleActivity::class.java)
                intent.putExtra(KEY_TAG, "orderList")
                startActivity(intent)
            }
            // Runs in every case, so this screen closes whether or not the order list was opened
            // first.
            finish()
        }

        rl_sell_info.setOnClickListener {
            AssembleDetailActivity.goToPage(this, groupbuyId)
        }
    }

    fun initView() {
        tv_assemble_list_details_title.text = "拼团详情"
    }

    // Each of groupbuyStatus 1 (success), 2 (failed) and 0 (in progress) sets status views, tips,
    // the countdown row, the invite button's text, tag and look, and the reward row. Any other
    // value leaves those views as they were, but price, grid and listeners are still filled.
    // Listeners are set again on every response and capture that response.
    override fun assembleOrderDetailsSuccess(assembleOrderDetailsResq: AssembleOrderDetailsResq) {
        groupbuyId = assembleOrderDetailsResq.groupbuyId
        GlideUtil.into(activity, assembleOrderDetailsResq.goodsPicUrl, iv_sell_img, R.drawable.icon_eat_sell)
        tv_sell_name.text = StrUtils.filterEmpty(StrUtils.filterEmpty(assembleOrderDetailsResq.activityName))
        tv_cluster_number.text = ResUtils.getString(activity, R.string.str_number_assemble, assembleOrderDetailsResq.groupCount)
        if (assembleOrderDetailsResq.groupbuyStatus == 1) { //拼团成功
            tv_group_buy_status.visibility = View.GONE
            iv_assemble_status.setImageResource(R.mipmap.icon_assemble_success)
            tv_status_change_content.visibility = View.VISIBLE
            tv_status_change_content.text = "已拼团成功"
            tv_status_change_content.setTextColor(ResUtils.getColor(activity, R.color.color_primary))

            ll_assemble_in_group_content.visibility = View.GONE
            tv_status_tips.text = "点击“拼团订单”查看团购券"
            tv_status_tips.setTextColor(ResUtils.getColor(activity, R.color.color_primary))

            ll_remaining_time.visibility = View.GONE

            tv_invite_friends_join_group.text = "去看看其他拼团"
            tv_invite_friends_join_group.tag = STATUS_GO_SEE_OTHER_GROUPS
            tv_invite_friends_join_group.background = ResUtils.getDrawable(activity, R.drawable.bg_cd1f37_stroke_r24)
            tv_invite_friends_join_group.setTextColor(ResUtils.getColor(activity, R.color.color_cd1f37))

            ll_reward_amount.visibility = View.GONE
        } else if (assembleOrderDetailsResq.groupbuyStatus == 2) { //拼团失败
            tv_group_buy_status.visibility = View.GONE
            iv_assemble_status.setImageResource(R.mipmap.icon_assemble_fail)
            tv_status_change_content.visibility = View.VISIBLE
            // Status 2 or 3 shows "not formed" and status 1 shows "sold out"; any other status
            // leaves the previous text in place.
            if (assembleOrderDetailsResq.status == 2 || assembleOrderDetailsResq.status == 3) {
                tv_status_change_content.text = "未成团"
            } else if (assembleOrderDetailsResq.status == 1) {
                tv_status_change_content.text = "已被抢空"
            }
            tv_status_change_content.setTextColor(ResUtils.getColor(activity, R.color.color_primary))

            ll_assemble_in_group_content.visibility = View.GONE
            tv_status_change_content.setTextColor(ResUtils.getColor(activity, R.color.color_primary))
            tv_status_tips.text = "付款金额已原路退回"
            tv_status_tips.setTextColor(ResUtils.getColor(activity, R.color.color_ffa600))
            ll_remaining_time.visibility = View.GONE

            tv_invite_friends_join_group.text = "去看看其他拼团"
            tv_invite_friends_join_group.tag = STATUS_GO_SEE_OTHER_GROUPS
            tv_invite_friends_join_group.background = ResUtils.getDrawable(activity, R.drawable.bg_cd1f37_stroke_r24)
            tv_invite_friends_join_group.setTextColor(ResUtils.getColor(activity, R.color.color_cd1f37))

            ll_reward_amount.visibility = View.GONE
        } else if (assembleOrderDetailsResq.groupbuyStatus == 0) { //拼团中
            tv_group_buy_status.visibility = View.VISIBLE
            tv_group_buy_status.text = "拼团中"
            tv_status_change_content.visibility = View.GONE

            ll_assemble_in_group_content.visibility = View.VISIBLE
            tv_less_member.text = ResUtils.getString(activity,R.string.str_less_member,assembleOrderDetailsResq.lessMember)
            tv_status_tips.text = "赶快邀请好友来拼团吧"
            tv_status_tips.setTextColor(ResUtils.getColor(activity, R.color.color_primary))

            ll_remaining_time.visibility = View.VISIBLE
            // The two times are compared and subtracted as raw numbers, e.g. endTime 5000 and
            // currentTime 2000 give surplusTime 3000, which is passed to calcTime.
            if (assembleOrderDetailsResq.endTime > assembleOrderDetailsResq.currentTime) {
                val surplusTime = assembleOrderDetailsResq.endTime - assembleOrderDetailsResq.currentTime
                LogUtil.e("surplusTime" + surplusTime)
                //倒计时
                acd_count_down.setTimeBackGroundResource(R.drawable.bg_474244_r4)
                        .setDayBackGroundResource(R.drawable.bg_cd1f37_r4)
                        .setTimeTextColor("#ffffff")
                        .setColonTextColor("#474244")
                        .setColonTextSize(14f)
                        .setTimeTextSize(14f)
                        .calcTime(surplusTime)
                        .startRun()
                        .setCountDownEndListener({ acd_count_down.setTvDayText("0天").setTvHourText("00").setTvMinuteText("00").setTvMinuteText("00") })
            } else if (!expiredDetailsRequested) {
                // Set before the request, so the response to this second call cannot trigger yet
                // another request.
                expiredDetailsRequested = true
                (presenter as AssembleListDetailPresenter).getAssembleOrderDetailsData(orderNo)
            }

            tv_invite_friends_join_group.text = "邀请好友参团"
            tv_invite_friends_join_group.tag = STATUS_INVITE_FRIENDS_JOIN_GROUP
            tv_invite_friends_join_group.background = ResUtils.getDrawable(activity, R.drawable.bg_cd1f37_r24)
            // The reward row is shown only when the formatted amount is not exactly "0".
            val rewardAmount = BigDecimalUtils.showNoZeroTwoFloorStr(assembleOrderDetailsResq.inviteRewardPrice)
            if (!StrUtils.isEquals("0", rewardAmount)) {
                ll_reward_amount.visibility = View.VISIBLE
                tv_reward_amount.text = ResUtils.getString(activity, R.string.str_invitation_description, rewardAmount)
            } else {
                ll_reward_amount.visibility = View.GONE
            }
        }
        tv_assemble_list_details_price.text = SpannableUtils.formatMarketPrice("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(assembleOrderDetailsResq.groupbuyPrice))
        TextViewUtils.addAbadonLine(tv_marketPrice)
        val marketPriceText = ResUtils.getString(activity, R.string.shop_price_format, BigDecimalUtils.showNoZeroTwoFloorStr(assembleOrderDetailsResq.marketPrice))
        tv_marketPrice.text = marketPriceText
        // For example, groupCount 8 gives 5 columns and groupCount 3 gives 3. GridLayoutManager
        // rejects a span count below 1, so groupCount must be at least 1 here.
        if (assembleOrderDetailsResq.groupCount >= 5) {
            spanCount = 5
        } else {
            spanCount = assembleOrderDetailsResq.groupCount
        }
        rv_assemble_number.layoutManager = GridLayoutManager(activity, spanCount)
        rv_assemble_number.adapter = assembleAdapter
        val layoutParams = rv_assemble_number.layoutParams
        // Builds LinearLayout params from the current width and height, then applies margins that
        // depend on the column count.
        val params = LinearLayout.LayoutParams(layoutParams)
        // Margins are raw pixel values; 5 columns and 1 column both fall through to the last
        // branch.
        if (spanCount == 4) {
            params.setMargins(50, 35, 50, 10)
        } else if (spanCount == 3) {
            params.setMargins(180, 35, 180, 10)
        } else if (spanCount == 2) {
            params.setMargins(240, 35, 240, 10)
        } else {
            params.setMargins(30, 35, 30, 10)
        }
        rv_assemble_number.layoutParams = params
        // Joined members come first, then one empty string per missing member as a placeholder; 2
        // members and lessMember 3 give 5 entries. A null groupMember leaves the adapter with its
        // earlier data.
        val list = ArrayList<String>()
        if (assembleOrderDetailsResq.groupMember != null) {
            if (assembleOrderDetailsResq.groupMember.size > 0) {
                list.addAll(assembleOrderDetailsResq.groupMember)
            }
            val lessMember = assembleOrderDetailsResq.lessMember
            for (i in 0 until lessMember) {
                list.add("")
            }
            assembleAdapter.setNewData(list)
        }
        // The order id comes from this response, so a later response replaces the target.
        ct_assemble_order_details.setOnClickListener { GroupBuyDetailActivity.goToPage(activity, assembleOrderDetailsResq.orderId) }

        ct_assemble_rule.setOnClickListener { AssembleRuleDialog().show(supportFragmentManager, "AssembleRuleDialog") }
        tv_invite_friends_join_group.setOnClickListener {
            // The tag decides what a click does: sharing while the group is in progress, browsing
            // other groups after success or failure.
            val tag = tv_invite_friends_join_group.tag.toString()
            if (tag == STATUS_INVITE_FRIENDS_JOIN_GROUP) {
                share(assembleOrderDetailsResq.goodsPicUrl, assembleOrderDetailsResq.groupbuyId, assembleOrderDetailsResq.activityName)
            } else if (tag == STATUS_GO_SEE_OTHER_GROUPS) {
                AssembleActivity.goToPage(activity)
            }
        }
    }

    // A guest is sent to login instead. For a logged-in user, the user id is DES-encoded, then
    // URI-encoded, and put with the group-buy id into the share link.
    private fun share(goodsPicUrl: String, groupBuyId: Int, activityName: String) {
        if (UserInfoUtils.userIsNull()) {
            RouterManager.startLoginActivity(this)
        } else {
            val userCode = EncodingUtil.encodeURIComponent(DESBase64Utils.encodeInfo("" + UserInfoUtils.userId().toInt()))
            val shareDialog = ShareDialog()
            val url = String.format("https://share.example/active/#/groupBuyDetail?activityId=%s&userId=%s", "" + groupBuyId, "" + userCode)
            shareDialog.newInstance(0, url, "【正在拼团】$activityName", "太划算了，赶快来参团吧～", goodsPicUrl, 23)
                    .show(supportFragmentManager, "market")
        }
    }

    // Mirrors the top back button's behaviour, then lets the base class handle the back key.
    override fun onKeyBack(isKeyBack: Boolean) {
        if ("pingtuanPay".equals(jumpType)) {
            val intent = Intent(this, AssembleActivity::class.java)
            intent.putExtra(KEY_TAG, "orderList")
            startActivity(intent)
        }
        super.onKeyBack(isKeyBack)
    }

    companion object {
        /**
         * Intent extra keys shared by both goToPage overloads and the lazy fields that read them.
         */
        const val KEY_ORDER_NO = "key_order_no"
        const val KEY_JUMP_TYPE = "key_jump_type"

        /**
         * Opens the details with no jump type, so back only closes this screen.
         */
        @JvmStatic
        fun goToPage(context: Context, orderNo: String) {
            val intent = Intent(context, AssembleOrderDetailsActivity::class.java)
            intent.putExtra(KEY_ORDER_NO, orderNo)
            context.startActivity(intent)
        }

        /**
         * Passing "pingtuanPay" makes both back paths open AssembleActivity on its order list.
         */
        @JvmStatic
        fun goToPage(context: Context, orderNo: String, jumpType: String) {
            val intent = Intent(context, AssembleOrderDetailsActivity::class.java)
            intent.putExtra(KEY_ORDER_NO, orderNo)
            intent.putExtra(KEY_JUMP_TYPE, jumpType)
            context.startActivity(intent)
        }
    }
}
