package com.talvirio.hj.mine.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.SPUtil
import com.alvilia.library.utils.StatusBarUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.utils.math.MathUtils
import com.alvilia.library.widgets.BottomPopupOption
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.badge.data.bean.UserMessageBean
import com.talvirio.hj.badge.data.resp.RedPointResp
import com.talvirio.hj.badge.event.RedPointEvent
import com.talvirio.hj.constant.AppContact
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.dialog.ShareWithFriendsDialog
import com.talvirio.hj.event.ChangeLocationMessageEvent
import com.talvirio.hj.event.ConfirmReceiptEvent
import com.talvirio.hj.event.ReadMessageEvent
import com.talvirio.hj.event.RefreshTvCuteEvent
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.integral.activity.IntegralCenterActivity
import com.talvirio.hj.mine.activity.CardBagActivity
import com.talvirio.hj.mine.activity.CollectionActivity
import com.talvirio.hj.mine.activity.FeedBackActivity
import com.talvirio.hj.mine.activity.MyReviewActivity
import com.talvirio.hj.mine.activity.SettingActivity
import com.talvirio.hj.mine.activity.SignActivity
import com.talvirio.hj.mine.activity.SystemMessageActivity
import com.talvirio.hj.mine.activity.UserInfoActivity
import com.talvirio.hj.mine.data.resp.PersonalResp
import com.talvirio.hj.mine.presenter.PersonalPresenter
import com.talvirio.hj.mine.view.IPersonalView
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.WebUtils
import kotlinx.android.synthetic.main.fragment_personal.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The personal tab. User info is reloaded when the tab becomes visible, on pull-to-refresh, after
 * returning from some child screens, and on read-message, confirm-receipt and location-change
 * events.
 */
class PersonalFragment:BaseLazyFragment<IPersonalView, PersonalPresenter>(), OnRefreshListener, IPersonalView {
    /**
     * Placeholder until getUserInfo supplies the real value, which may hold several numbers
     * separated by commas.
     */
    private var servicePhone: String? = "10000000000"
    private var shareUrl: String = ""

    //设置页的请求码
    private val NEED_LOGIN = 4444
    var badgeCount: Int = 0

    private var userHeadUrl:String? = null
    override fun createPresenter(): PersonalPresenter? {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal
    }

    override fun initViews(mContentView: View?, savedInstanceState: Bundle?) {
    }

    /**
     * Each time the tab becomes visible, the status bar is reset, dots are redrawn from the cached
     * red-point data and user info is reloaded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            activity?.let {
                //android原生沉浸式主题
                StatusBarUtil.setAndroidNativeLightStatusBar(it, false)
            }
            if (view != null) {
                initRedPoint()
                (presenter as PersonalPresenter).getUserInfo()
            }
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * 个人-设置红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshView(redPointEvent: RedPointEvent){
        // The unread badge here reads the count that getUserInfo stored in AppContact.redPointResp
        // before posting this event. INVISIBLE keeps the badge's space in the layout, unlike the
        // GONE used for the other dots.
        initRedPoint()
        if (!EmptyUtils.isEmpty(tv_unread_messages_Count)){
            val redPointResp = AppContact.redPointResp
            if (!EmptyUtils.isEmpty(redPointResp)){
                val userMessage = redPointResp.userMessage
                if (!EmptyUtils.isEmpty(userMessage)){
                    if(userMessage.count > 0){
                        tv_unread_messages_Count.visibility = View.VISIBLE
                        tv_unread_messages_Count.text = MathUtils.strRedDot(userMessage.count)
                    }else{
                        tv_unread_messages_Count.visibility = View.INVISIBLE
                    }
                }else{
                    tv_unread_messages_Count.visibility = View.INVISIBLE
                }
            }else{
                tv_unread_messages_Count.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 初始化红点
     */
    private fun initRedPoint(){
        // With no cached red-point data, both the voucher dot and the feedback dot are hidden.
        val redPointResp = AppContact.redPointResp
        if (!EmptyUtils.isEmpty(redPointResp)){
            val line = redPointResp.underLine
            val voucher = redPointResp.voucher
            // The voucher dot shows when vouchers are pending, or else when any underLine entry
            // has type "2" with a count above zero.
            if (!EmptyUtils.isEmpty(voucher) && voucher.count > 0){
                red_voucher_view.visibility = View.VISIBLE
            }else{
                if (!EmptyUtils.isEmpty(line)){
                    if (line.size > 0){
                        if (line.any { it.type == "2" && it.count > 0 }){
                            red_voucher_view.visibility = View.VISIBLE
                        }else{
                            red_voucher_view.visibility = View.GONE
                        }
                    }else{
                        red_voucher_view.visibility = View.GONE
                    }
                }else{
                    red_voucher_view.visibility = View.GONE
                }
            }
            // The feedback dot shows only while adviceReply has a count above zero.
            val recommendFeedBackBean = redPointResp.adviceReply
            if (!EmptyUtils.isEmpty(recommendFeedBackBean)){
                if (recommendFeedBackBean.count > 0){
                    red_feed_back.visibility = View.VISIBLE
                }else{
                    red_feed_back.visibility = View.GONE
                }
            }else{
                red_feed_back.visibility = View.GONE
            }
        }else{
            red_voucher_view.visibility = View.GONE
            red_feed_back.visibility = View.GONE
        }
    }

