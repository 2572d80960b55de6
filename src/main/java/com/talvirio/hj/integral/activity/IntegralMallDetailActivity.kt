/*
 * Shows one redeemable good from the points mall and lets the user redeem or share it. The good id
 * travels in the GOOD_ID intent extra, which goToPage sets. initData2 sends that id to the
 * presenter, and the presenter calls back setIntegralGoodDetail, which fills the views and keeps
 * the detail and picture list. Sharing and the picture gallery read that stored state, so before
 * the callback they see null or an empty list. Redeeming goes through a confirmation dialog, then
 * presenter.convertibleGoods, and convertibleGoodsSuccess shows the result dialog.
 */
package com.talvirio.hj.integral.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.gallery.GalleryActivity
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.MyScrollView
import com.talvirio.hj.R
import com.talvirio.hj.dialog.AlertDialogMe
import com.talvirio.hj.dialog.HomeSignSuccessDialog
import com.talvirio.hj.dialog.ShareDialog
import com.talvirio.hj.ecommerce.widgets.GoodsHeaderView
import com.talvirio.hj.integral.data.req.IntegralGoodDetailReq
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.integral.presenter.IntegralMallDetailPresenter
import com.talvirio.hj.integral.view.IntegralMallDetailView
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.resp.IntegralGoodDetailBean
import com.talvirio.hj.welfare.data.resp.IntegralGoodDetailResp
import kotlinx.android.synthetic.main.activity_integral_mall_detail.*

/**
 * 兑换商城商品详情界面
 */
class IntegralMallDetailActivity : BaseActivity<IntegralMallDetailView, IntegralMallDetailPresenter>(), View.OnLongClickListener, MyScrollView.OnScrollListener, GoodsHeaderView.HeaderViewClickListener, IntegralMallDetailView {

    // Set only in setIntegralGoodDetail and read by shareDialog, so any share opened before the
    // detail arrives passes nulls.
    private var integralGoodDetailResp: IntegralGoodDetailResp? = null

    // Starts empty and is replaced with the server list, so HeaderViewClick opens the gallery on
    // whatever list has been loaded so far.
    var goodPicList: ArrayList<String> = ArrayList()
    override fun createPresenter(): IntegralMallDetailPresenter = newPresenter()

    // Fades the toolbar in as the page scrolls: alpha is scrollY divided by the toolbar height,
    // capped at 1. With a height of 200, scrollY 50 gives 0.25 and scrollY 250 gives 1. If the
    // height is still 0, any scrollY of 0 or more takes the first branch, so the division is never
    // reached.
    override fun onScroll(scrollY: Int) {
        if (scrollY >= toolbaretail.height) //当滑动到指定距离
        {
            toolbaretail.alpha = 1f //设置alpha为1
        } else {
            toolbaretail.alpha = scrollY.toFloat() / toolbaretail.height //设置alpha 根据滑动的距离来计算
        }
    }

    override fun isActionBarEnabled(): Boolean = false

