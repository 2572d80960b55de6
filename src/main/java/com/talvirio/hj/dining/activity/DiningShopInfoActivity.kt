/*
 * Shows one dining shop's details screen for the shop id passed in the intent. The activity asks
 * the presenter for the shop's sets, its info and its high-quality comments. The presenter then
 * calls back through the IDiningShopInfo methods, which fill the header views and three lists: set
 * coupons, recommended dishes and comments. Taps on the list items go back to the presenter
 * (follow, like, share) or open other screens. Like, follow, share and comment results are posted
 * on EventBus, and the activity's own subscribers use them to update the comment adapter.
 */
package com.talvirio.hj.dining.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.flowlayout.FlowLayout
import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.alvilia.library.widgets.flowlayout.TagFlowLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.dialog.FollowedCancelDialog
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.adapter.DiningCouponAdapter
import com.talvirio.hj.dining.adapter.DiningShopEvaluateAdapter
import com.talvirio.hj.dining.adapter.RecommendFoodsAdapter
import com.talvirio.hj.dining.data.resp.DiningEvaluateBean
import com.talvirio.hj.dining.data.resp.DiningEvaluateListBean
import com.talvirio.hj.dining.data.resp.DiningSellInfoResp
import com.talvirio.hj.dining.data.resp.DiningSellRank
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.dining.dialog.ReportShopBottomDialog
import com.talvirio.hj.dining.dividers.ShopCouponDivider
import com.talvirio.hj.dining.dividers.ShopRecommendFoodsDivider
import com.talvirio.hj.dining.presenter.DiningShopInfoPresenter
import com.talvirio.hj.dining.utils.CallPhoneHelper
import com.talvirio.hj.dining.view.IDiningShopInfo
import com.talvirio.hj.found.activity.PostDetailsActivity
import com.talvirio.hj.found.event.RefreshCommentEvent
import com.talvirio.hj.found.event.RefreshFollowEvent
import com.talvirio.hj.found.event.RefreshShareEvent
import com.talvirio.hj.found.event.RefreshZanEvent
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.activity.MapShopActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.CommonUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiningShopInfoActivity : BaseActivity<IDiningShopInfo, DiningShopInfoPresenter>(), ReportShopBottomDialog.OnReportClickListener, IDiningShopInfo {

    /**
     * The three adapters are built lazily on first use in initRecycler and then reused, so
     * replaceData swaps their rows in place.
     */
    private val diningCouponAdapter by lazy { DiningCouponAdapter() }
    private val recommendFoodsAdapter by lazy { RecommendFoodsAdapter() }
    private val diningShopEvaluateAdapter by lazy { DiningShopEvaluateAdapter(ArrayList()) }

    /**
     * The shop id read from the intent, or 0 if the extra is missing. Every fetch and every child
     * screen uses this one value.
     */
    private val sellId by lazy { intent.getIntExtra(KEY_SELL_ID, 0) }

    /**
     * The footer is inflated once and kept for the activity's lifetime. initRecycler, the footer
     * click handler and showSellSets all work on this same view.
     */
    private val diningCouponFooter by lazy { LayoutInflater.from(activity).inflate(R.layout.dining_list_footer_shop_coupon_layout, null) }
    private val footerTvExpand by lazy { diningCouponFooter.findViewById<TextView>(R.id.tv_btn_expand) }
    /**
     * Holds the collapsed-state label built in showSellSets, so the footer can restore it after
     * the list has been expanded.
     */
    private var setExpandText = ""
    private var logo:String? = null
    companion object {
        const val KEY_SELL_ID = "sellId"

        /**
         * A signed-out user is sent to the login screen instead. The sellId is not passed on, so
         * the shop page does not open after login.
         */
        fun goToPage(context: Context, sellId: Int) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                val intent = Intent(context, DiningShopInfoActivity::class.java)
                intent.putExtra(KEY_SELL_ID, sellId)
                context.startActivity(intent)
            }

        }

        /**
         * Same as goToPage, except the caller gets a result back. The top back button sets result
         * code 1. The login branch uses plain startActivity, so the caller gets no result in that
         * case.
         */
        fun goToPageStartActivityForResult(context: Activity, sellId: Int) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                val intent = Intent(context, DiningShopInfoActivity::class.java)
                intent.putExtra(KEY_SELL_ID, sellId)
                context.startActivityForResult(intent, RequestCode.DINING_SHOP_INFO_REQUEST_CODE)
            }

        }
    }

    override fun createPresenter(): DiningShopInfoPresenter = newPresenter()

    override fun getLayoutId() = R.layout.activity_dining_shop_info

    override fun isActionBarEnabled() = false

    protected open fun newPresenter(): DiningShopInfoPresenter = DiningShopInfoPresenter()

    override fun isEventBusEnabled() = true

    /**
     * The order matters. The adapters and footer must exist before initListener attaches handlers
     * to them, and initShow comes last because its fetches call back into those adapters.
     */
    override fun initData2() {

        initRecycler()

        initListener()

        initShow()
    }

    /**
     * A new anonymous TagAdapter is set on each call, so the tag row shows only the labels given
     * here. Each tag is inflated into the layout without being attached, and the flow layout adds
     * it.
     */
    private fun resetTagFlow(labels: List<String>) {
        findViewById<TagFlowLayout>(R.id.tfl_shop_tag).setAdapter(object : TagAdapter<String>(labels) {
            override fun getView(parent: FlowLayout?, position: Int, name: String?): View {
                val tvTag = layoutInflater.inflate(R.layout.dining_group_info_tag, this@DiningShopInfoActivity.
                        findViewById<TagFlowLayout>(R.id.tfl_shop_tag), false) as TextView
                tvTag.text = name?:""
                return tvTag
            }

        })
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rv_group_coupon).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_group_coupon).adapter = diningCouponAdapter
        findViewById<RecyclerView>(R.id.rv_group_coupon).addItemDecoration(ShopCouponDivider(activity))
        // The header and footer go into the adapter itself, so they scroll with the set rows and
        // do not count in the data indices used by the item click listener.
        val diningCouponHeader = LayoutInflater.from(activity).inflate(R.layout.dining_list_header_shop_coupon_layout, null)
        val tvExpand = diningCouponFooter.findViewById<TextView>(R.id.tv_btn_expand)
        // The selected flag records whether the list is expanded. It starts false, meaning
        // collapsed.
        tvExpand.isSelected = false
        diningCouponAdapter.addHeaderView(diningCouponHeader)
        diningCouponAdapter.addFooterView(diningCouponFooter)
        diningCouponAdapter.setOnItemClickListener { _, _, i ->

            JCountEventFactory.onEvent(activity, "sy008");

            DiningCouponInfoActivity.goToPage(activity, diningCouponAdapter.data[i].id, sellId)

        }
        // The current flag, read before it is toggled, is passed to the presenter to pick which
        // sets to show, and then the flag is flipped. On the first tap (false) the label becomes
        // "收起" and the flag becomes true. On the second tap the label goes back to setExpandText.
        // tvExpand and footerTvExpand are the same view.
        diningCouponFooter.setOnClickListener {
            diningCouponAdapter.replaceData((presenter as DiningShopInfoPresenter).getNeedSellSet(tvExpand.isSelected))
            if (tvExpand.isSelected) {
                footerTvExpand.text = setExpandText
            } else {
                footerTvExpand.text = "收起"
            }
            tvExpand.isSelected = !tvExpand.isSelected
        }


        findViewById<RecyclerView>(R.id.rv_recommend_foods).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_recommend_foods).adapter = recommendFoodsAdapter
        findViewById<RecyclerView>(R.id.rv_recommend_foods).addItemDecoration(ShopRecommendFoodsDivider(activity))
        // Any dish tap opens the same recommend list for this shop. The tapped position is
        // ignored.
        recommendFoodsAdapter.setOnItemClickListener { _, _, _ ->

            DiningNetizenRecommendActivity.goToPage(activity, sellId)
        }


        findViewById<RecyclerView>(R.id.rv_evaluate).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_evaluate).adapter = diningShopEvaluateAdapter
        findViewById<RecyclerView>(R.id.rv_evaluate).addItemDecoration(ShopCouponDivider(activity))

    }

    private fun initListener() {

        findViewById<RoundedImageView>(R.id.riv_shop_info_head).setOnClickListener {
            DiningShopAlbumActivity.goToPage(activity, sellId)
        }

        findViewById<TextView>(R.id.tv_dining_shop_title).setOnClickListener {
            // The presenter's current shop info is passed on as it is. If the fetch has not
            // returned yet, the page gets whatever the presenter holds.
            DiningShopInfoShowActivity.goToPage(activity, (presenter as DiningShopInfoPresenter).getShopInfo())
        }

        findViewById<RelativeLayout>(R.id.rl_netizen_recommend).setOnClickListener {
            DiningNetizenRecommendActivity.goToPage(activity, sellId)
        }

        findViewById<RelativeLayout>(R.id.rl_tag_rank_area).setOnClickListener {
            DiningTagRankActivity.goToPage(activity)
        }

        findViewById<TextView>(R.id.tv_telephone).setOnClickListener {
            // Dials whatever text the view shows right now, which is the value set by
            // showShopPhone.
            CallPhoneHelper.call(activity,findViewById<TextView>(R.id.tv_telephone).text.toString())
        }

        findViewById<TextView>(R.id.tv_mobile).setOnClickListener {
            CallPhoneHelper.call(activity,findViewById<TextView>(R.id.tv_mobile).text.toString())
        }

        findViewById<ImageView>(R.id.iv_btn_more).setOnClickListener {
            // The bottom sheet reports back through reportClick, because this activity is passed
            // as its OnReportClickListener.
            ReportShopBottomDialog.show(activity as FragmentActivity, this)
        }

        findViewById<LinearLayout>(R.id.ll_location).setOnClickListener {
            (presenter as DiningShopInfoPresenter).apply {
                // Coordinates, address and name come from the presenter's sellInfo, which is
                // filled when fetchSellInfo returns.
                MapShopActivity.goToPage(this@DiningShopInfoActivity,
                        sellInfo.lat,
                        sellInfo.lng,
                        sellInfo.sellAddress,
                        sellInfo.sellName)
            }

        }

        findViewById<ImageView>(R.id.top_back).setOnClickListener {
            // Result code 1 goes to callers that started this screen through
            // goToPageStartActivityForResult.
            setResult(1)
            finish()
        }

        findViewById<ImageView>(R.id.iv_btn_fav).setOnClickListener {

            (presenter as DiningShopInfoPresenter).updateDiningShopStatus(sellId)
        }

        findViewById<RelativeLayout>(R.id.rl_evaluate).setOnClickListener {

            DiningShopEvaluateActivity.goToPage(activity, sellId)

        }

        // Child-view taps on a comment row are routed by view id. The row's bean is read from the
        // adapter's data at the tapped position.
        diningShopEvaluateAdapter.setOnItemChildClickListener { adapter, view, i ->

            val diningEvaluateListBean = adapter.data[i] as DiningEvaluateListBean

            when(view.id) {

                R.id.iv_been_concerned ->{
                    // Unfollowing asks for confirmation first. cancelFocusEpicure runs only from
                    // the dialog's confirm callback.
                    val followedCancelDialog = FollowedCancelDialog(activity, R.style.dialog_style)
                    followedCancelDialog.setOnFollowCancelClickListener {
                        (presenter as DiningShopInfoPresenter).cancelFocusEpicure(diningEvaluateListBean.userId)
                    }
                    followedCancelDialog.setCanceledOnTouchOutside(true)
                    followedCancelDialog.show()
                }

                R.id.tv_follow_right -> {
                    // The follow, like and comment buttons share one mExitTime stamp. A second tap
                    // on any of them within 1000 ms of the last accepted one is dropped, even on a
                    // different row.
                    if (System.currentTimeMillis() - mExitTime >= 1000) {
                        mExitTime = System.currentTimeMillis()
                        (presenter as DiningShopInfoPresenter).focusEpicure(diningEvaluateListBean.userId)
                    }
                }
                R.id.tv_zan_count -> {

                    if (System.currentTimeMillis() - mExitTime >= 1000) {
                        mExitTime = System.currentTimeMillis()
                        // The request carries the opposite state. A row whose isZan is 1 sends 0
                        // (unlike), and any other value sends 1.
                        if (diningEvaluateListBean.isZan == 1) {
                            (presenter as DiningShopInfoPresenter).clickZan(diningEvaluateListBean.id, 0)
                        } else {
                            (presenter as DiningShopInfoPresenter).clickZan(diningEvaluateListBean.id, 1)
                        }
                    }

                }

                R.id.tv_comment_count -> {
                    if (System.currentTimeMillis() - mExitTime >= 1000) {
                        mExitTime = System.currentTimeMillis()
                        // Re-reads the same row's bean, so the target matches the outer value.
                        val diningEvaluateListBean = adapter.data[i] as DiningEvaluateListBean
                        PostDetailsActivity.goToPage(activity, diningEvaluateListBean.id)
                    }
                }

                R.id.tv_share_count -> {
                    // The title is built from the comment's star value and the shop name, so
                    // sellInfo must already be loaded.
                    val forwardingTitle = CommonUtil.setForwardingTitle(diningEvaluateListBean.star,
                            (presenter as DiningShopInfoPresenter).sellInfo.sellName)
                    val shareDialog = ShareDialog().newInstance(
                            0,
                            String.format("https://share.example/lifeplus_active/#/dishDetails?shopId=%s", sellId),
                            forwardingTitle,
                            diningEvaluateListBean.comment,
                            (presenter as DiningShopInfoPresenter).sellInfo.sellImgUrlOne
                    )
                    // postShare is called when the dialog closes, whether or not anything was
                    // sent. Its success reaches postShareCallBack.
                    shareDialog.setOnDismissListener{

                        (presenter as DiningShopInfoPresenter).postShare(diningEvaluateListBean.id)

                    }
                    shareDialog.show(this.supportFragmentManager, "12345")

                }
                R.id.include_shop_details -> {
                    // A comment can point at a shop, and this opens a new instance of this screen
                    // for that shop, on top of the current one.
                    DiningShopInfoActivity.goToPage(activity, diningEvaluateListBean.sellId)
                }
            }

        }

        // Tapping the row itself, outside its child views, opens the comment's post details.
        diningShopEvaluateAdapter.setOnItemClickListener { adapter, view, i ->
            val diningEvaluateListBean = adapter.data[i] as DiningEvaluateListBean
            PostDetailsActivity.goToPage(activity, diningEvaluateListBean.id)

        }

    }

    private fun initShow() {
        val diningShopStatus = findViewById<ImageView>(R.id.iv_btn_fav)
        // The favourite icon starts unselected until the presenter reports the real state through
        // showCollectionStatus.
        diningShopStatus.isSelected = false
        (presenter as DiningShopInfoPresenter).apply {
            // Three independent fetches are started. Each one fills its own part of the screen
            // through the view callbacks below.
            fetchSellSets(sellId)
            fetchSellInfo(sellId)
            getHighQualityRecommend(sellId)
        }
    }

    fun getLogo(): String? {
        return logo
    }

    fun setLogo(logo: String?) {
        this.logo = logo
    }

    /**
     * Until this callback runs, the share button has no click listener. It is attached once the
     * shop info arrives, and the logo is kept for getLogo.
     */
    override fun initShareClick(result: DiningSellInfoResp) {
        findViewById<ImageView>(R.id.iv_btn_share).setOnClickListener {

            // When the rank has no category name, the title is just the shop name. Otherwise the
            // category and rank are added, for example category "火锅" and rank 3 give "…火锅第3名".
            val shareDialog = if (StrUtils.isEmpty(result.sellRank?.categoryName)) {
                ShareDialog().newInstance(
                        0,
                        String.format("https://share.example/lifeplus_active/#/dishDetails?shopId=%s", sellId),
                        "【团购】" + result.sellInfo?.sellName,
                        "我发现的美食想和你分享！",
                        result.logo
                )
            } else {
                ShareDialog().newInstance(
                        0,
                        String.format("https://share.example/lifeplus_active/#/dishDetails?shopId=%s", sellId),
                        "【团购】" + result.sellInfo?.sellName + result.sellRank?.categoryName + "第" + (result.sellRank?.sellRank ?: result.sellRank?.sellRank) + "名",
                        "我发现的美食想和你分享！",
                        result.logo
                )
            }
            shareDialog.show(this.supportFragmentManager, "12345")
        }
        logo = result.logo
    }

    /**
     * Hides both the set list and its divider line when the shop has no sets.
     */
    override fun hideGroupCoupon() {
        findViewById<RecyclerView>(R.id.rv_group_coupon).visibility = View.GONE
        findViewById<View>(R.id.view_gap_line_group_coupon).visibility = View.GONE
    }

    /**
     * Called by the report bottom sheet. The shop name comes from the presenter's loaded sellInfo.
     */
    override fun reportClick() {
        DiningShopReportActivity.goToPage(activity, sellId,(presenter as DiningShopInfoPresenter).sellInfo.sellName)
    }

    override fun showShopHeadPic(headPicUrl: String) {
        Glide.with(activity as FragmentActivity).load(headPicUrl)
                .apply(GlideOptionsUtil.diningShopCoverOptions())
                .into(findViewById<RoundedImageView>(R.id.riv_shop_info_head))
    }

    override fun showShopName(sellName: String) {
        findViewById<TextView>(R.id.tv_dining_shop_title).text = sellName
    }

    override fun showShopGradeAndPerCapita(sellGrade: Double, perCapita: Double) {

        // A value of exactly 0.0 is treated as missing. The score view is removed (GONE), while
        // the per-capita view keeps its space (INVISIBLE). The separator between them shows only
        // when both values are present. For example, grade 4.5 with capita 0.0 shows the score and
        // hides both the capita text and the separator.
        val hideScore = sellGrade == 0.0
        val hideCapita = perCapita == 0.0

        findViewById<TextView>(R.id.tv_shop_score).visibility = if (hideScore) View.GONE else View.VISIBLE
        //手动处理两条竖线
        findViewById<TextView>(R.id.tv_shop_capita).visibility = if (hideCapita)View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(R.id.tv_score_gap).visibility = if(hideScore||hideCapita){
            View.GONE
        } else {
            View.VISIBLE
        }

        // The texts are set even when the views are hidden, so they are correct if visibility
        // changes later.
        findViewById<TextView>(R.id.tv_shop_score).text ="评分: " + BigDecimalUtils.showOneFloorStr(sellGrade)
        findViewById<TextView>(R.id.tv_shop_capita).text = "人均 ￥" + BigDecimalUtils.showNoZeroTwoFloorStr(perCapita)
    }

    override fun showShopLabels(shopLabels: String) {
        // Blank entries from doubled or trailing commas are dropped. "川菜,,辣," gives two tags, and
        // an empty string gives none.
        val strings = shopLabels.split(",")
        val list = ArrayList<String>()
        for (s in strings) {
            if (s.isEmpty()) {
                continue
            }
            list.add(s)
        }
        resetTagFlow(list)
    }

    /**
     * Only the address is shown here. The map link reads lat and lng from the presenter's
     * sellInfo.
     */
    override fun showShopLocation(lat: Double, lng: Double, sellAddress: String) {
        findViewById<TextView>(R.id.tv_shop_address).text = sellAddress
    }

    override fun showShopPhone(sellCall: String, sellPhone: String) {
        findViewById<TextView>(R.id.tv_telephone).text = sellCall
        findViewById<TextView>(R.id.tv_mobile).text = sellPhone
    }

    override fun showShopRank(sellRank: DiningSellRank) {
        findViewById<TextView>(R.id.tv_rank).text = sellRank.categoryName + "第" + sellRank.sellRank + "名"
    }

    override fun hideShopRank() {
        findViewById<RelativeLayout>(R.id.rl_tag_rank_area).visibility = View.GONE
        findViewById<View>(R.id.view_gap_line_rank).visibility = View.GONE
    }

    /**
     * When the set list needs expanding, the label counts size minus two sets, so size 5 shows
     * "查看其他3个套餐". Otherwise the footer is removed from the adapter for good. Later footer taps
     * cannot happen, because the footer is no longer shown.
     */
    override fun showSellSets(sellSets: List<DiningSetInfoItemResp>, sizeNeedExpand: Boolean, size: Int) {
        if (sizeNeedExpand) {
            setExpandText = "查看其他" + (size - 2).toString() + "个套餐"
            footerTvExpand.text = setExpandText
        } else {
            diningCouponAdapter.removeAllFooterView()
        }
        diningCouponAdapter.replaceData(sellSets)
    }

    override fun showShopRecommendDished(shopDishes: List<DiningShopDishes>) {
        recommendFoodsAdapter.replaceData(shopDishes)
    }

    /**
     * When there are no high-quality comments, the presenter is asked for the shop's ordinary
     * comments instead, and the section's visibility is decided in getGeneralComment.
     */
    override fun showHighQualityRecommend(qualityCommentsList: ArrayList<DiningEvaluateListBean>) {

        if(qualityCommentsList.size>0){
            findViewById<RelativeLayout>(R.id.rl_evaluate).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_evaluate).visibility = View.VISIBLE
            diningShopEvaluateAdapter.replaceData(qualityCommentsList)
        } else {
            (presenter as DiningShopInfoPresenter).findSellComments(sellId)
        }
    }

    override fun getGeneralComment(result: DiningEvaluateBean) {
        // A null or empty list hides the comment section. Otherwise the adapter gets a prompt view
        // that opens the full comment screen, and the comment list itself is not put into the
        // adapter.
        if(result.underLineCommentModalList == null || result.underLineCommentModalList!!.size <= 0){
            findViewById<RelativeLayout>(R.id.rl_evaluate).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_evaluate).visibility = View.GONE
        } else {
            val inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_postlist, null)
            val icon = inflate.findViewById<ImageView>(R.id.empty_post_icon)
            icon.setImageResource(R.mipmap.empty_post)
            val text = inflate.findViewById<TextView>(R.id.empty_post_text)
            text.text = "点击查看更多评论"
            diningShopEvaluateAdapter.setEmptyView(inflate)
            inflate.setOnClickListener {
                DiningShopEvaluateActivity.goToPage(activity, sellId)
            }
        }
    }

    override fun showShopPicNum(picCount: Int) {
        findViewById<TextView>(R.id.tv_pic_num).text = picCount.toString()
    }

    override fun showShopVideoNum(videoCount: Int) {
        findViewById<TextView>(R.id.tv_video_num).text = videoCount.toString()
    }

    /**
     * The server's message text is shown as a toast. This is used for the favourite toggle.
     */
    override fun updateSuccess(result: HttpJSONResult<Any>) {
        ToastUtil.showToast(activity, result.msg)
    }

    override fun showCollectionStatus(isCollected: Boolean) {
        val diningShopStatus = findViewById<ImageView>(R.id.iv_btn_fav)
        diningShopStatus.isSelected = isCollected
    }

    /**
     * Timestamp of the last accepted follow, like or comment tap, used by the 1000 ms check in
     * initListener.
     */
    private var mExitTime: Long = 0
    /**
     * Success is posted as an event rather than applied directly, so this screen's onEventFollow
     * and any other subscribed screen update the same way.
     */
    override fun onFocusEpicureSuccess(focusUserId: Int) {
        EventBus.getDefault().post(RefreshFollowEvent(focusUserId, true))
    }

    override fun onCancelFocusEpicureSuccess(focusUserId: Int) {
        EventBus.getDefault().post(RefreshFollowEvent(focusUserId, false))
    }

    /**
     * The like state from the server goes out as a RefreshZanEvent and comes back into onEventZan.
     */
    override fun onClickZan(blogId: Int, isZan: Boolean) {
        EventBus.getDefault().post(RefreshZanEvent(blogId, isZan))
    }

    override fun postShareCallBack(commentId: Int) {
        EventBus.getDefault().post(RefreshShareEvent(commentId, true))
    }

    /**
     * Runs on the main thread because it changes the adapter. Events with blogId 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventZan(event: RefreshZanEvent?) {
        if (event != null) {
            val blogId = event.blogId
            if (event.blogId != 0)
                diningShopEvaluateAdapter.zanBlogFefresh(blogId, event.isZan)
        }
    }

    /**
     * Events with focusUserId 0 are ignored. Otherwise every row from that user is updated to the
     * new follow state through the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFollow(event: RefreshFollowEvent?) {
        if (event != null) {
            val focusUserId = event.focusUserId
            if (event.focusUserId != 0)
                diningShopEvaluateAdapter.followUserFefresh(focusUserId, event.isFollowed)
        }
    }

    /**
     * Delivered on the main thread. A blogId of 0 is ignored, and otherwise the adapter updates
     * the share count for that blog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShare(event: RefreshShareEvent?) {
        if (event != null && event.blogId != 0) {
            diningShopEvaluateAdapter.shareBlogFefresh(event.blogId)
        }
    }

    /**
     * Comment events may come from other screens, such as post details. The adapter updates the
     * matching blog when blogId is not 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventComment(event: RefreshCommentEvent?) {
        if (event != null) {
            if (event.blogId != 0)
                diningShopEvaluateAdapter.commentBlogFefresh(event.blogId, event.isCommented)
        }
    }

}
