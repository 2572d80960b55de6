/*
 * Runs a two-column product grid for the points mall, paged by pageNo and ordered by sortType.
 * Every fetch goes through initData, which sends both fields to the presenter. Sort changes and
 * pull-down reset pageNo to 0 first, while load-more increments it, and integralProductList reads
 * pageNo back to choose between replacing and appending rows. The exchange button on a product
 * asks for confirmation before sending the user id and product id to the presenter, and
 * convertibleGoodsSuccess then shows a success dialog.
 */
package com.talvirio.hj.integral.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.TextView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StatusBarUtil
import com.talvirio.hj.R
import com.talvirio.hj.dialog.AlertDialogMe
import com.talvirio.hj.dialog.HomeSignSuccessDialog
import com.talvirio.hj.integral.adapter.IntegralShopAdapter
import com.talvirio.hj.integral.data.req.IntegralProductListReq
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.integral.presenter.IntegralMallPresenter
import com.talvirio.hj.integral.view.IntegralMallView
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp
import kotlinx.android.synthetic.main.activity_integral_mall.*

/**
 * description:积分商城界面
 */
class IntegralMallActivity : BaseActivity<IntegralMallView, IntegralMallPresenter>(), IntegralMallView {
    override fun isActionBarEnabled(): Boolean = false
    // Zero-based page index shared by the request built in initData and the response handler; 0
    // means the grid is being rebuilt from scratch.
    var pageNo: Int = 0
    var mAdapter: IntegralShopAdapter = IntegralShopAdapter(R.layout.item_integra_shop_alter, mutableListOf())
    // Sort order sent with every request: 1, 2 or 3, matching the checked radio button rb_1, rb_2
    // or rb_3.
    var sortType: Int = 1
    override fun createPresenter(): IntegralMallPresenter = newPresenter()

    protected fun newPresenter():IntegralMallPresenter {
        return IntegralMallPresenter()
    }
    override fun initData2() {
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        (presenter as IntegralMallPresenter).getintegralProductList(IntegralProductListReq(sortType,pageNo,0,4,null))
    }

    private fun initListener() {
        top_back.setOnClickListener({
            finish()
        })
        iv_public_icon.setOnClickListener({
            val intent = Intent(this, IntegralSearchShopActivity::class.java)
            startActivity(intent)
        })
        // Changing the sort resets to page 0 and scrolls to the top before refetching. As a
        // result, the response replaces the grid instead of appending re-sorted rows after the old
        // ones.
        rg.setOnCheckedChangeListener { group, checkedId ->
            pageNo = 0
            if (checkedId == R.id.rb_1){
                rb_1.isChecked = true
                sortType = 1
            } else if (checkedId == R.id.rb_2) {
                rb_2.isChecked = true
                sortType = 2
            } else if (checkedId == R.id.rb_3) {
                rb_3.isChecked = true
                sortType = 3
            }
            rv.smoothScrollToPosition(0)
            initData()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            adapter as IntegralShopAdapter
            if (view.id == R.id.tv_integral_exchange){
                AlertDialogMe(this).builder()
                        .setTitle("确定要立即兑换么")
                        .setPositiveButtonColor(ResUtils.getColor(this, R.color.color_fff543e))
                        .setNegativeButtonColor(ResUtils.getColor(this, R.color.color_9a9ba2))
                        .setPositiveButton("确认",  View.OnClickListener {
                            var userId = UserInfoUtils.userId()
                            // The product id is read from the adapter's data only when the user
                            // confirms, using the position captured from the tap.
                            val id=( adapter.data[position] as IntegralSearchShopResp).id
                            (presenter as IntegralMallPresenter).convertibleGoods(IntergralConvertibleReq(userId,id))
                        })
                        .setNegativeButton("取消", View.OnClickListener {
                        })
                        .show()
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            adapter as IntegralShopAdapter
            IntegralMallDetailActivity.goToPage(this,(adapter.data[position] as IntegralSearchShopResp).id)
        }
        // Pull-down restarts from page 0 with the current sortType, and integralProductList clears
        // the spinner when page 0 arrives.
        srl.setOnRefreshListener {
            pageNo = 0
            initData()
        }
        mAdapter.setOnLoadMoreListener({
            // pageNo is advanced before the request, so the response sees a non-zero page and
            // appends. For example, after page 0 returns 10 rows, the next scroll asks for page 1.
            pageNo ++
            initData()
        })
    }

    private fun initView() {
        tv_integral_title.text = "积分商城"
        iv_public_icon.setImageResource(R.mipmap.icon_shop_search_black_bold)
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
        rv.layoutManager = GridLayoutManager(this, 2)
        rv.adapter = mAdapter
    }

    override fun integralProductList(t: List<IntegralSearchShopResp>) {
        // The load-more indicator is closed first, whichever page came back, and the page check
        // then decides the rest.
        if (mAdapter.isLoading){
            mAdapter.loadMoreComplete()
        }
        // Page 0 replaces all rows and stops the pull-down spinner. It then either re-enables
        // load-more or shows the end footer, since a short page under an earlier sort may have
        // turned load-more off.
        if (pageNo == 0){
            mAdapter.replaceData(t)
            srl.isRefreshing = false
            // 不足一页（10条）时关闭加载更多并显示底部提示
            if (t.size < 10) {
                mAdapter.setEnableLoadMore(false)
                val view = layoutInflater.inflate(R.layout.smoothlistview_footer, null)
                mAdapter.removeAllFooterView()
                view.findViewById<TextView>(R.id.smoothlistview_footer_hint_textview).text = "没有更多数据了"
                mAdapter.addFooterView(view)
            } else {
                mAdapter.setEnableLoadMore(true)
                mAdapter.removeAllFooterView()
            }
        } else {
            // Later pages only append and leave load-more enabled unless the page is short. For
            // example, page 1 returning 4 rows turns load-more off and shows the end footer.
            mAdapter.addData(t)
            if (t.size < 10) {
                mAdapter.setEnableLoadMore(false)
                val view = layoutInflater.inflate(R.layout.smoothlistview_footer, null)
                mAdapter.removeAllFooterView()
                view.findViewById<TextView>(R.id.smoothlistview_footer_hint_textview).text = "没有更多数据了"
                mAdapter.addFooterView(view)
            } else {
                mAdapter.removeAllFooterView()
            }
        }
    }

    override fun convertibleGoodsSuccess(t: IntergralConvertibleResp) {
        HomeSignSuccessDialog.showIntegralConvertibleDialog(this, "兑换成功")
    }
    companion object {
        fun goToPage(context: Context) {
            context.startActivity(Intent(context, IntegralMallActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_integral_mall

}
