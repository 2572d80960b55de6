/*
 * Shows read-only details of one shop, received as a parcelable extra, under its own top bar
 * instead of the action bar. initData2 first wires the back button and the links to the
 * qualification and report screens, then fills in the name, address and business-hours text. Both
 * links identify the shop by sellId.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.DateUtils
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningShopInfoEntity
import com.talvirio.hj.dining.presenter.DiningShopInfoShowPresenter
import com.talvirio.hj.dining.view.IDiningShopInfoShow
import com.talvirio.hj.shop.activity.ShopBusinessQualificationActivity
import kotlinx.android.synthetic.main.activity_dining_shop_info_show.*

class DiningShopInfoShowActivity : BaseActivity<IDiningShopInfoShow, DiningShopInfoShowPresenter>(), IDiningShopInfoShow {

    companion object {
        const val KEY_SHOP_INFO: String = "shopInfo"
        /** 店铺信息展示 */
        fun goToPage(context: Context, shopInfo: DiningShopInfoEntity) {
            var intent = Intent(context, DiningShopInfoShowActivity::class.java)
            intent.putExtra(KEY_SHOP_INFO, shopInfo)
            context.startActivity(intent)
        }

    }

    // Lazy, so the parcelable is read from the intent on first use in initListener's click
    // handlers or initShow, not at construction.
    private val shopInfo: DiningShopInfoEntity by lazy {
        intent.getParcelableExtra<DiningShopInfoEntity>(KEY_SHOP_INFO)
    }

    override fun createPresenter() = DiningShopInfoShowPresenter()

    // The layout's top_back and top_center_title act as the header in place of the action bar.
    override fun isActionBarEnabled(): Boolean = false

    override fun getLayoutId() = R.layout.activity_dining_shop_info_show

    override fun initData2() {
        initListener()
        initShow()
    }

    private fun initListener() {
        top_back.setOnClickListener { finish() }
        //商家资质图标点击
        rl_shop_qualification_container.setOnClickListener {
            ShopBusinessQualificationActivity.goToPage(activity, (shopInfo.sellId))
        }
        //举报商家
        tv_report.setOnClickListener {
            // Unlike the qualification link, the report screen also receives shopName along with
            // sellId.
            DiningShopReportActivity.goToPage(activity, shopInfo.sellId, shopInfo.shopName)
        }
    }

    private fun initShow() {
        top_center_title.text = "商家"
        //店铺名称
        tv_shop_name_content.text = shopInfo.shopName
        //商家地址
        tv_shop_address_content.text = shopInfo.label
        //营业时间
        var startTime = DateUtils.getDataHH(DateUtils.timeToDate(shopInfo.sellSendBeginTime))
        var endTime = DateUtils.getDataHH(DateUtils.timeToDate(shopInfo.sellSendEndTime))
        // Each time passes through DateUtils.timeToDate and then getDataHH, and the two results
        // are joined with "--" into one range.
        tv_shop_business_time_content.text = "$startTime--$endTime"

    }

}
