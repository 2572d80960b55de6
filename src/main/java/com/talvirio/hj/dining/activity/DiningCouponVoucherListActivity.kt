/*
 * Shows the vouchers a seller accepts and lets the user pick one or decline, sending the choice
 * back to the calling screen. A caller starts it with goToPageForResult, which stores the seller
 * id, the voucher already chosen and an availability flag as extras. initData2 asks the presenter
 * for the list, then sets up the toolbar, the list and the click handlers. The presenter answers
 * through getVoucherList, which marks the current choice and fills the adapter. Choosing an
 * enabled voucher or the decline button calls setResult with the same result code and finishes,
 * but only a choice puts a voucher extra in the intent.
 */
package com.talvirio.hj.dining.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.dining.adapter.CouponVoucherAdapter
import com.talvirio.hj.dining.presenter.DiningCouponVoucherListPresenter
import com.talvirio.hj.dining.view.DiningCouponVoucherListView
import com.talvirio.hj.mine.activity.UseableVoucherActivity
import com.talvirio.hj.mine.activity.VoucherListDetailsActivity
import com.talvirio.hj.mine.data.resp.VoucherListResp
import com.talvirio.hj.utils.WebUtils

import java.io.Serializable

class DiningCouponVoucherListActivity : BaseActivity<DiningCouponVoucherListView, DiningCouponVoucherListPresenter>(), DiningCouponVoucherListView {

    companion object {

        /**
         * Extra keys are written by goToPageForResult and read by the lazy properties below, so
         * both sides must use the same constant.
         */
        private val SELL_IDS = "SELL_IDS"

        private val USER_VOUCHER_ID = "USER_VOUCHER_ID"

        private val WHETHE_AVAILABLE = "WHETHE_AVAILABLE"

        /**
         * The request code passed here is what the caller's onActivityResult must check.
         * whetherAvailable controls whether initRecycler adds the decline button.
         */
        fun goToPageForResult(
                context: Activity,
                sellIds: Int,
                userVoucherId: Int,
                whetherAvailable: String
        ) {
            val intent = Intent(context, DiningCouponVoucherListActivity::class.java)
            intent.putExtra(SELL_IDS, sellIds)
            intent.putExtra(USER_VOUCHER_ID, userVoucherId)
            intent.putExtra(WHETHE_AVAILABLE, whetherAvailable)
            context.startActivityForResult(
                    intent, RequestCode.COUPON_VOUCHER_LIST_REQUEST_CODE
            )
        }
    }

    private val couponVoucherAdapter by lazy { CouponVoucherAdapter() }

    /**
     * The getter is lazy because the activity's intent is read on first use, not while the object
     * is being built. A missing extra gives 0.
     */
    private val sellId by lazy { intent.getIntExtra(SELL_IDS, 0) }

    /**
     * getVoucherList compares this against each voucher's id to restore the caller's current
     * choice. The default 0 matches only a voucher whose id is 0.
     */
    private val userVoucherId by lazy { intent.getIntExtra(USER_VOUCHER_ID, 0) }

    private val whetherAvailable by lazy { intent.getStringExtra(WHETHE_AVAILABLE) }

    /**
     * Holds the adapter position of an earlier selection. -1 means there is none, and then the
     * item click handler skips clearing an old highlight.
     */
    private var previousPosition = -1

    private var currentPosition = -1

    override fun createPresenter(): DiningCouponVoucherListPresenter {
        return newPresenter()
    }

    /**
     * The list request is sent first. The adapter is created lazily, so the request and the view
     * setup share the same adapter instance.
     */
    override fun initData2() {
        initData()
        initToolbar()
        initRecycler()
        initListener()
    }