    protected fun newPresenter(): PersonalPresenter {
        return PersonalPresenter()
    }

    /**
     * Runs on the lazy first load. A logged-in user gets name, avatar and pull-to-refresh;
     * otherwise the login screen opens and refresh stays off. The refresh listener and header are
     * set in both cases.
     */
    override  fun fetchData() {
        initView()
        (presenter as PersonalPresenter).getUserInfo()
        if (!UserInfoUtils.userIsNull()) {
            tv_user_name.text = UserInfoUtils.userName()
            userHeadUrl = UserInfoUtils.userHeadAvatar()
            if (!TextUtils.isEmpty(UserInfoUtils.userHeadAvatar())) GlideUtil.intoDefault(
                getContext(),
                userHeadUrl,
                userhead_img
            ) else GlideUtil.intoDefault(
                getContext(),
                R.drawable.ic_info_head,
                userhead_img
            )
            srl_personal.setEnableRefresh(true)
        }else{
            RouterManager.startLoginActivity(activity)
            // Refresh is off while logged out; the RefreshTvCuteEvent handler turns it back on
            // once a user name arrives.
            srl_personal.setEnableRefresh(false)
        }

        //设置监听
        srl_personal.setOnRefreshListener(this)
        srl_personal.setRefreshHeader(CusRefreshHeader(context))
    }

