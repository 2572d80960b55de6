/*
 * Shows one group-buy deal, loaded by the id passed in the launching Intent, and lets the user
 * share it, contact or locate the shop, and join the deal. initData2 wires the listeners and list,
 * then asks the presenter for the detail, and onGetGroupBuyDetailDetailSuccess fills every view
 * and caches shop, price and response fields. Joining goes back through the presenter;
 * onDirectGroupBuy then reads the fresh status and opens order confirmation from the cached
 * response. Each pull-to-refresh reloads the detail and rebuilds the page from the new response.
 */
package com.talvirio.hj.assemble.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RelativeLayout

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.AntiShake
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DESBase64Utils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.EncodingUtil
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.talvirio.hj.R
import com.talvirio.hj.assemble.adapter.AssembleAdapter
import com.talvirio.hj.assemble.data.resp.GroupbuyDetailResp
import com.talvirio.hj.assemble.data.resp.SellSetDishes
import com.talvirio.hj.assemble.presenter.AssembleDetailPresenter
import com.talvirio.hj.assemble.view.AssembleDetailView
import com.talvirio.hj.auctionandseckill.data.resp.DirectSeckillResp
import com.talvirio.hj.dialog.AssembleRuleDialog
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.activity.DiningCouponOrderConfirmActivity
import com.talvirio.hj.dining.activity.DiningShopInfoActivity
import com.talvirio.hj.dining.adapter.DiningCouponFoodListAdapter
import com.talvirio.hj.dining.data.entity.CouponFoodEntity
import com.talvirio.hj.dining.data.resp.DiningSetDishItem
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.utils.CallPhoneHelper
import com.talvirio.hj.shop.activity.MapShopActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.widgets.MyCountdownView

import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_assemble_detailed.*

class AssembleDetailActivity : BaseActivity<AssembleDetailView, AssembleDetailPresenter>(), AssembleDetailView {

    // Number of avatar columns in the member grid, capped at the response's groupCount once the
    // detail loads.
    var spanCount = 5//列表默认显示5个
    // Stays -1 until the first detail load, so the shop buttons pass -1 if tapped before that.
    var sellId: Int = -1
    var sellAddress: String = ""//地址
    var sellName: String = ""//名称
    var activityName: String = ""
    // Created in initData2 before initListener runs, which the non-null assertion in the join
    // listener relies on.
    private var mAntiShake: AntiShake? = null
    var currentPrice: Double = 0.toDouble()
    private var currentTimeMillis: Long = 0
    var auctionSetId: Int = 0
    var firstImage: String? = null
    var groupbuyPrice: Double = 0.toDouble()
    // Last loaded detail; onDirectGroupBuy converts this cached copy, not its own result, into the
    // order data.
    var groupBuyDetailResp: GroupbuyDetailResp? = null

    // Both ids fall back to 0 when the Intent lacks the extra, for example when the two-argument
    // goToPage was used.
    private val groupbuyId: Int by lazy { intent.getIntExtra(KEY_GROUPBUY_ID, 0) }
    private val referId: Int by lazy { intent.getIntExtra(KEY_REFERER_ID, 0) }
    private val auctionFoodListAdapter: DiningCouponFoodListAdapter by lazy { DiningCouponFoodListAdapter() }
    private val assembleAdapter: AssembleAdapter by lazy {
        AssembleAdapter(R.layout.item_assemble_head)
    }
    var shopLat: Double = 0.toDouble()

    var shopLng: Double = 0.toDouble()


    override fun createPresenter(): AssembleDetailPresenter? {
        return newPresenter()
    }

    protected fun newPresenter(): AssembleDetailPresenter {
        return AssembleDetailPresenter()
    }

