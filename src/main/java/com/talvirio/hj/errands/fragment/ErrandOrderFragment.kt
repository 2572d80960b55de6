/*
 * Shows the user's errand orders in a lazily loaded fragment, split across six status tabs. Each
 * tab keeps its own cached list and page number in two maps keyed by tab index. When fetchData
 * runs, it sets up the maps, refresh header, tab strip, order list and listeners, and then asks
 * the presenter for the first page. Tab clicks, pull-to-refresh, ErrandOrderDetailsEvent and a
 * successful cancellation all call autoRefresh, which resets the current tab to page 1; results
 * come back through orderList, which replaces or appends depending on isRefresh. Item actions from
 * the adapter go to presenter calls, the payment, evaluation and reorder screens, or the phone
 * dialer.
 */
package com.talvirio.hj.errands.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.errands.activity.ErrandEvaluateActivity
import com.talvirio.hj.errands.activity.ErrandsActivity
import com.talvirio.hj.errands.activity.ErrandsConifrmOrderActivity
import com.talvirio.hj.errands.adapter.ErrandOrderAdapter
import com.talvirio.hj.errands.adapter.ErrandOrderTabAdapter
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.errands.dialog.ErrandOrderListDialog
import com.talvirio.hj.errands.event.ErrandOrderDetailsEvent
import com.talvirio.hj.errands.presenter.ErrandOrderPresenter
import com.talvirio.hj.errands.view.ErrandOrderView
import com.talvirio.hj.pay.activity.SuperPayActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.widgets.MyCountdownView

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ErrandOrderFragment: BaseLazyFragment<ErrandOrderView, ErrandOrderPresenter>(), ErrandOrderView {

    /**
     * Each label's index is the tab position. That position is the key in allOrderData and
     * allPageNowData and is also passed to presenter.orderList, so there are six labels to match
     * keys 0 to 5.
     */
    var tabArr = arrayOf("全部","待付款","待接单","进行中","待评价","退款/取消")

    /**
     * orderList files every response under whichever tab is current when the response arrives.
     */
    private var currentTabPos = 0
    private val errandOrderAdapter by lazy { ErrandOrderAdapter() }
    private var mAdapter: ErrandOrderTabAdapter? = null
    private var mList: ArrayList<String>? = null

    /**
     * Holds the orders loaded so far for each tab. The load-more path appends to this list and
     * shows the whole of it again.
     */
    private val allOrderData: HashMap<Int, ArrayList<ErrandOrderListResp>> = HashMap()
    /**
     * Holds the last requested page for each tab. It starts at 1, goes up by one on each load-more
     * and is reset to 1 on refresh.
     */
    private val allPageNowData: HashMap<Int, Int> = HashMap()



    /**
     * Decides whether orderList replaces or appends. The listeners set it before each request, and
     * its starting value of true makes the first page replace.
     */
    private var isRefresh = true
    /**
     * Keeps the last countdown view reported through itemStopCountDown, so it can be stopped after
     * a cancellation and in onDestroy.
     */
    private var countdownViewDouble: MyCountdownView?=null

    override fun createPresenter(): ErrandOrderPresenter = ErrandOrderPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_errand_order

    /**
     * Every view lookup goes through this, and it throws if the fragment has no view yet or has
     * lost it.
     */
    private fun requireView(): View = view!!

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * initOrderModle has to come before initData because initData reads allPageNowData. Without it
     * no page exists and no request is sent.
     */
    override fun fetchData() {
        initOrderModle()
        initView()
        initTabData()
        initRecycler()
        initListener()
        initData()
    }

    fun initData(){
        // With the seeded maps this sends orderList(1, 0), and because isRefresh is still true the
        // result replaces the list.
        allPageNowData[currentTabPos]?.let {
            presenter.orderList(it,currentTabPos)
        }
    }

    /**
     * Seeds keys 0 to 5 with an empty list and page 1. The load-more listener's non-null assertion
     * depends on these keys being present.
     */
    fun initOrderModle(){
        allOrderData[0]= ArrayList()
        allOrderData[1]= ArrayList()
        allOrderData[2]= ArrayList()
        allOrderData[3]= ArrayList()
        allOrderData[4]= ArrayList()
        allOrderData[5]= ArrayList()
        allPageNowData[0] = 1
        allPageNowData[1] = 1
        allPageNowData[2] = 1
        allPageNowData[3] = 1
        allPageNowData[4] = 1
        allPageNowData[5] = 1
    }


    fun initListener(){
        // The cast assumes the host context is ErrandsActivity and throws if it is not.
        requireView().findViewById<ImageView>(R.id.top_back).setOnClickListener {
            (getContext() as ErrandsActivity).finish()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(layout: RefreshLayout) {
                isRefresh = true
                // The page is reset before requesting page 1, so a later load-more continues from
                // 2.
                allPageNowData[currentTabPos] = 1
                presenter.orderList(1,currentTabPos)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(layout: RefreshLayout) {
                isRefresh = false
                // Example: if the tab is on page 2, this stores 3 and then requests page 3.
                allPageNowData[currentTabPos] = allPageNowData[currentTabPos]!!+1
                allPageNowData[currentTabPos]?.let { presenter.orderList(it,currentTabPos) }
            }
        })
    }


    fun initRecycler(){
        requireView().findViewById<RecyclerView>(R.id.order_errand_rv).layoutManager = LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false)
        // Nested scrolling is turned off so this list does not take part in the refresh layout's
        // nested scroll handling.
        requireView().findViewById<RecyclerView>(R.id.order_errand_rv).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.order_errand_rv).adapter = errandOrderAdapter
        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_empty_layout_errand_order, null)
        errandOrderAdapter.emptyView = emptyView
    }



    override fun orderList(errandOrderListResp: ArrayList<ErrandOrderListResp>) {
        LogUtil.e("errandOrderListResp==" +errandOrderListResp.size)
        // Both finish calls run after every response, whichever gesture started the request;
        // finishRefresh(1) ends the refresh after a 1 ms delay.
        requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).finishRefresh(1)

        // The page is read before the branch and is used only for the end-of-list check below.
        val page = allPageNowData[currentTabPos]
        // The refresh path turns load-more back on, in case an earlier end-of-list turned it off.
        // It also stores the response list itself as the tab cache, so later appends grow that
        // same list.
        if (isRefresh){
            requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).setEnableLoadMore(true)
            allOrderData[currentTabPos] = errandOrderListResp
            errandOrderAdapter.setNewData(errandOrderListResp as List<Any>)
        }else{
            allOrderData[currentTabPos]?.addAll(errandOrderListResp)
            errandOrderAdapter.setNewData(allOrderData[currentTabPos] as List<Any>?)
        }
        // Example: if page 3 comes back with 0 items, load-more is turned off and an end-of-list
        // toast is shown. An empty page 1 gives no toast and leaves the empty view showing.
        if (errandOrderListResp.size == 0 && (page==null || page!=1)){
            requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).setEnableLoadMore(false)
            ToastUtil.showToast(context,"生活Plus:已经到底了")
        }

        //跑腿操作回调
        errandOrderAdapter.setOnItemViewClickListener(object : ErrandOrderAdapter.OnItemViewClickListener {
            // Only the most recently reported countdown view is kept; any earlier one is
            // overwritten.
            override fun itemStopCountDown(countDown: MyCountdownView) {
                LogUtil.e("countDown==" + countDown)
                countdownViewDouble = countDown
            }


            //取消订单
            override fun itemCancelOrderCallBack(item: ErrandOrderListResp) {
                // Cancellation is sent only after the user confirms in this dialog.
                val dialog = ErrandOrderListDialog(context,ResUtils.getString(
                    context,
                    R.string.str_cancel_order_content
                ),"取消","确定")
                dialog.setOnReportClickListener(object :ErrandOrderListDialog.OnDialogClickCallBack{
                    override fun onClickCallBack() {
                        presenter.cancelOrder(item.orderId)
                    }
                })
                dialog.show()
            }

            // Unlike itemCancelOrderCallBack, this sends the cancellation straight away, with no
            // dialog.
            override fun itemCancelBackstageCallBack(item: ErrandOrderListResp) {
                presenter.cancelOrder(item.orderId)
            }

            //去支付
            override fun itemPayCallBack(item: ErrandOrderListResp,timeFinish:Long) {
                // Opens the payment screen with the order id, creation time and actual price taken
                // from the item.
                SuperPayActivity.gotoPage(context,item.orderId,"跑腿代购-跑腿费"
                    ,item.createTime,item.actualPrice,"isFromOther")
            }

            //联系骑手
            override fun itemContactRider(item: ErrandOrderListResp) {
                // An empty rider phone only shows a toast. Otherwise ACTION_DIAL opens the dialer
                // with the number filled in but does not place the call.
                if (EmptyUtils.isEmpty(item.riderPhone)){
                    ToastUtil.showToast("骑手电话为空")
                }else{
                    val intent = Intent()
                    intent.action = Intent.ACTION_DIAL
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse("tel:${item.riderPhone}")
                    startActivity(intent)
                }
            }

            // Receipt is confirmed through the presenter only after the user confirms in the
            // dialog.
            override fun itemConfirmReceipt(item: ErrandOrderListResp) {
                val dialog = ErrandOrderListDialog(context,ResUtils.getString(
                    context,
                    R.string.str_confirm_receipt
                ),"取消","确定")
                dialog.setOnReportClickListener(object :ErrandOrderListDialog.OnDialogClickCallBack{
                    override fun onClickCallBack() {
                        presenter.confirmReceipt(item.orderId)
                    }
                })
                dialog.show()
            }


            //去评价
            override fun itemEvaluate(item: ErrandOrderListResp) {
                // This cast assumes the context is an Activity.
                ErrandEvaluateActivity.goToPage(context as Activity,item.orderId)
            }


            //再来一单
            override fun itemOneMoreOrder(item: ErrandOrderListResp) {
                // Both "one more order" and "place again" open the same confirm-order screen with
                // this item.
                ErrandsConifrmOrderActivity.gotoPage_Order(context,item)
            }


            //重新下单
            override fun itemAgainPlaceOrder(item: ErrandOrderListResp) {
                ErrandsConifrmOrderActivity.gotoPage_Order(context,item)
            }

        })
    }


    fun initView(){
        val headerView = CusRefreshHeader(context)
        headerView.setAnimDelayTime(500)
        headerView.setDelayTime(0)
        requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).setRefreshHeader(headerView!!)
    }

    /**
     * Runs on the main thread; it reloads page 1 of the current tab through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshListData(errandOrderDetailsEvent: ErrandOrderDetailsEvent){
        requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).autoRefresh()
    }


    /**
     * The tab list is copied from tabArr. A tab click sets currentTabPos before autoRefresh, so
     * the refresh loads page 1 of the newly chosen tab and replaces its cache.
     */
    fun initTabData() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.order_errand_tab_rv).layoutManager = linearLayoutManager
        mList = java.util.ArrayList()
        tabArr.forEach {
            mList?.add(it)
        }
        mAdapter = ErrandOrderTabAdapter(R.layout.item_errandorder_tab, mList)
        requireView().findViewById<RecyclerView>(R.id.order_errand_tab_rv).adapter = mAdapter
        mAdapter?.setOnViewClickListener(object :ErrandOrderTabAdapter.OnViewClickListener{
            override fun clickCallBack(pos: Int) {
                currentTabPos = pos
                (linearLayoutManager).scrollToPosition(pos)
                requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).autoRefresh()
            }
        })
    }

    //取消订单成功回调
    override fun cancelOrderSuccess() {
        // Nothing happens here when UserInfoUtils.userIsNull() returns true, so there is no
        // countdown stop and no refresh.
        if (!UserInfoUtils.userIsNull()) {
            LogUtil.e("countdownViewDouble==" +countdownViewDouble)
            // Stops the last tracked countdown and then reloads the current tab through
            // autoRefresh.
            countdownViewDouble?.let {
                countdownViewDouble?.stop()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.order_errand_smart).autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.e("countdownViewDouble==" +countdownViewDouble)
        // The last tracked countdown is stopped when the fragment is destroyed, whether or not a
        // cancellation took place.
        countdownViewDouble?.let {
            countdownViewDouble?.stop()
        }
    }



}