    /**
     * 初始化页面布局
     */
    private fun initView() {
        userhead_img.setOnClickListener {
            if (!UserInfoUtils.userIsNull()) {
                startActivityForResult(Intent(getContext(), UserInfoActivity::class.java), 115)
            } else {
                RouterManager.startLoginActivity(activity)
            }
        }

        tv_user_name.setOnClickListener {
            if (!UserInfoUtils.userIsNull()) {
                startActivityForResult(Intent(getContext(), UserInfoActivity::class.java), 115)
            } else {
                RouterManager.startLoginActivity(activity)
            }
        }

        iv_system_message.setOnClickListener {
            if (!UserInfoUtils.userIsNull()) {
                startActivityForResult(Intent(getContext(), SystemMessageActivity::class.java), RequestCode.SYSTEM_MESSAGE_REQUEST_CODE)
            } else {
                RouterManager.startLoginActivity(activity)
            }
        }

        //积分中心
        ll_personal_integral.setOnClickListener {
            // As in IntegralCenterActivity.goToPage: a logged-out user goes to login, and the points
            // centre opens only with a cached regionId.
            if (UserInfoUtils.userIsNull()) {
                RouterManager.startLoginActivity(activity)
            } else if (!TextUtils.isEmpty(SPUtil.getInstance().getCache("regionId"))) {
                startActivityForResult(Intent(getContext(), IntegralCenterActivity::class.java), RequestCode.INTEGRAL_CENTER_HOME_REQUEST_CODE)
            }
        }

        //生活签
        ll_personal_sign_in.setOnClickListener {
            if (!UserInfoUtils.userIsNull()){
                var intent:Intent = Intent(context, SignActivity::class.java)
                startActivityForResult(intent, RequestCode.SIGN_IN_REQUEST_CODE)
            }else{
                RouterManager.startLoginActivity(activity)
            }
        }

        //分享给好友
        ll_share_with_friends.setOnClickListener {
            if (!UserInfoUtils.userIsNull()){
                // Before the first getUserInfo response shareUrl is still empty, so the shared
                // link is only the base address.
                var mPath = "https://portal.example/"+shareUrl
                var shareWithFriendsPop = ShareWithFriendsDialog(context, mPath)
                shareWithFriendsPop.show()
                shareWithFriendsPop.setCanceledOnTouchOutside(false)
            }else{
                RouterManager.startLoginActivity(activity)
            }

        }

        //我的点评
        ll_personal_comment.setOnClickListener {
            if (!UserInfoUtils.userIsNull()){
                MyReviewActivity.goToPageByCategory(getContext()!!)
            }else{
                RouterManager.startLoginActivity(activity)
            }
        }


        //卡包
        ll_personal_card_bag.setOnClickListener {
            if (!UserInfoUtils.userIsNull()){
                var intent: Intent = Intent(activity, CardBagActivity::class.java)
                startActivity(intent)
            }else{
                RouterManager.startLoginActivity(activity)
            }
        }

        //我的收藏
        ll_personal_collection.setOnClickListener {
            if(!UserInfoUtils.userIsNull()){
                CollectionActivity.goToPage(activity)
            }else{
                RouterManager.startLoginActivity(activity)
            }

        }

        //徽章
        ll_personal_badge.setOnClickListener {
            if (!UserInfoUtils.userIsNull()){
                WebUtils.startWebByUrl(activity,"https://portal.example/lifeplus_active/#/badgenew/"+UserInfoUtils.userId(), "", null, null, false)
            }else{
                RouterManager.startLoginActivity(activity)
            }

        }

        //商家入驻
        ll_personal_business.setOnClickListener {
                // Merchant application needs no login.
                WebUtils.startWebByUrl(
                    activity,
                    "https://portal.example/lifeplus_active/#/businessapplication",
                    "商家入驻",
                    null,
                    null,
                    false
                )
        }

        //意见建议
        ll_personal_proposal.setOnClickListener {
            if (!UserInfoUtils.userIsNull()){
                var intent:Intent = Intent(activity, FeedBackActivity::class.java)
                startActivity(intent)
            }else{
                RouterManager.startLoginActivity(activity)
            }
        }

        //客服电话
        ll_personal_customer.setOnClickListener {
            // servicePhone is assumed non-null here; getUserInfo overwrites the placeholder with
            // the server value. A comma list is only split when it is longer than 11 characters,
            // e.g. "10000000000,10000000001" (23 chars) opens a picker with two numbers, while any
            // string of 11 characters or fewer is dialled as is.
            var sellCall = servicePhone!!
            if(sellCall.length > 11){
                if (sellCall.contains(",")){
                    showPopWindow(sellCall)
                }else{
                    callShopHoster(sellCall)
                }
            }else{
                callShopHoster(sellCall)
            }
        }

        //设置
        ll_personal_set_up.setOnClickListener {
            if (!UserInfoUtils.userIsNull()){
                startActivityForResult(Intent(getContext(), SettingActivity::class.java), NEED_LOGIN)
            }else{
                RouterManager.startLoginActivity(activity)
            }
        }
    }