    // The refresh header is closed 500 ms after each pull whether or not the reload has finished.
    override fun initData2() {
        assemble_refresh.setOnRefreshListener {
            presenter.getGroupBuyDetail(groupbuyId)
            assemble_refresh.finishRefresh(500)
        }

        assemble_refresh.setRefreshHeader(BezierRadarHeader(this).setEnableHorizontalDrag(true))


        // The AppBarLayout reports a negative offset while collapsing, so its absolute value is
        // the distance scrolled.
        abl_app_bar.addOnOffsetChangedListener { appBarLayout, i ->

            Observable.just(Math.abs(i)).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<Int>(this) {
                override fun onNext(i: Int) {
                    val totalScrollRange = appBarLayout.totalScrollRange
                    // Fraction of the collapse; for a scroll range of 400 and an offset of -200 it
                    // is 0.5, giving a half-opaque toolbar.
                    val percentage = i!! * 1.0f / totalScrollRange

                    toolbaretail.setBackgroundColor(changeAlpha(resources.getColor(R.color.color_cd1f37), percentage))

                    toolbaretail.alpha = percentage
                    // The toolbar is removed entirely while less than a tenth of the collapse has
                    // happened.
                    toolbaretail.visibility = if (percentage < 0.1f) View.GONE else View.VISIBLE
                }
            })

        }

        good_details_picture.setDotBackGround(R.mipmap.double_circle)
        mAntiShake = AntiShake()
        initListener()
        initRecyclerView()