    protected fun newPresenter(): IntegralMallDetailPresenter = IntegralMallDetailPresenter()

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_mall_detail
    }

    // The detail request is sent before the listeners are attached; the views only get their
    // content once the presenter calls back.
    override fun initData2() {
        initData()
        initListener()
        viewsAddListener()
    }

    private fun initData() {
        // A missing extra falls back to 0, and that 0 is still sent as the good id.
        val goodId = intent.getIntExtra(GOOD_ID, 0)
        presenter.getIntegralGoodDetail(IntegralGoodDetailReq(goodId))
    }

    private fun viewsAddListener() {
        // Runs on every layout pass, not only on scrolls, so the toolbar alpha matches the current
        // scroll position as soon as the toolbar has a measured height.
        rl_all.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onScroll(scrollView.scrollY)
            }
        })
        //设置滚动监听
        scrollView.setOnScrollListener(this)

    }

    private fun initListener() {
        fl_back.setOnClickListener {
            finish()
        }
        iv_back.setOnClickListener {
            finish()
        }
        this.iv_share.setOnClickListener {
            shareDialog()
        }
        this.iv_share_shadow.setOnClickListener {
            shareDialog()
        }
        tv_redeem.setOnClickListener {
            AlertDialogMe(this@IntegralMallDetailActivity).builder()
                .setTitle("确定要立即兑换么")
                .setPositiveButtonColor(ResUtils.getColor(this@IntegralMallDetailActivity, R.color.color_fff543e))
                .setNegativeButtonColor(ResUtils.getColor(this@IntegralMallDetailActivity, R.color.color_9a9ba2))
                .setPositiveButton("确认"
                ) {
                    //商品兑换
                    val userId = UserInfoUtils.userId()
                    // The id is read from the intent again at tap time instead of from the loaded
                    // detail, so redeeming works even if the detail request has not returned.
                    val goodId = intent.getIntExtra(GOOD_ID, 0)
                    presenter.convertibleGoods(IntergralConvertibleReq(userId, goodId))
                }
                .setNegativeButton("取消"
                ) { }
                .show()
        }
        // This view is its own header-click listener, so a tapped picture index arrives in
        // HeaderViewClick.
        good_details_picture.setOnHeaderViewClickListener(this)
    }

    override fun setIntegralGoodDetail(t: IntegralGoodDetailBean) {
        this.integralGoodDetailResp = t.userIntegrationGood
        // The picture list must be non-null here, or this line throws before any text is filled
        // in.
        this.goodPicList = t.goodPicList!!
        good_details_picture.setImgUrlData(goodPicList).build()
        good_details_picture.setDotBackGround(R.drawable.shape_bg_black)
        tv_good_name.text = t?.userIntegrationGood?.goodName
        tv_use_address.text = t?.userIntegrationGood?.useAddress
        tv_integral_count.text = t?.userIntegrationGood?.exchangeIntegral.toString()
        tv_good_desc.text = t?.userIntegrationGood?.goodDesc
        tv_tips.text = t?.userIntegrationGood?.tips
        // The copy-on-long-press handler is attached only after the address text has been set.
        tv_use_address.setOnLongClickListener(this)
        tv_has_change.text = "已兑换:  ${t?.userIntegrationGood?.virtualSalesCount}"
    }

    // Ignores which view was pressed and always copies the address text. Returning true consumes
    // the long press, so no normal click follows it.
    override fun onLongClick(v: View?): Boolean {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", tv_use_address.text)
        clipboardManager?.primaryClip = mClipData
        ToastUtil.showToast("地址复制成功")
        return true
    }

    override fun HeaderViewClick(position: Int) {
        // The tapped position indexes into goodPicList, which is the same list given to the header
        // view in setIntegralGoodDetail.
        GalleryActivity.goToPage(this, this.goodPicList, position, true, -1)
    }

    override fun convertibleGoodsSuccess(t: IntergralConvertibleResp) {
        HomeSignSuccessDialog.showIntegralConvertibleDialog(this@IntegralMallDetailActivity, "兑换成功")
    }

    // The share link is built by formatting the good id into a fixed URL pattern. The title,
    // content and image come from the stored detail and are all null until setIntegralGoodDetail
    // has run.
    fun shareDialog() {
        ShareDialog().newInstance(
            0,
            String.format("https://h5.example/active/#/tourConvert/%d", integralGoodDetailResp?.id)
        ,
            integralGoodDetailResp?.shareTitle,
            integralGoodDetailResp?.shareContent,
            integralGoodDetailResp?.goodImg
        ).show(getSupportFragmentManager(), "shareDialog")
    }


    companion object {
        const val GOOD_ID = "goodId"

        /**
         * Marked static so Java callers can start the screen; the goodId passed here is what
         * initData and the redeem button read back.
         */
        @JvmStatic
        fun goToPage(context: Context, goodId: Int) {
            val intent = Intent(context, IntegralMallDetailActivity::class.java)
            intent.putExtra(GOOD_ID, goodId)
            context.startActivity(intent)
        }
    }
}
