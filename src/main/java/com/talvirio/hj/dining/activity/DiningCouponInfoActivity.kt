/*
 * Shows one group-buy set of a dining seller and lets the user switch sets, share, browse images
 * and go on to order confirmation. The activity is the view half of a presenter pair: initShow
 * asks DiningCouponInfoPresenter for the seller's sets and for the launching set's detail. The
 * presenter answers through the IDiningCouponInfo callbacks, which fill the widgets. Picking a set
 * in GroupCouponPopup requests that set's detail, and the same callbacks overwrite the screen.
 * When confirm is pressed it reads the shared state: currentSellSetId, sellName and the
 * presenter's stored detail.
 */
package com.talvirio.hj.dining.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.TextView

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.gallery.GalleryActivity
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.widgets.flowlayout.FlowLayout
import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.dining.adapter.DiningConponFoodImageAdapter
import com.talvirio.hj.dining.adapter.DiningCouponFoodListAdapter
import com.talvirio.hj.dining.adapter.DiningShopImageListAdapter
import com.talvirio.hj.dining.data.entity.CouponFoodEntity
import com.talvirio.hj.dining.data.entity.DiningImageEntity
import com.talvirio.hj.dining.data.event.DiningOrderSuccessEvent
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp
import com.talvirio.hj.dining.popupwindow.GroupCouponPopup
import com.talvirio.hj.dining.presenter.DiningCouponInfoPresenter
import com.talvirio.hj.dining.view.IDiningCouponInfo
import com.talvirio.hj.janalytics.countevent.JCountEventFactory
import com.talvirio.hj.shop.utils.TextViewUtils