    fun showPopWindow(sellCall: String){
        var popup:BottomPopupOption = BottomPopupOption(activity)
        // split keeps empty pieces, e.g. "a,,b" gives three items; picking the empty one ends in
        // the empty-number toast in callShopHoster.
        var items: List<String> = sellCall.split(",")
        for (item in items) {
            popup.addItemText(item)
        }
        popup.showPopupWindow()
        // i2 indexes items in the same order they were added with addItemText.
        popup.setItemClickListener { i2 ->
            callShopHoster(items[i2])
            popup.dismiss() //关闭
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. An empty
     * number shows a toast instead.
     */
    private fun callShopHoster(sellPhone: String){
        if (EmptyUtils.isEmpty(sellPhone)) {
            ToastUtil.showToast(getString(R.string.shop_info_phonenum_empty))
            return
        }
        var intent = Intent()
        intent.setAction("android.intent.action.DIAL")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setData(Uri.parse("tel:"+sellPhone))
        startActivity(intent)
    }

    /**
     * Presenter callback. It stops the pull-to-refresh spinner, fills the counters, mirrors the
     * unread count into the shared AppContact.redPointResp, then posts RedPointEvent so
     * refreshView and other subscribers redraw their dots from that cache.
     */
    override fun getUserInfo(personalResp: PersonalResp) {
        if (srl_personal!!.isRefreshing) srl_personal!!.finishRefresh()
        //积分
        tv_integral_count.text = StrUtils.filterEmpty(personalResp.integralCount.toString())

        //徽章
        badgeCount = personalResp.badgeCount
        tv_badge_number.text = ResUtils.getString(context, R.string.str_badge_number, badgeCount)

        //未读消息
        if (personalResp.unreadMessagesCount > 0){
            tv_unread_messages_Count.visibility = View.VISIBLE
            tv_unread_messages_Count.text = MathUtils.strRedDot(personalResp.unreadMessagesCount)
        }else{
            tv_unread_messages_Count.visibility = View.INVISIBLE
        }

        //客服电话
        servicePhone = personalResp.servicePhone
        shareUrl = personalResp.shareUrl
        // The label shows only the first number of a comma list, e.g. "A,B" shows "A"; the full
        // list is kept for the dial picker.
        if (servicePhone!!.contains(",")){
            var items: List<String> = servicePhone!!.split(",")
            customer_service_call.text = items[0]
        }else{
            customer_service_call.text = servicePhone
        }
        //红点记录
        val redPointResp = AppContact.redPointResp
        // An existing cache is changed in place; a new one is created only when there are unread
        // messages, so a zero count with no cache leaves AppContact.redPointResp null.
        if(!EmptyUtils.isEmpty(redPointResp)){
            if (personalResp.unreadMessagesCount > 0){
                val userMessageBean = UserMessageBean()
                userMessageBean.count = personalResp.unreadMessagesCount
                redPointResp.userMessage = userMessageBean
                AppContact.redPointResp = redPointResp
            }else{
                redPointResp.userMessage = null
            }
        }else{
            if (personalResp.unreadMessagesCount > 0){
                var redPointResp = RedPointResp()
                val userMessageBean = UserMessageBean()
                userMessageBean.count = personalResp.unreadMessagesCount
                redPointResp.userMessage = userMessageBean
                AppContact.redPointResp = redPointResp
            }
        }
        // Posted even when the cache is still null, so subscribers clear stale dots.
        EventBus.getDefault().post(RedPointEvent())
    }

    /**
     * 刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshView(refreshTvCuteEvent: RefreshTvCuteEvent){
        // An empty user name is treated as logged out: the header and counters reset to defaults,
        // pull-to-refresh is turned off and no request is made.
        if (StrUtils.isEmpty(refreshTvCuteEvent.userName)){
            srl_personal.setEnableRefresh(false)
            //用户名为空时，清空之前的信息
            GlideUtil.intoDefault(getContext(), R.drawable.ic_info_head, userhead_img)
            tv_unread_messages_Count.visibility = View.INVISIBLE
            tv_integral_count.setText("0")
            tv_badge_number.text = ResUtils.getString(context,R.string.str_badge_number,0)
            tv_user_name.setText("")
        }else{
            tv_user_name.text = refreshTvCuteEvent.userName
            if (!TextUtils.isEmpty(UserInfoUtils.userHeadAvatar())) GlideUtil.intoDefault(
                getContext(),
                UserInfoUtils.userHeadAvatar(),
                userhead_img
            ) else GlideUtil.intoDefault(
                getContext(),
                R.drawable.ic_info_head,
                userhead_img
            )
            srl_personal.setEnableRefresh(true)
            (presenter as PersonalPresenter).getUserInfo()
        }
    }

    /**
     * resultCode is ignored, so user info reloads even when the child screen is left with back.
     * NEED_LOGIN is launched from this fragment but not handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            RequestCode.SYSTEM_MESSAGE_REQUEST_CODE->{
                LogUtil.e("从系统消息返回我的界面！！！")
                (presenter as PersonalPresenter).getUserInfo()
                // This fragment also subscribes to ReadMessageEvent, so onEventReadMessage
                // requests user info a second time.
                EventBus.getDefault().post(ReadMessageEvent(true))
            }
            RequestCode.INTEGRAL_CENTER_HOME_REQUEST_CODE->{
                LogUtil.e("从积分中心返回我的界面！！！")
                (presenter as PersonalPresenter).getUserInfo()
            }
            RequestCode.SIGN_IN_REQUEST_CODE->{
                LogUtil.e("从签到返回我的界面！！！")
                (presenter as PersonalPresenter).getUserInfo()
            }
            115->{
                // back from UserInfoActivity: the nickname and head picture it saved
                refreshView(RefreshTvCuteEvent(UserInfoUtils.userName()))
            }
        }
    }

    /**
     * 设置已读消息，回来刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventReadMessage(readMessageEvent: ReadMessageEvent){
        if (readMessageEvent.isRead){
            (presenter as PersonalPresenter).getUserInfo()
        }
    }
    /**
     * 确认收货成功，刷新积分余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventConfirmReceipt(confirmReceiptEvent: ConfirmReceiptEvent){
        if (confirmReceiptEvent.isConfirmReceipt){
            (presenter as PersonalPresenter).getUserInfo()
        }
    }

    /**
     * 定位地址变化后，刷新积分数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventChangeLocation(changeLocationEvent: ChangeLocationMessageEvent){
        (presenter as PersonalPresenter).getUserInfo()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (presenter as PersonalPresenter).getUserInfo()
    }
}