        val presenter = presenter
        presenter.getGroupBuyDetail(groupbuyId)


    }


    // Scales the given color's alpha by fraction but always returns the fixed RGB 205, 31, 55; an
    // alpha of 255 with fraction 0.5 gives alpha 127.
    fun changeAlpha(color: Int, fraction: Float): Int {
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, 205, 31, 55)
    }


    private fun initRecyclerView() {
        rv_good_detail.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false)
        rv_good_detail.adapter = auctionFoodListAdapter
        rv_good_detail.isNestedScrollingEnabled = false
    }

    private fun initListener() {
        rl_address.setOnClickListener {
            MapShopActivity.goToPage(this, shopLat, shopLng, sellAddress, sellName)
        }
        tv_telephone.setOnClickListener {
            CallPhoneHelper.call(activity, tv_telephone.text.toString())
        }
        tv_mobile.setOnClickListener {
            CallPhoneHelper.call(activity, tv_mobile.text.toString())
        }

        tv_join_assemble.setOnClickListener {

            // A tap that check() flags as a repeat is dropped, so one press sends one join
            // request.
            if (mAntiShake!!.check()) {
                return@setOnClickListener
            }

            //参与活动
            presenter.directGroupBuy(groupbuyId)
        }

        tv_detail_rule.setOnClickListener {

            val dialog = AssembleRuleDialog()
            dialog.show(supportFragmentManager, "AssembleRuleDialog")

        }

        iv_back.setOnClickListener {
            finish()
        }

        iv_no_bar_back.setOnClickListener {
            finish()
        }

        iv_share.setOnClickListener {
            share()
        }

        iv_share_shadow.setOnClickListener {
            share()
        }

        iv_shop.setOnClickListener {
            DiningShopInfoActivity.goToPage(this, sellId)
        }

        iv_store.setOnClickListener {
            DiningShopInfoActivity.goToPage(this, sellId)
        }

    }

    // Logged-out users are sent to login instead; otherwise the share link carries the group-buy
    // id and the user id, which is DES/Base64 encoded and then URI-component encoded so it
    // survives as a query parameter.
    private fun share() {
        if (UserInfoUtils.userIsNull()) {
            RouterManager.startLoginActivity(this)
        } else {
            val userid = DESBase64Utils.encodeInfo(UserInfoUtils.userId().toInt().toString())
            LogUtil.e("encodeInfo==$userid")
            val encodeURIComponent = EncodingUtil.encodeURIComponent(userid)
            LogUtil.e("encodeURIComponent==" + encodeURIComponent)
            val shareurl = String.format("https://groupbuy.example/lifeplus_active/#/groupBuyDetail?activityId=%s&userId=%s", groupbuyId.toString(), encodeURIComponent)

            val dialog = ShareDialog().newInstance(0, shareurl, "【正在拼团】" + activityName, "太划算了，赶快来参团吧～", firstImage, 23)
            dialog.show(supportFragmentManager, "market")
        }
    }

    /**
     * 转换为跳转信息
     */
    private fun convertJavaBean(auctionSet: GroupbuyDetailResp): DiningSetInfoDetailResp {
        val respInfo = DiningSetInfoDetailResp()

        respInfo.remark = auctionSet.remark
        respInfo.sellName = auctionSet.sellName
        respInfo.sellSetName = auctionSet.sellName
        respInfo.sellSetMarketPrice = auctionSet.marketPrice
        respInfo.sellSetPrice = auctionSet.groupbuyPrice

        return respInfo
    }

    /**
     * 菜品列表处理成带分组的样式
     */
    private fun dealFoodList(sellSetDishes: List<SellSetDishes>) {
        val foodList = ArrayList<CouponFoodEntity>()
        var foodListHeadName = ""
        for (i in sellSetDishes.indices) {
            val sellSetDishesInfo = sellSetDishes[i]
            // A header is added only when the category differs from the previous dish's, so
            // categories A, A, B, A give header A, two dishes, header B, one dish, header A, one
            // dish; a leading dish with an empty category gets no header.
            if (foodListHeadName != sellSetDishesInfo.dishCategory) {
                foodListHeadName = sellSetDishesInfo.dishCategory
                foodList.add(CouponFoodEntity(foodListHeadName))
            }

            val dishItem = DiningSetDishItem()
            dishItem.dishName = sellSetDishesInfo.dishName
            dishItem.dishNumber = sellSetDishesInfo.dishNumber
            dishItem.dishPrice = sellSetDishesInfo.dishPrice

            foodList.add(CouponFoodEntity(dishItem))
        }
        // Replacing rather than appending keeps a refresh from duplicating rows.
        auctionFoodListAdapter.replaceData(foodList)
    }

    // Runs after every successful detail load, including each refresh, and must precede any join
    // attempt because onDirectGroupBuy reads the fields cached here.
    override fun onGetGroupBuyDetailDetailSuccess(result: GroupbuyDetailResp) {
        shopLat = result.lat
        shopLng = result.lng
        sellAddress = result.sellAddress
        sellName = result.sellName
        sellId = result.sellId
        auctionSetId = result.auctionSetId
        currentTimeMillis = result.currentTime
        activityName=result.activityName
        firstImage = result.goodsPicUrls?.get(0)//图片
        groupbuyPrice=result.groupbuyPrice
        groupBuyDetailResp=result
        // With no buyers yet the group-member message block is hidden.
        if (result.buyingCount == 0) {
            ll_assemble_message.visibility = View.GONE
        }


        //展示头像容器大小不一样时，显示的个数也不一样
        if (result.groupCount >= 5) {
            spanCount = 5
        } else {
            spanCount = result.groupCount
        }
        rv_assemble.adapter = assembleAdapter
        rv_assemble.isNestedScrollingEnabled = false
        rv_assemble.layoutManager = GridLayoutManager(activity, spanCount)
        val rvAssembleParams = rv_assemble.layoutParams
        val params = RelativeLayout.LayoutParams(rvAssembleParams)
        // Narrower grids get wider side margins to stay centred: 4 columns use 50, 3 use 180, 2
        // use 240, and every other count, including 5, uses 30.
        if (spanCount == 4) {
            params.setMargins(50, 140, 50, 10)
        } else if (spanCount == 3) {
            params.setMargins(180, 140, 180, 10)
        } else if (spanCount == 2) {
            params.setMargins(240, 140, 240, 10)
        } else {
            params.setMargins(30, 140, 30, 10)
        }
        rv_assemble.layoutParams = params
        // Grid cells are joined members first, followed by one empty entry per missing member.
        val data = ArrayList<String>()
        val groupMembers = result.groupMembers
        var joinPeople: Int? = null
        if (groupMembers != null) {
            joinPeople = groupMembers.size
        }

        if (joinPeople != null && joinPeople > 0) {
            data.addAll(result.groupMembers!!)
        }

        // The range 0..lessMember-1 adds lessMember blanks; with lessMember 2 and members ["a"],
        // data is ["a", "", ""], and lessMember 0 adds nothing.
        var restpeople = result.lessMember - 1
        for (i in 0..restpeople) {
            data.add("")
        }




        assembleAdapter.setNewData(data)
        // Only status 0 runs a live countdown; other statuses show a zeroed time.
        if (result.status == 0) {
            val timeLeft = result.endTime - result.currentTime
            if (timeLeft > 0) {
                count_down.start(timeLeft)
                assemble_time.text = DateUtils.getDayHourMinuteSecond(timeLeft).toString()
            } else {
                // An already expired deal still gets a one-second countdown so the interval
                // listener below fires and switches the button to ended.
                count_down.start(1000)
            }


            count_down.setOnCountdownIntervalListener(1000,object :MyCountdownView.OnCountdownIntervalListener{
                override fun onInterval(cv: MyCountdownView, remainTime: Long) {
                    assemble_time.text = DateUtils.getDayHourMinuteSecond(remainTime).toString()
                    // Under one second left, the join button is swapped for the ended label,
                    // overriding the visibility set at the end of this method.
                    if (remainTime<1000){
                        tv_join_assemble.visibility=View.GONE
                        tv_finish_assemble.visibility=View.VISIBLE
                        tv_finish_assemble.text="已结束"
                    }
                }
            })

        } else {
            assemble_time.text = "   00:00:00"
        }


        good_details_picture
                .setImgUrlData(result.goodsPicUrls)
                .build()
        tv_shop_address.text = sellAddress
        tv_activity_name.text = activityName
        tv_activity_description.text = "“" + result.description + "”"
        tv_telephone.text = result.sellCall
        tv_mobile.text = result.sellPhone


        val content = ResUtils.getString(this, R.string.str_lack_people, result.lessMember)
        val spannableString = SpannableString(content)
        val foregroundColorspan = ForegroundColorSpan(resources.getColor(R.color.color_ff0023))

        // Colors the characters at indexes 2 and 3 of the formatted missing-member text.
        spannableString.setSpan(foregroundColorspan, 2, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        tv_lack_people.text = spannableString

        // 菜品列表
        val sellSetDishes = result.groupbuySellSetDishes
        if (sellSetDishes != null) {
            dealFoodList(sellSetDishes)
        }

        // Assigning the flag replaces any other paint flags the text view had, leaving only
        // strike-through on the original price.
        tv_assemble_orignprice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_assemble_orignprice.text = "¥" + BigDecimalUtils.showNoZeroStr(result.marketPrice)
        tv_assemble_totalprice.text = BigDecimalUtils.showNoZeroStr(result.marketPrice).toString()
        val spanStr = SpannableString(BigDecimalUtils.showNoZeroStr(groupbuyPrice))
        // The end of the enlarged span is the position of the decimal point in the price's plain
        // string form; for 25.5 it is 2, so "25" is drawn 1.4 times larger.
        val pindex = groupbuyPrice.toString().indexOf(".")
        spanStr.setSpan(RelativeSizeSpan(1.4f), 0, pindex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_assemble_price.text = spanStr

        val sb = StringBuffer()
        // For groupCount 3 and buyingCount 2 the text is "3人团/2人已拼"; with no buyers only "3人团" is
        // shown.
        sb.append(result.groupCount.toString() + "人团")
        if (result.buyingCount > 0) {
            sb.append("/" + result.buyingCount + "人已拼")
        }

        tv_group.text = sb.toString()



        val startDate = DateUtils.getDateToString(result.sellSetStartTime)
        val endDate = DateUtils.getDateToString(result.sellSetEndTime)

        tv_coupon_use_time.text = "使用时间：\n·" + result.sellSetUseTime
        // Only holidayUseable equal to 1 yields the holiday-valid note; any other value yields the
        // not-valid note.
        tv_validity_period.text = "有效期:\n" + " ·" + startDate + "至" + endDate + if (result.holidayUseable == 1) "(法定节假日通用)" else "(法定节假日不通用)"

        val useLessTime = result.uselessDays
        // The unusable-days line is hidden when empty and shown again otherwise, so a refresh can
        // bring it back.
        if (EmptyUtils.isEmpty(useLessTime)) {
            tv_coupon_useless_time.visibility = View.GONE
        } else {
            tv_coupon_useless_time.visibility = View.VISIBLE
            tv_coupon_useless_time.text = "·" + useLessTime
        }
        val sellSetType = result.sellSetType
        // Without a set type the usage-rule text is left as it was.
        if (sellSetType != null) {
            dealCouponRule(sellSetType, result.remark)
        }


        // The button state follows status: 0 shows join, while 1, 2 and 3 show the sold-out, ended
        // or delisted label; other values leave both buttons as they were.
        if (result.status == 0){
            tv_join_assemble.visibility=View.VISIBLE
            tv_finish_assemble.visibility=View.GONE
        }else if (result.status == 1){
            tv_finish_assemble.text="已抢空"
            tv_join_assemble.visibility=View.GONE
            tv_finish_assemble.visibility=View.VISIBLE
        }else if (result.status == 2){
            tv_finish_assemble.text="已结束"
            tv_join_assemble.visibility=View.GONE
            tv_finish_assemble.visibility=View.VISIBLE
        }else if (result.status == 3){
            tv_finish_assemble.text="已下架"
            tv_join_assemble.visibility=View.GONE
            tv_finish_assemble.visibility=View.VISIBLE
        }

    }

    /**
     * 直接参加拼团成功
     */
    override fun joinAssembleSuccess(result: DirectSeckillResp) {

    }


    // Handles the join check; only status 0 proceeds to order confirmation, 1 to 3 show a toast,
    // and other values do nothing.
    override fun onDirectGroupBuy(result: GroupbuyDetailResp) {
        when (result.status){
            0->{
                //参加拼团
                val respInfo = groupBuyDetailResp?.let { convertJavaBean(it) }
                respInfo?.let {
                    DiningCouponOrderConfirmActivity.goToPage(this, auctionSetId, sellId, it,
                            "assemble",groupbuyPrice,groupbuyId,activityName,referId)
                }
            }
            1->{
                //已被抢空
                ToastUtil.showToastCenter("哎呀，已被抢空啦")
            }
            2->{
                //拼团结束
                ToastUtil.showToastCenter("已结束")
            }
            3->{
                ToastUtil.showToastCenter("已下架")
            }
        }
    }


    /**
     * 处理使用规则、商家描述、规则等
     */
    private fun dealCouponRule(sellSetType: String, shopDesc: String?) {
        val couponRule = StringBuilder()
        couponRule.append("使用规则：\n")
        couponRule.append("·酒水饮料等问题，请致电商家咨询，以商家反馈为准；\n")
        couponRule.append("·如部分菜品因时令或其他不可抗拒因素导致无法提供，商家会用等价菜品替换，具体事宜与商家协商；\n")
        couponRule.append("·堂食外带均可，打包费详情请咨询商家；\n")
        if (!shopDesc.isNullOrEmpty()) {
            couponRule.append("·" + shopDesc)
        }
        tv_coupon_use_rule.text = couponRule.toString()
    }

    // False because the page draws its own toolbar, faded in by the offset listener in initData2.
    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_assemble_detailed
    }

    companion object {

        const val KEY_GROUPBUY_ID = "groupbuyId"
        const val KEY_REFERER_ID = "key_refer"

        /**
         * Opens the page without a referrer, so referId reads as 0.
         */
        @JvmStatic
        fun goToPage(context: Context, activityId: Int) {
            val intent = Intent(context, AssembleDetailActivity::class.java)
            intent.putExtra(KEY_GROUPBUY_ID, activityId)
            context.startActivity(intent)
        }

        /**
         * @param referId 邀请人id
         */
        @JvmStatic
        fun goToPage(context: Context, activityId: Int, referId: Int) {
            val intent = Intent(context, AssembleDetailActivity::class.java)
            intent.putExtra(KEY_GROUPBUY_ID, activityId)
            intent.putExtra(KEY_REFERER_ID, referId)
            context.startActivity(intent)
        }
    }
}