import kotlinx.android.synthetic.main.activity_dining_coupon_info.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiningCouponInfoActivity : BaseActivity<IDiningCouponInfo, DiningCouponInfoPresenter>(), IDiningCouponInfo {

    companion object {

        /**
         * Intent extra keys used by both launchers; both ids are read back lazily and default to 0
         * when the extra is absent.
         */
        const val KEY_SELL_SET_ID = "sellSetId"

        const val KEY_SELL_ID = "sellId"

        fun goToPage(context: Context, sellSetId: Int, sellId: Int) {
            val intent = Intent(context, DiningCouponInfoActivity::class.java)
            intent.putExtra(KEY_SELL_SET_ID, sellSetId)
            intent.putExtra(KEY_SELL_ID, sellId)
            context.startActivity(intent)
        }

        /**
         * On close, the caller's onActivityResult receives DINING_COUPON_INFO_REQUEST_CODE.
         */
        fun goToPageStartActivityForResult(context: Activity, sellSetId: Int, sellId: Int) {
            val intent = Intent(context, DiningCouponInfoActivity::class.java)
            intent.putExtra(KEY_SELL_SET_ID, sellSetId)
            intent.putExtra(KEY_SELL_ID, sellId)
            context.startActivityForResult(intent, RequestCode.DINING_COUPON_INFO_REQUEST_CODE)
        }
    }

    /**
     * Built on first access in initRecycler; later callbacks replace their data and never create
     * new adapters.
     */
    private val diningCouponFoodListAdapter by lazy {
        DiningCouponFoodListAdapter()
    }
    private val diningCouponFoodImageListAdapter by lazy {
        DiningConponFoodImageAdapter(R.layout.dining_list_item_netizen_recommend)
    }

    private val groupCouponPopup by lazy {
        GroupCouponPopup(activity)
    }

    /**
     * Read once from the intent on first access; a missing extra gives 0, and that 0 is still sent
     * to fetchCouponInfo.
     */
    private val sellSetId by lazy {
        intent.getIntExtra(KEY_SELL_SET_ID, 0)
    }

    /**
     * Empty until showShopName runs; it is only read when confirm is pressed.
     */
    private var sellName: String = ""

    private val sellId by lazy {
        intent.getIntExtra(KEY_SELL_ID, 0)
    }

    private var currentSellSetId: Int = 0

    override fun createPresenter(): DiningCouponInfoPresenter {
        return newPresenter()
    }

    /**
     * Delivered on the main thread because isEventBusEnabled returns true; any posted
     * DiningOrderSuccessEvent closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealOrderSuccessEvent(orderSuccessEvent: DiningOrderSuccessEvent) {
        finish()
    }

    /**
     * The adapters must be attached and the listeners wired before initShow starts the fetches
     * whose callbacks fill them.
     */
    override fun initData2() {
        initRecycler()
        initListener()
        initShow()
    }

    private fun initRecycler() {
        rv_coupon_food_list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_coupon_food_list.adapter = diningCouponFoodListAdapter

        rv_bounce.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_bounce.adapter = diningCouponFoodImageListAdapter
    }

    private fun initLabelFlow(labels: ArrayList<String>) {
        // A new adapter replaces the previous labels on each call; the cast needs the inflated
        // layout's root to be a TextView, or it throws ClassCastException.
        tfl_attributes.adapter = object : TagAdapter<String>(labels) {
            override fun getView(parent: FlowLayout?, position: Int, name: String?): View {
                val tvTag = layoutInflater.inflate(R.layout.dining_group_coupon_condition, tfl_attributes, false) as TextView
                tvTag.text = name
                return tvTag
            }
        }
    }

    private fun initTagFlow(tags: ArrayList<String>) {
        // Rebuilt for each arriving detail, so tags from the previous set don't remain.
        tfl_tag_area.adapter = object : TagAdapter<String>(tags) {
            override fun getView(parent: FlowLayout?, position: Int, name: String?): View {
                val tvTag = layoutInflater.inflate(R.layout.dining_group_coupon_tag, tfl_tag_area, false) as TextView
                tvTag.text = name
                return tvTag
            }
        }
    }


    private fun initListener() {
        top_back.setOnClickListener {
            // A caller that used goToPageStartActivityForResult receives result code 1; a plain
            // launch ignores it.
            setResult(1)
            finish()
        }

        // a selected title means the set popup is closed
        top_center_title.setOnClickListener {
            // Trace: the title is selected (closed), so a tap opens the popup and clears
            // selection. The next tap finds it unselected and dismisses. The dismiss listener then
            // selects it again, which keeps the flag paired with any dismissal that fires the
            // listener.
            if (top_center_title.isSelected) {
                popupWindow()
                top_center_title.isSelected = false
            } else dismissWindow()
        }

        groupCouponPopup.setOnDismissListener {
            top_center_title.isSelected = true
        }

        //确定
        tv_btn_confirm.setOnClickListener {
            // The shown detail is both stored on the application object and passed in the intent;
            // sellName is still empty if showShopName has not run yet.
            val instance = LifePlusApplication.getInstance()
            instance.mInfoDetailResp = presenter.getDiningCouponInfo()
            JCountEventFactory.onEvent(activity, "sy010")
            DiningCouponOrderConfirmActivity.goToPage(activity, currentSellSetId, sellId, presenter.getDiningCouponInfo(), sellName, "groupBuy")
        }

        groupCouponPopup.setOnCouponPopupItemClickListener(object : GroupCouponPopup.OnCouponPopupItemClickListener {
            override fun itemClick(setInfo: DiningSetInfoItemResp) {
                // currentSellSetId follows when the set's detail arrives, so confirm never pairs
                // the chosen set's id with the shown set's detail and price.
                presenter.fetchCouponInfo(setInfo.id)
            }
        })
    }

    private fun initShow() {
        TextViewUtils.addAbadonLine(tv_original_price)
        // Marks the popup as closed, so the first title tap opens it.
        top_center_title.isSelected = true
        presenter.fetchSellSets(sellId)
        // Starts as the set id from the launching intent. Each arriving detail replaces it later;
        // sellId stays the same.
        currentSellSetId = sellSetId
        presenter.fetchCouponInfo(sellSetId)

        // These two labels are fixed and stay the same whichever set is shown.
        val labels = ArrayList<String>()
        labels.add("随时退")
        labels.add("过期退")
        initLabelFlow(labels)
    }

    override fun initShareClick(result: DiningSetInfoDetailResp) {
        // The listener is replaced each time a detail arrives, so sharing always uses the latest
        // result, and currentSellSetId becomes that detail's set.
        currentSellSetId = result.id
        iv_btn_search.setOnClickListener {
            Log.e("团购id",result.id.toString()+"--"+result.sellId+"--"+currentSellSetId+"--"+sellId)

            // The title and the description are the same text, built from shop name, set name and
            // price. The link uses currentSellSetId, which here equals result.id, and the
            // launching sellId.
            val shareDialog = ShareDialog().newInstance(0,String.format("https://share.example/lifeplus_active/#/sellSet/%s?sellId=%s",
                    currentSellSetId,sellId),
                    "【团购】${result.sellName}${result.sellSetName}仅售${result.sellSetPrice}元","【团购】${result.sellName}${result.sellSetName}仅售${result.sellSetPrice}元",
                    result.sellImgUrlOne)
            shareDialog.show(supportFragmentManager,"12345")
        }
    }

    override fun showSellSets(result: List<DiningSetInfoItemResp>) {
        // Replaces the popup's list wholesale with the seller's sets.
        groupCouponPopup.mAdapter.replaceData(result)
    }

    override fun resetTagFlow(setStringByType: ArrayList<String>) {
        initTagFlow(setStringByType)

    }


    override fun showTitle(sellSetName: String) {
        top_center_title.text = sellSetName
    }

    override fun showUseTime(sellSetUseTime: String) {
        // Sets the base text that showHolidayUseable later appends to.
        tv_coupon_use_time.text = "使用时间：\n·$sellSetUseTime"
    }

    override fun showValidityPeriod(validityPeriod: String) {
        tv_validity_period.text = "有效期:\n ·$validityPeriod"
    }

    override fun showSetPrice(sellSetPrice: Double) {
        tv_now_price.text = "￥" + BigDecimalUtils.showNoZeroTwoFloorStr(sellSetPrice)
    }

    override fun showDishList(dishList: ArrayList<CouponFoodEntity>) {
        diningCouponFoodListAdapter.replaceData(dishList)
    }

    override fun showSetMarketPrice(sellSetMarketPrice: Double) {
        tv_original_price.text = "￥" + BigDecimalUtils.showNoZeroTwoFloorStr(sellSetMarketPrice)
    }

    override fun showSellNums(salesNum: Int) {
        tv_sale_num.text = "销量 $salesNum"
    }

    override fun showUseRule(rule: String) {
        tv_coupon_use_rule.text = rule
    }

    override fun showFootView(sellImageList: ArrayList<String>) {
        // The data and the child-click listener are both replaced on each call, so a tap on
        // rl_image opens the gallery at that position in the current set's images.
        diningCouponFoodImageListAdapter.setNewData(sellImageList)
        diningCouponFoodImageListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rl_image) GalleryActivity.goToPage(activity, sellImageList, position, true)
        }
        // The footer is hidden for fewer than four images and shown again for a later set with
        // four or more.
        it_card_foot.visibility = if (sellImageList.size < 4) View.GONE else View.VISIBLE
        // The count covers the whole list, including images beyond the row.
        tv_pic_num.text = "共${sellImageList.size}张"

        ll_load_more.setOnClickListener {
            DiningShopImageListActivity.goToPage(this@DiningCouponInfoActivity, transImageEntity(sellImageList), "套餐图片")
        }
    }

    private fun transImageEntity(sellImageList: ArrayList<String>): ArrayList<DiningImageEntity> {
        // Keeps the URL order; each entry gets an empty string, 0.00 and the child-shop image
        // type.
        val diningImageEntityList = arrayListOf<DiningImageEntity>()
        for (url in sellImageList)
            diningImageEntityList.add(DiningImageEntity(url, "", 0.00, DiningShopImageListAdapter.TYPE_IMAGE_CHILD_SHOP))
        return diningImageEntityList
    }

    override fun showHolidayUseable(useable: String) {
        // Appends after a space to the current text. Each call adds again, so the result depends
        // on showUseTime having just reset the text.
        tv_coupon_use_time.text = tv_coupon_use_time.text.toString() + " " + useable
    }

    override fun showUselessDay(uselessDays: String) {
        // Hidden for an empty string or exactly one space; the text is set either way.
        if (uselessDays.isNotEmpty() && uselessDays != " ") tv_coupon_useless_time.visibility = View.VISIBLE
        else tv_coupon_useless_time.visibility = View.GONE

        tv_coupon_useless_time.text = "·${uselessDays} 不可用"
    }

    private fun popupWindow() {
        groupCouponPopup.showAsDropDown(toolbar_top)
    }

    private fun dismissWindow() {
        // Dismiss runs only while the popup is showing.
        if (groupCouponPopup.isShowing) groupCouponPopup.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_coupon_info
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun showShopName(shopName: String) {
        sellName = shopName
    }

    protected fun newPresenter(): DiningCouponInfoPresenter {
        return DiningCouponInfoPresenter()
    }
}