    protected fun newPresenter():DiningCouponVoucherListPresenter{
        return DiningCouponVoucherListPresenter()}

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_voucher_list
    }

    override fun initToolbar() {
        super.initToolbar()
        tvTitle.text = "可用代金券"
        with(iv_right) {
            visibility = View.VISIBLE
            scaleType = ImageView.ScaleType.CENTER_CROP
            this.setImageResource(R.mipmap.icon_question_title_right)
        }
    }

    /**
     * The map passes spacing values by key to the item decoration for the top, left and right
     * edges. The empty view appears when the adapter has no data rows.
     */
    fun initRecycler() {
        val hashMap: HashMap<String, Int> = HashMap()
        hashMap.put("top_decoration", 20)
        hashMap.put("right_decoration", 25)
        hashMap.put("left_decoration", 25)
        findViewById<RecyclerView>(R.id.rv_voucher).addItemDecoration(
                RecyclerViewSpacesItemDecoration(hashMap)
        )
        findViewById<RecyclerView>(R.id.rv_voucher).layoutManager =
                LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        false
                )
        // This decline button is added as a list header. Its click sets an intent with no voucher
        // extra, which the caller can read as a choice of no voucher.
        val button = Button(this)
        button.text = "不使用代金券"
        button.setTextColor(resources.getColor(R.color.color_cc444655))
        button.background = resources.getDrawable(R.drawable.shape_shadow_layout)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                setResult(ResultCode.COUPON_VOUCHER_LIST_REQUEST_CODE, intent)
                finish()
            }
        })
        // The header is added only when the availability flag differs from the fixed text, so it
        // does not appear when the caller says no voucher is available.
        if (!StrUtils.isEquals("暂无可用", whetherAvailable)) {
            couponVoucherAdapter.addHeaderView(button)
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.tv_view_empty, null)
        couponVoucherAdapter.setEmptyView(view)
        findViewById<RecyclerView>(R.id.rv_voucher).adapter = couponVoucherAdapter
    }

    /**
     * The second argument is always 2. The presenter's reply comes back through getVoucherList.
     */
    fun initData() {
        (presenter as DiningCouponVoucherListPresenter).getCouponVoucherList(sellId, 2)
    }

    fun initListener() {
        // Position i indexes couponVoucherAdapter.data directly. The two child views open the
        // seller detail by voucherId or the usage record with the whole serialized voucher.
        couponVoucherAdapter.setOnItemChildClickListener(object :
                BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
            ) {
                val voucherListResp = couponVoucherAdapter.data[i]
                when (view.id) {
                    R.id.tv_seller_detail -> UseableVoucherActivity.goToPage(
                            this@DiningCouponVoucherListActivity,
                            voucherListResp.voucherId)
                    R.id.tv_user_record -> startActivity(
                            Intent(
                                    this@DiningCouponVoucherListActivity,
                                    VoucherListDetailsActivity::class.java
                            ).putExtra(
                                    "voucherListResp",
                                    voucherListResp as Serializable
                            )
                    )
                }
            }
        })

        // Only vouchers with enable == 1 react, and a tap on any other item leaves the screen
        // open. For example, tapping position 3 with previousPosition at -1 marks item 3 selected,
        // refreshes that row, then returns it and finishes.
        couponVoucherAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
            ) {
                currentPosition = i
                var voucherListR = couponVoucherAdapter.data[i]
                if (voucherListR.enable == 1) {
                    if (i != previousPosition) {
                        voucherListR.isSelected = true
                        // Clears the old highlight and refreshes its row before the new row is
                        // refreshed, so only one item shows as selected.
                        if (previousPosition != -1) {
                            val previousVoucherListResp =
                                    couponVoucherAdapter.data[previousPosition] as VoucherListResp
                            previousVoucherListResp.isSelected = false
                            couponVoucherAdapter.setData(previousPosition, previousVoucherListResp)
                        }
                        couponVoucherAdapter.setData(i, voucherListR)
                    }
                    val intent = Intent()
                    // The extra key matches the one the usage record screen uses, and the caller
                    // reads the selected voucher under it.
                    intent.putExtra("voucherListResp", voucherListR as Serializable)
                    setResult(ResultCode.COUPON_VOUCHER_LIST_REQUEST_CODE, intent)
                    finish()
                }
            }
        }
        )
        // The help icon opens a fixed web page, with the title taken from a string resource.
        iv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebUtils.startWebByUrl(
                        this@DiningCouponVoucherListActivity,
                        "https://app.example/lifeplus_active/#/Vouchers_Details",
                        ResUtils.getString(
                                this@DiningCouponVoucherListActivity,
                                R.string.voucher_description
                        ),
                        false
                )
            }
        })
    }

    /**
     * Sets isSelected to true only on the voucher whose id equals userVoucherId and to false on
     * every other one. For example, with userVoucherId 12 and ids [5, 12], only the second is
     * marked. replaceData then swaps the whole list.
     */
    override fun getVoucherList(voucherListResps: List<VoucherListResp>) {
        for (voucherListR in voucherListResps) {
            if (userVoucherId == voucherListR.id) {
                voucherListR.isSelected = true
            } else {
                voucherListR.isSelected = false
            }
        }
        couponVoucherAdapter.replaceData(
                voucherListResps
        )
        // The footer text row is added only when the list is non-empty. An empty list shows the
        // empty view instead.
        if (!voucherListResps.isEmpty()) {
            val footView = TextView(this)
            footView.text = "没有更多有效券了"
            footView.gravity = Gravity.CENTER_HORIZONTAL
            couponVoucherAdapter.addFooterView(footView)
        }
    }
}
